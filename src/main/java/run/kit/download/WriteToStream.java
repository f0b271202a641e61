/*
 * Copies the response body into a caller-supplied OutputStream, reporting progress. It keeps the
 * MD5 digest returned by IOUtils.writeToStream.
 */
package run.kit.download;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.utils.IOUtils;
import run.kit.utils.Progress;

public class WriteToStream extends DownloadTask {

	public static final String TASK_NAME = "writeToStream";

	/**
	 * Empty until a copy completes, and it stays empty when the download fails.
	 */
	protected String md5 = "";

	public WriteToStream(TaskDecl taskDecl, TaskArgs args) throws UniException {
		super(taskDecl, args);
	}

	@Override
	public WriteToStreamTaskArgs getArgs() {
		return (WriteToStreamTaskArgs) super.getArgs();
	}

	@Override
	protected void onConnected(HttpURLConnection conn) {
		WriteToStreamTaskArgs taskArgs = (WriteToStreamTaskArgs) super.getArgs();
		Progress progress = taskArgs.getProgress();
		OutputStream os = taskArgs.os;
		InputStream is = null;
		try {
			is = conn.getInputStream();
			this.md5 = IOUtils.writeToStream(is, os, progress, "MD5");
		} catch (Exception e) {
			try {
				fail(e);
			} catch (Exception ex) {
				Logger.info(ex);
			}
		} finally {
			// Only the input stream is closed; the output stream was supplied by the caller and is
			// left open for the caller to close.
			IOUtils.closeQuietly(is);
		}
	}

	public OutputStream getOutputStream() {
		return ((WriteToStreamTaskArgs) super.getArgs()).os;
	}

	public String getMD5() {
		return md5;
	}
}
