/*
 * Reads the entire response body into a string, decoding it with the charset taken from its
 * arguments. The result is kept for getString.
 */
package run.kit.download;

import java.io.InputStream;
import java.net.HttpURLConnection;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.utils.IOUtils;

public class GetString extends DownloadTask {

	public static final String TASK_NAME = "getString";
	private String string;

	public GetString(TaskDecl taskDecl, TaskArgs args) throws UniException {
		super(taskDecl, args);
	}

	@Override
	public GetStringTaskArgs getArgs() {
		return (GetStringTaskArgs) super.getArgs();
	}

	@Override
	protected void onConnected(HttpURLConnection conn) {
		GetStringTaskArgs taskArgs = (GetStringTaskArgs) super.getArgs();
		InputStream is = null;
		try {
			is = conn.getInputStream();
			this.string = IOUtils.readString(is, taskArgs.getCharset());
		} catch (Exception e) {
			try {
				fail(e);
			} catch (Exception ex) {
				Logger.info(ex);
			}
		} finally {
			IOUtils.closeQuietly(is);
		}
	}

	public String getString() {
		return string;
	}
}
