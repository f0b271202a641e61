/*
 * Carries the destination file; the range start is fixed at 0, so the full body is always
 * requested.
 */
package run.kit.download;

import java.io.File;

import run.kit.common.UniException;
import run.kit.task.TaskListener;
import run.kit.utils.Progress;

class SaveToFileTaskArgs extends DownloadTaskArgs {

	protected File file;

	public SaveToFileTaskArgs(boolean saveContinuable, TaskListener listener, Progress progress, String host, File file) throws UniException {
		super(saveContinuable, listener, progress, host, 0);
		this.file = file;
	}
	
	public File getFile(){
		return file;
	}

}
