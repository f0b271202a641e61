/*
 * Sends queued log records to a log collection server over TCP. The server comes either from a
 * fixed URL or from a UDP broadcast exchange. In broadcast mode startTask shares one
 * DatagramSocket between two tasks: a Pitcher, which broadcasts one request, and a Catcher, which
 * waits for a reply whose Location header names the server and then calls redirect. The inherited
 * upload task blocks in onTaskStart until uri is set, so redirect has to run before any write.
 * Each write posts one batch as a JSON array over a fresh connection and closes it afterwards.
 */
package run.kit.logging;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.util.List;

import run.kit.common.UniException;
import run.kit.http.HttpRequest;
import run.kit.http.HttpResponse;
import run.kit.json.JSONFactory;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.utils.IOUtils;
import run.kit.utils.StringUtils;

/** 日志上报器
 * <br>
 * 日志上报器使用 {@linkplain DatagramSocket} 发送广播上报请求(IP地址及端口用冒号分隔),
 * 日志收集服务器在接收到该请求之后, 应该回复一个以 "ZHPP" 开头、带 HTTP 格式包的 UDP 数据包, 状态码为 301, 该数据包的头至少应该包含 Location 头部.
 * 上报器收到该回复包之后, 就按照该 Location 中给定的 URI 与收集器建立 TCP 连接.
 */
public class LogPitcher extends LogWriter {

	public static final String TASK_NAME = "LogPitcher";

	/** 任务运行参数类型 */
	private static class DSArgs extends TaskArgs {

		/**
		 * Shared by the Pitcher and Catcher tasks; only the Catcher closes it, when it stops
		 * listening.
		 */
		DatagramSocket socket;
		LogPitcher pitcher;

		public DSArgs(LogPitcher pitcher, DatagramSocket socket)
			throws UniException {
			super(false, null, null);
			this.pitcher = pitcher;
			this.socket = socket;
		}

	}

	/** 上报器任务
	 * <br>
	 * 往网络上广播上报请求
	 */
	private static class Pitcher extends Task {

		static final String TASK_NAME = "LogPitcher_Pitcher";

		public Pitcher(TaskDecl decl, TaskArgs args)
			throws UniException {
			super(decl, args);
		}


		@Override
		public void run() {

			DSArgs a = (DSArgs) this.getArgs();
			LogPitcherConfig cf = a.pitcher.getArgs();
			int cbPort = cf.getBroadcastPort();
			int sbPort = cf.getLcsBroadcastPort();
			String catchURI = cf.getLcsCatchURI();
			DatagramSocket socket = a.socket;

			try {
				Logger.info("Pitcher.start");
				InetAddress addr = InetAddress.getLocalHost();
				String ip = addr.getHostAddress();
				ip += ":" + cbPort;

				/* 如果本地广播地址不存在, 就用全局广播地址代替 */
				InetAddress b = LogPacket.getLocalBroadcastAddress();
				if (null == b) {
					b = LogPacket.getBroadcastAddress();
				}
				Logger.debug("Broadcast: " + b.getHostAddress());

				// Sent once per Pitcher run; the reply arrives on the same socket and is handled
				// by the Catcher.
				LogPacket.pitchLcsRequest(socket, b, sbPort, catchURI, ip);

			} catch (Exception ex) {
				Logger.error(ex);
			} finally {
				Logger.info("Pitcher.end");
			}

		}

	}

	/** 捕手任务
	 * <br>
	 * 监听广播端口, 等待日志收集器的回复
	 */
	private static class Catcher extends Task {

		static final String TASK_NAME = "LogPitcher_Catcher";

		public Catcher(TaskDecl decl, TaskArgs args)
			throws UniException {
			super(decl, args);
		}

