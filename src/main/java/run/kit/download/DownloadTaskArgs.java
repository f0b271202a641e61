/*
 * Holds the URL and the resume offset on top of the shared task arguments; the constructor's host
 * parameter is stored as the URL.
 */
package run.kit.download;

import run.kit.common.UniException;
import run.kit.task.TaskArgs;
import run.kit.task.TaskListener;
import run.kit.utils.Progress;

class DownloadTaskArgs extends TaskArgs {

	protected String url;
	/**
	 * Byte offset for the Range header; DownloadTask sends it only when it is above zero.
	 */
	protected long rangeStart;

	public DownloadTaskArgs(boolean saveContinuable, TaskListener listener, Progress progress, String host, long rangeStart) throws UniException {
		super(saveContinuable, listener, progress);
		this.url = host;
		this.rangeStart = rangeStart;
	}

	public String getURL() {
		return url;
	}

	public long getRangeStart() {
		return rangeStart;
	}

}
