/*
 * Buffers log records in a synchronized queue and hands them in batches to a subclass's write
 * method, on a task started by the first log call. log appends a record and notifies the queue.
 * LogTask then drains everything queued into a list, calls write and acts on its return code.
 * onTaskStart and onTaskEnd bracket the task run, so a subclass can prepare, or block, before the
 * first batch.
 */
package run.kit.logging;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import run.kit.common.UniException;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/** 日志书写器
 * <br>
 * 日志记录先进入队列, 再由内部任务取出交给 {@linkplain #write(List)} 处理.
 */
public abstract class LogWriter
	implements Loggable {

	public static final String TASK_NAME = "LogFiler_Writer";

	/* 内部任务参数 */
	private static class LogTaskArgs
		extends TaskArgs {

		LogWriter writer;

		public LogTaskArgs(LogWriter writer)
			throws UniException {
			super(false, null, null);
			this.writer = writer;
		}

	}

	/* 内部任务 */
	public static class LogTask
		extends Task {

		public LogTask(TaskDecl decl, TaskArgs args)
			throws UniException {
			super(decl, args);
		}

		@Override
		public void run() {
			LogTaskArgs args = (LogTaskArgs) this.getArgs();
			LogWriter writer = args.writer;
			// This is the writer's own logs vector, shared with log() and used both as the lock
			// and as the wait monitor.
			Vector<LogInfo> que = writer.logs;
			List<LogInfo> list = new ArrayList<LogInfo>();
			try {
				writer.onTaskStart();
			} catch (Throwable thr) {
				writer.onTaskEnd();
				throw thr;
			}
			try {
				while (true) {
					synchronized (que) {
						// After a wakeup with the queue still empty, the list stays empty and the
						// write below is skipped.
						if (que.isEmpty()) {
							/* 队列为空就阻塞, 直到出现新纪录; 被中断时就停止工作返回 */
							que.wait();
						}
						/* 将日志队列中的尽量多的记录挪到 list 中去处理 */
						list.addAll(que);
						que.removeAllElements();
					}
					if (!list.isEmpty()) {
						// For a batch of three records: 1 clears them and loops, -1 drops them and
						// ends the task, and 0 moves them back ahead of any newer records and
						// waits.
						int ret = writer.write(list);
						if (0 > ret) {
							/* 严重错误, 任务将被结束 */
							list.clear();
							break;
						} else if (0 < ret) {
							/* 尝试提取后面的记录 */
							list.clear();
							continue;
						}
						/* 资源暂时被占用, 将 list 中的记录挪回日志队列的前面. */
						synchronized (que) {
							que.addAll(0, list);
							list.clear();
							/* 阻塞, 直到出现新纪录; 被中断时就停止工作返回 */
							que.wait();
						}
					}
				}
			} catch (Throwable thr) {
				/* 被中断或出错, 结束任务 */
			}
			// Runs after a negative result and also after an interrupt or error inside the loop.
			writer.onTaskEnd();
		}

	}

	private LogWriterConfig args;
	private Vector<LogInfo> logs;
	private String taskName;
	private boolean started;

	/** 构造子
	 *
	 * @param args      日志处理选项
	 * @param taskName  日志处理任务名称
	 */
	public LogWriter(LogWriterConfig args, String taskName) {
		// With null args the writer keeps no queue, and log ignores every record.
		if (null == args) {
			return;
		}
		taskName = (null == taskName) ? (this.getClass().getSimpleName()) : (taskName);
		this.args = args;
		this.logs = new Vector<LogInfo>();
		/* 日志处理任务在首次记录日志时启动, 此时对象已构造完毕 */
		this.taskName = taskName;
	}

	/** 记录日志信息 */
	@Override
	public void log(LogInfo log) {
		if (null == log) {
			return;
		} else if (null == this.args) {
			return;
		}
		Vector<LogInfo> que = this.logs;
		boolean start;
		synchronized (que) {
			que.addElement(log);
			que.notifyAll();
			// started is checked and set under the queue lock, so only the first record starts the
			// task, even with concurrent callers.
			start = !this.started;
			this.started = true;
		}
		if (start) {
			this.startTask(this.taskName);
		}
	}

	/** 返回参数设置对象 */
	public LogWriterConfig getArgs() {
		return this.args;
	}

	/** 外部调用: 上传结束回调函数 */
	protected void onTaskEnd() {
	}

	/** 外部调用: 上传准备回调函数 */
	protected void onTaskStart() {
	}

	/* 外部调用: 上传日志; 返回负数结束任务, 正数表示成功, 0 表示资源暂时被占用 */
	protected abstract int write(List<LogInfo> list);

	/* 启动任务 */
	protected void startTask(String taskName) {
		try {
			LogTaskArgs args = new LogTaskArgs(this);
			TaskManager tm = TaskManager.instance();
			tm.declare(LogTask.class, taskName);
			tm.execute(taskName, args);
		} catch (UniException ex) {
			Logger.error(ex);
		}
	}

}
