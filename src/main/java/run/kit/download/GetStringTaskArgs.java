/*
 * Adds a character set for decoding the body, and always starts the download at offset 0.
 */
package run.kit.download;

import run.kit.common.UniException;
import run.kit.task.TaskListener;
import run.kit.utils.Progress;
import run.kit.utils.StringUtils;

class GetStringTaskArgs extends DownloadTaskArgs {

	private String charset;
	
	public GetStringTaskArgs(boolean saveContinuable, TaskListener listener, Progress progress, String host, String charset) throws UniException {
		super(saveContinuable, listener, progress, host, 0);
		// A null or empty charset becomes UTF-8, so getCharset never returns null or empty.
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}
		this.charset = charset;
	}

	public String getCharset(){
		return charset;
	}
}
