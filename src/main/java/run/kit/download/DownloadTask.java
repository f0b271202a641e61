/*
 * Runs an HTTP GET for the URL held in the task's arguments, optionally resuming from a byte
 * offset, then passes the connected connection to onConnected, which subclasses override to read
 * the body. Any exception is logged and handed to fail. The connection is disconnected in finally,
 * and close is called after that.
 */
package run.kit.download;

import java.net.HttpURLConnection;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.url.HttpConnector;

public class DownloadTask extends Task {

	DownloadTask(TaskDecl taskDecl, TaskArgs args) throws UniException {
		super(taskDecl, args);
	}

	@Override
	public DownloadTaskArgs getArgs() {
		return (DownloadTaskArgs) super.getArgs();
	}

	@Override
	public void run() {
		super.run();
		DownloadTaskArgs args = (DownloadTaskArgs) super.getArgs();
		String url = args.getURL();
		HttpURLConnection conn = null;
		try {
			Logger.info("Downloading: " + url);
			conn = HttpConnector.getHttpURLConnection(url);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setUseCaches(false);
			long rangeStart = args.getRangeStart();
			// A zero or negative offset sends no Range header, so the whole body is requested. For
			// example, an offset of 1024 sends bytes=1024-.
			if(rangeStart > 0){
				conn.setRequestProperty("Range", "bytes=" + rangeStart + "-");
			}
			conn.connect();
			// The response is read only inside onConnected, before the finally block disconnects
			// it.
			onConnected(conn);
			Logger.info("Downloaded: " + url);
		} catch (Exception e) {
			Logger.info(e);
			try {
				fail(e);
			} catch (Exception ex) {
				Logger.info(ex);
			}
		} finally {
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
		close();
	}

	public void close() {
	}

	protected void onConnected(HttpURLConnection conn) {
	}
}
