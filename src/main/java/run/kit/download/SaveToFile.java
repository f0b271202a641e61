/*
 * Streams the response body into the file from its arguments; FileOutputStream truncates any
 * existing content. IOUtils.writeToStream reports progress and returns an MD5 digest, which is
 * stored for getMD5.
 */
package run.kit.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.utils.IOUtils;
import run.kit.utils.Progress;

public class SaveToFile extends DownloadTask {

	public static final String TASK_NAME = "saveToFile";

	/**
	 * Empty until a copy completes, and it stays empty when the download fails.
	 */
	protected String md5 = "";

	public SaveToFile(TaskDecl taskDecl, TaskArgs args) throws UniException {
		super(taskDecl, args);
	}

	@Override
	public SaveToFileTaskArgs getArgs() {
		return (SaveToFileTaskArgs) super.getArgs();
	}

	@Override
	protected void onConnected(HttpURLConnection conn) {
		SaveToFileTaskArgs taskArgs = (SaveToFileTaskArgs) super.getArgs();
		Progress progress = taskArgs.getProgress();
		File file = taskArgs.file;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = conn.getInputStream();
			fos = new FileOutputStream(file);
			this.md5 = IOUtils.writeToStream(is, fos, progress, "MD5");
		} catch (Exception e) {
			try {
				fail(e);
			} catch (Exception ex) {
				Logger.info(ex);
			}
		} finally {
			// Both streams are closed here whether or not the copy succeeded, because the task
			// opened the file stream itself.
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(is);
		}
	}

	public File getFile() {
		return ((SaveToFileTaskArgs) super.getArgs()).getFile();
	}

	public String getMD5() {
		return md5;
	}
}
