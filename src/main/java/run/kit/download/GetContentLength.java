/*
 * Connects to the URL and records the body length reported by the response, without reading the
 * body.
 */
package run.kit.download;

import java.net.HttpURLConnection;

import run.kit.common.UniException;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;

public class GetContentLength extends DownloadTask {

	public static final String TASK_NAME = "getContentLength";

	/**
	 * Stays -1 if the connection fails, and getContentLength itself returns -1 when the length is
	 * unknown.
	 */
	private int length = -1;

	public GetContentLength(TaskDecl taskDecl, TaskArgs args) throws UniException {
		super(taskDecl, args);
	}

	@Override
	protected void onConnected(HttpURLConnection conn) {
		length = conn.getContentLength();
	}

	public int getLength() {
		return length;
	}

}
