/*
 * Carries the caller's output stream and passes the resume offset through to DownloadTaskArgs as
 * the Range start.
 */
package run.kit.download;

import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.task.TaskListener;
import run.kit.utils.Progress;

class WriteToStreamTaskArgs extends DownloadTaskArgs {

	protected OutputStream os;

	public WriteToStreamTaskArgs(boolean saveContinuable, TaskListener listener, Progress progress, String host, OutputStream os, long start) throws UniException {
		super(saveContinuable, listener, progress, host, start);
		// Null is rejected here as well as in Downloader, so WriteToStream can use os without
		// checking it.
		if (os == null) {
			throw new UniException("args.os.null");
		}
		this.os = os;
	}

	public OutputStream getOutputStream() {
		return os;
	}
}
