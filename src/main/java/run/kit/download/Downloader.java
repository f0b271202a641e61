/*
 * A single task group is created when the class loads; it registers with the task manager and
 * declares the four download task types under their names. Each public method checks its
 * arguments, wraps them in the matching args object and starts the named task through execute. The
 * short overloads fill in defaults. destroy clears the singleton and unregisters it, after which
 * instance returns null.
 */
package run.kit.download;

import java.io.File;
import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.task.TaskArgs;
import run.kit.task.TaskGroup;
import run.kit.task.TaskListener;
import run.kit.task.TaskManager;
import run.kit.utils.Progress;
import run.kit.utils.StringUtils;

public class Downloader extends TaskGroup {

	private static Downloader singleton;
	static {
		// If construction throws, the error is only logged and singleton stays null, so instance
		// returns null.
		try {
			singleton = new Downloader();
		} catch (UniException e) {
			Logger.error(e);
		}
	}

	private Downloader() throws UniException {
		TaskManager.instance().register(this);
		declare(GetContentLength.class, GetContentLength.TASK_NAME);
		declare(GetString.class, GetString.TASK_NAME);
		declare(SaveToFile.class, SaveToFile.TASK_NAME);
		declare(WriteToStream.class, WriteToStream.TASK_NAME);
	}

	public static Downloader instance() {
		return singleton;
	}

	public static void destroy() throws UniException {
		Downloader dl = singleton;
		// A second call returns here because the first call already cleared the singleton.
		if (dl == null) {
			return;
		}
		singleton = null;
		TaskManager.instance().unregister(dl);
	}

	public void getString(String url, TaskListener listener) throws UniException {
		getString(url, "UTF-8", listener, null, true);
	}

	public void getString(String url, String charset, TaskListener listener, Progress progress, boolean saveContinuable) throws UniException {
		if (url == null || url.isEmpty()) {
			throw new UniException("args.url");
		}
		if (charset == null || charset.isEmpty()) {
			// A null or empty charset falls back to UTF-8; GetStringTaskArgs applies the same
			// default again.
			charset = "UTF-8";
		}
		if (listener == null) {
			throw new UniException("args.listener");
		}
		TaskArgs args = new GetStringTaskArgs(saveContinuable, listener, progress, url, charset);
		execute(GetString.TASK_NAME, args);
	}

	public void writeToStream(String url, OutputStream os, TaskListener listener) throws UniException {
		// Defaults are offset 0, end -1, no progress and saveContinuable true.
		writeToStream(url, os, listener, 0, -1, null, true);
	}

	public void writeToStream(String url, OutputStream os, TaskListener listener, long start, long end, Progress progress, boolean saveContinuable) throws UniException {
		if (url == null || url.isEmpty()) {
			throw new UniException("args.url");
		}
		if (os == null) {
			throw new UniException("args.os");
		}
		if (listener == null) {
			throw new UniException("args.listener");
		}
		// start becomes the resume offset. For example, 500 makes DownloadTask request bytes=500-,
		// while 0 requests the whole body.
		TaskArgs args = new WriteToStreamTaskArgs(saveContinuable, listener, progress, url, os, start);
		execute(WriteToStream.TASK_NAME, args);
	}

	public void saveToFile(String url, File file, TaskListener listener) throws UniException {
		saveToFile(url, file, listener, 0, -1, null, true);
	}

	public void saveToFile(String url, File file, TaskListener listener, long start, long end, Progress progress, boolean saveContinuable) throws UniException {
		if (StringUtils.isNullOrEmpty(url)) {
			throw new UniException("args.url.isNullOrEmpty");
		}
		if (file == null) {
			throw new UniException("args.file");
		}
		if (listener == null) {
			throw new UniException("args.listener");
		}
		// SaveToFileTaskArgs sets the range start to 0, so the full body is requested.
		TaskArgs args = new SaveToFileTaskArgs(saveContinuable, listener, progress, url, file);
		execute(SaveToFile.TASK_NAME, args);
	}

	public void getContentLength(String url, TaskListener listener) throws UniException {
		getContentLength(url, listener, null, true);
	}

	public void getContentLength(String url, TaskListener listener, Progress progress, boolean saveContinuable) throws UniException {
		if (url == null || url.isEmpty()) {
			throw new UniException("args.url.empty");
		}
		if (listener == null) {
			throw new UniException("args.listener.null");
		}
		// Plain DownloadTaskArgs with offset 0 is enough, since this task needs only the URL.
		TaskArgs args = new DownloadTaskArgs(saveContinuable, listener, progress, url, 0);
		execute(GetContentLength.TASK_NAME, args);
	}
}