		@Override
		public void run() {

			DSArgs a = (DSArgs) this.getArgs();
			LogPitcher pt = a.pitcher;
			DatagramSocket socket = a.socket;

			try {
				Logger.info("Catcher.start");
				DatagramPacket packet = LogPacket.newPacket(1024);
				while (true) {
					// receive shrinks the packet length to the size of the last datagram, so it is
					// reset to the full 1024-byte buffer before each call.
					packet.setLength(1024);
					socket.receive(packet);
					byte data[] = packet.getData();
					int length = packet.getLength();
					InputStream in = new ByteArrayInputStream(data, 0, length);
					String text = IOUtils.readString(in, "UTF-8");
					// Datagrams that do not begin with the protocol header are ignored, and the
					// loop keeps listening.
					if (!text.startsWith(LogPacket.HEADER)) {
						continue;
					}
					try {
						Logger.debug(text);
						// The HTTP text starts right after the header; a parse failure throws
						// UniException, which is logged below, and listening goes on.
						HttpResponse resp = HttpResponse.parse(text.substring(LogPacket.HEADER_LENGTH));
						if (301 != resp.getStatusCode()) {
							Logger.warning(resp.toString());
							continue;
						}
						String location = resp.getHeader("Location");
						if (null == location || location.isEmpty()) {
							continue;
						}
						Logger.info("Catcher.catch:" + location);
						// redirect connects to the server and wakes the waiting upload task; if it
						// throws UniException, the Catcher waits for another reply. After a
						// successful redirect the break ends listening, and the finally closes the
						// shared socket.
						pt.redirect(location);
						break;
					} catch (UniException ex) {
						Logger.warning(ex);
					}
				}
			} catch (Exception ex) {
				// Any other failure, such as an I/O error from receive, ends listening.
				Logger.error(ex);
			} finally {
				IOUtils.closeQuietly(socket);
				Logger.info("Catcher.end");
			}

		}

	}

	/**
	 * Set by parseURL only after a connection succeeds; while it is null the upload task waits in
	 * onTaskStart and write returns -1.
	 */
	URI uri;
	/**
	 * Connection for the current batch; write closes it and its streams after every batch, and the
	 * next write reconnects.
	 */
	Socket socket;
	InputStream is;
	OutputStream os;
	/* 上报任务所在的线程 */
	Thread taskThread;

	public LogPitcher(LogPitcherConfig args) {
		super(args, LogPitcher.TASK_NAME);
	}

	@Override
	public LogPitcherConfig getArgs() {
		return (LogPitcherConfig) super.getArgs();
	}

	@Override
	protected void startTask(String taskName) {
		Logger.info("ZhLogPitcher.startTask.begin");
		LogPitcherConfig cf = this.getArgs();
		int cbPort = cf.getBroadcastPort();
		int sbPort = cf.getLcsBroadcastPort();
		String url = cf.getLcsURL();

		// Broadcast mode needs both ports set; for example bcPort 6969 with lcsBcPort -1 falls
		// through to the fixed URL branch.
		boolean online = ((LogPitcherConfig.DEF_CLOSED_PORT != cbPort) && (LogPitcherConfig.DEF_CLOSED_PORT != sbPort));

		try {
			if (online) {
				// In this branch the upload task starts before any server is known, and waits in
				// onTaskStart until redirect supplies one.
				TaskManager tm = TaskManager.instance();
				/* 先注册本地上传任务 */
				super.startTask(taskName);
				/* 再注册上报服务器交互任务 */
				tm.declare(Pitcher.class, LogPitcher.Pitcher.TASK_NAME);
				tm.declare(Catcher.class, LogPitcher.Catcher.TASK_NAME);
				DatagramSocket socket = null;
				try {
					// Bound to the client broadcast port, so replies sent to that port reach the
					// Catcher.
					socket = new DatagramSocket(cbPort);
					socket.setBroadcast(true);
					// Both tasks get the same args object and therefore the same socket.
					DSArgs taskArgs = new DSArgs(this, socket);
					/* 启动上报服务器交互任务 */
					tm.execute(LogPitcher.Pitcher.TASK_NAME, taskArgs);
					tm.execute(LogPitcher.Catcher.TASK_NAME, taskArgs);
				} catch (SocketException ex) {
					IOUtils.closeQuietly(socket);
					Logger.error(ex);
				}
			} else if (!url.isEmpty()) {
				// Connecting first sets uri, so onTaskStart returns at once; a failure throws and
				// skips starting the task.
				this.parseURL(url);
				/* 启动本地上传任务 */
				super.startTask(taskName);
			}
		} catch (Exception ex) {
			Logger.error(ex);
		} finally {
			Logger.info("ZhLogPitcher.startTask.end");
		}
	}

	/* 上报任务自己记下的日志不再上报, 否则每次上报都会引出下一次上报 */
	@Override
	public void log(LogInfo log) {
		// taskThread stays null until onTaskStart runs, so before then every record is queued.
		if (Thread.currentThread() != this.taskThread) {
			super.log(log);
		}
	}

