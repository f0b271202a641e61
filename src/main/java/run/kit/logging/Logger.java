/*
 * Static logging entry point. log builds a LogInfo with level, time, text and cause, can print a
 * line to standard output, and then passes the record to every registered Loggable. The level
 * helpers all route through log; the format variants return without logging when the template or
 * the argument array is null. The debug flag drops DEBUG records before any output, while the
 * standard output flag affects only the printed copy.
 */
package run.kit.logging;

import java.util.Vector;

import run.kit.utils.RTUtils;
import run.kit.utils.TimeUtils;

/** 日志器
 * <br>
 * 静态的日志入口，可以为日志器添加多个日志事件收集器，每条日志都会分发给所有收集器。
 */
public class Logger {

	private static boolean debug = false;
	private static boolean soEnabled = true;
	/**
	 * A Vector, so adds, removes and the snapshot taken while delivering all synchronize on the
	 * same list.
	 */
	private static Vector<Loggable> loggers = new Vector<Loggable>();

	/** 设置调试模式 */
	public static void setDebug(boolean debug) {
		Logger.debug = debug;
	}

	/** 返回日志器当前的调试状态 */
	public static boolean isDebug() {
		return Logger.debug;
	}

	/** 设置是否将日志信息在标准输出上也输出一份:
	 * <br>
	 * 这不会影响到其它日志事件收集器中日志的输出.
	 */
	public static void setSystemOutEnabled(boolean soEnabled) {
		Logger.soEnabled = soEnabled;
	}

	/** 返回日志器当前标准输出状态 */
	public static boolean isSystemOutEnabled() {
		return Logger.soEnabled;
	}

	/** 添加日志事件收集器 */
	public static void addLogger(Loggable loggable) {
		if (null == loggable) {
			return;
		}
		Logger.loggers.addElement(loggable);
	}

	/** 移除日志事件收集器 */
	public static void removeLogger(Loggable loggable) {
		if (null == loggable) {
			return;
		}
		Logger.loggers.removeElement(loggable);
	}

	/** 清空日志事件收集器 */
	public static void clearLoggers() {
		Logger.loggers.clear();
	}

	/** 返回日志事件收集器的数量 */
	public static int getLoggersCount() {
		return Logger.loggers.size();
	}

	/** 返回给定下标的日志事件收集器:<br>
	 * 如果下标越界, 则返回 null <br>
	 */
	public static Loggable getLoggerAt(int index) {
		// An out-of-range index, negative or at least the size, returns null instead of throwing.
		if (0 > index) {
			return null;
		}
		Vector<Loggable> vec = Logger.loggers;
		if (index >= vec.size()) {
			return null;
		}
		return vec.elementAt(index);
	}

	/** 记录日志:<br>
	 * 非调试状态下，不记录 DEBUG 级别的日志。
	 */
	public static void log(LogLevel level, String text, Throwable cause) {
		// A null level is treated as INFO, and null text as the empty string.
		level = (null == level) ? (LogLevel.INFO) : (level);
		text = (null == text) ? ("") : (text);

		// The filter runs before the record is built, so a dropped debug message reaches neither
		// standard output nor any collector.
		if (!Logger.isDebug() && (LogLevel.DEBUG == level)) {
			return;
		}

		long ms = System.currentTimeMillis();
		LogInfo log = new LogInfo();
		log.level = level;
		log.time = ms;
		log.text = text;
		log.cause = cause;

		if (Logger.isSystemOutEnabled()) {
			// The printed line takes the form "WARNING: <time>: text", with " > " and the stack
			// trace appended when there is a cause.
			String time = TimeUtils.formatTimeMS(ms);
			StringBuilder sb = new StringBuilder();
			sb.append(level.name());
			sb.append(": ");
			sb.append(time);
			sb.append(": ");
			sb.append(text);
			if (null != cause) {
				String trace = RTUtils.printStackTrace(cause);
				sb.append(" > ");
				sb.append(trace);
			}
			String msg = sb.toString();
			System.out.println(msg);
		}

		Logger.log(log);
	}

	/** 记录调试消息 */
	public static void debug(String text) {
		Logger.log(LogLevel.DEBUG, text, null);
	}

	/** 记录调试日志, 并给定消息模板与参数 */
	public static void debug(String fmt, Object... args) {
		// With a null fmt or args nothing is logged, not even an empty record.
		if ((null == fmt) || (null == args)) {
			return;
		}
		String text = String.format(fmt, args);
		Logger.log(LogLevel.DEBUG, text, null);
	}

	/** 记录消息及错误:<br>
	 * 这里没有设置消息, 那么异常信息将成为新的日志信息.
	 */
	public static void debug(Throwable cause) {
		Logger.log(LogLevel.DEBUG, "", cause);
	}

	/** 记录消息及错误 */
	public static void debug(String text, Throwable cause) {
		Logger.log(LogLevel.DEBUG, text, cause);
	}

	/** 记录普通消息 */
	public static void info(String text) {
		Logger.log(LogLevel.INFO, text, null);
	}

	/** 记录普通日志, 并给定消息模板与参数 */
	public static void info(String fmt, Object... args) {
		if ((null == fmt) || (null == args)) {
			return;
		}
		String text = String.format(fmt, args);
		Logger.log(LogLevel.INFO, text, null);
	}

	/** 记录消息及错误:<br>
	 * 这里没有设置消息, 那么异常信息将成为新的日志信息.
	 */
	public static void info(Throwable cause) {
		Logger.log(LogLevel.INFO, "", cause);
	}

	/** 记录消息及错误 */
	public static void info(String text, Throwable cause) {
		Logger.log(LogLevel.INFO, text, cause);
	}

	/** 记录警告消息 */
	public static void warning(String text) {
		Logger.log(LogLevel.WARNING, text, null);
	}

	/** 记录警告日志, 并给定消息模板与参数 */
	public static void warning(String fmt, Object... args) {
		if ((null == fmt) || (null == args)) {
			return;
		}
		String text = String.format(fmt, args);
		Logger.log(LogLevel.WARNING, text, null);
	}

	/** 记录消息及错误:<br>
	 * 这里没有设置消息, 那么异常信息将成为新的日志信息.
	 */
	public static void warning(Throwable cause) {
		Logger.log(LogLevel.WARNING, "", cause);
	}

	/** 记录消息及错误 */
	public static void warning(String text, Throwable cause) {
		Logger.log(LogLevel.WARNING, text, cause);
	}

	/** 记录错误消息 */
	public static void error(String text) {
		Logger.log(LogLevel.ERROR, text, null);
	}

	/** 记录错误日志, 并给定消息模板与参数 */
	public static void error(String fmt, Object... args) {
		if ((null == fmt) || (null == args)) {
			return;
		}
		String text = String.format(fmt, args);
		Logger.log(LogLevel.ERROR, text, null);
	}

	/** 记录消息及错误:<br>
	 * 这里没有设置消息, 那么异常信息将成为新的日志信息.
	 */
	public static void error(Throwable cause) {
		Logger.log(LogLevel.ERROR, "", cause);
	}

	/** 记录消息及错误 */
	public static void error(String text, Throwable cause) {
		Logger.log(LogLevel.ERROR, text, cause);
	}

	/* 将日志分发给所有收集器 */
	private static void log(LogInfo log) {
		// Iterating over a copied array lets collectors be added or removed while a record is
		// being delivered.
		for (Loggable lr : Logger.loggers.toArray(new Loggable[0])) {
			lr.log(log);
		}
	}

}