	@Override
	protected void onTaskStart() {
		super.onTaskStart();
		// Recorded before the wait, so records this thread logs while waiting are dropped too.
		this.taskThread = Thread.currentThread();
		if (null != this.uri) {
			return;
		}
		/* 上报任务挂起, 直到重定向 */
		try {
			synchronized (this) {
				// The loop guards against spurious wakeups; redirect sets uri before calling
				// notifyAll.
				while (null == this.uri) {
					this.wait();
				}
			}
		} catch (Throwable thr) {
			// If the wait is interrupted, the error is logged and the task goes on; with uri still
			// null, write returns -1 and the upload task ends.
			Logger.error(thr);
		}
	}

	@Override
	protected void onTaskEnd() {
		super.onTaskEnd();
	}

	/* 上报开始：
	 * 上报日志信息到日志服务器上. list 为 null 返回 0, 未配置或未连接返回 -1, 否则返回 1
	 */
	@Override
	protected int write(List<LogInfo> list) {
		// Return codes follow LogWriter.write: 0 puts the batch back in the queue, a positive
		// value moves on to the next batch, and a negative value ends the upload task.
		if (null == list) {
			return 0;
		} else if (0 == list.size()) {
			return 1;
		}
		LogPitcherConfig cf = this.getArgs();
		if (null == cf) {
			return -1;
		}
		// Read once into a local, so the whole batch uses one value even if redirect changes the
		// field meanwhile.
		URI uri = this.uri;
		if (null == uri) {
			return -1;
		}
		try {
			/* 上一次上报已关闭连接, 重新连接 */
			if (this.socket.isClosed()) {
				// Reopens the socket and streams from the last URI.
				this.parseURL(uri.toString());
			}
		} catch (UniException ex) {
			Logger.error(ex);
			return -1;
		}
		Socket socket = this.socket;
		OutputStream out = this.os;
		InputStream in = this.is;
		try {
			/* 发送上报请求: 日志记录的 JSON 数组 */
			HttpRequest req = new HttpRequest(HttpRequest.POST, uri.getPath());
			// The body is the batch serialized as a JSON array of LogInfo, and the request path is
			// the path part of the URI.
			req.setJSONContent(JSONFactory.toJSONString(list, LogInfo.class));
			req.writeTo(out);
			/* 获取上报请求的响应 */
			HttpResponse res = HttpResponse.parse(in, "UTF-8");
			// A non-200 status is only logged; the batch still counts as sent.
			if (200 != res.getStatusCode()) {
				Logger.warning(res.toString());
			}
		} catch (Throwable thr) {
			// Send or read failures are logged and the batch is dropped, because 1 is returned
			// below.
			Logger.error(thr);
		} finally {
			// Closing after every batch makes the next write reconnect through the isClosed check.
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(socket);
			Logger.info("Logger.end");
		}
		return 1;
	}

	/* 重定向 */
	void redirect(String redirect)
		throws UniException {
		if (StringUtils.isNullOrEmpty(redirect)) {
			throw new UniException("args.location.empty");
		}
		try {
			// parseURL sets uri before the notify, so the woken onTaskStart loop sees a non-null
			// value and returns.
			this.parseURL(redirect);
			synchronized (this) {
				this.notifyAll();
			}
		} catch (UniException ex) {
			throw ex;
		}
	}

	/* 解析 URL:
	 * 解析不成功之后, 就抛出异常.
	 */
	private void parseURL(String url)
		throws UniException {
		if (null == url || url.isEmpty()) {
			throw new UniException("args.url.empty");
		}

		OutputStream out = null;
		Socket socket = null;
		InputStream in = null;
		try {
			Logger.info("ZhLogPitcher.url: " + url);
			URI uri = new URI(url);
			String host = uri.getHost();
			int port = uri.getPort();
			port = (-1 == port) ? LogPitcherConfig.DEF_LCS_PORT : port; // 默认的日志收集服务器使用的TCP端口号
			InetAddress address = InetAddress.getByName(host);
			socket = new Socket(address, port);
			in = socket.getInputStream();
			out = socket.getOutputStream();
			// The fields change only after the socket and both streams are open, so a failed
			// attempt leaves the previous state as it was.
			this.uri = uri;
			this.socket = socket;
			this.is = in;
			this.os = out;
		} catch (Exception ex) {
			// On failure, everything opened so far is closed and the cause is wrapped in
			// UniException.
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(socket);
			throw new UniException(ex);
		}
	}

}
