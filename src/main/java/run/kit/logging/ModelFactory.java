/*
 * Creates the logging configuration objects and LogInfo, and fills their fields directly through
 * the set overloads. This skips the defaults and checks that the constructors and fromArgs apply.
 */
package run.kit.logging;

/** 模型工厂
 * <br>
 * 使用模型工厂来产生和组装日志元数据的模型对象.
 */
public class ModelFactory {

	/**
	 * With a protected constructor, instances come from a subclass or from code in this package.
	 */
	protected ModelFactory() {
	}

	/** 返回日志全局配置 */
	public LoggingConfig allocLoggingConfig() {
		return new LoggingConfig();
	}

	/** 返回日志缓存配置 */
	public LogCacheConfig allocLogCacheConfig() {
		return new LogCacheConfig();
	}

	/** 返回日志书写器配置 */
	public LogWriterConfig allocLogWriterConfig() {
		return new LogWriterConfig();
	}

	/** 返回日志存储器配置 */
	public LogFilerConfig allocLogFilerConfig() {
		return new LogFilerConfig();
	}

	/** 返回日志上报器配置 */
	public LogPitcherConfig allocLogPitcherConfig() {
		return new LogPitcherConfig();
	}

	/** 返回日志信息 */
	public LogInfo allocLogInfo() {
		return new LogInfo();
	}

	/** 组装日志配置 */
	public void set(LoggingConfig logging, boolean debug, boolean soEnabled, LogCacheConfig cache, LogFilerConfig filer, LogPitcherConfig pitcher) {
		logging.debug = debug;
		logging.soEnabled = soEnabled;
		logging.cache = cache;
		logging.filer = filer;
		logging.pitcher = pitcher;
	}

	/** 组装日志缓存配置 */
	public void set(LogCacheConfig cache, int capacity) {
		cache.capacity = capacity;
	}

	/** 组装日志书写器配置 */
	public void set(LogWriterConfig writer, String charset) {
		// Unlike the LogWriterConfig constructor, a null or empty charset is stored as given.
		writer.charset = charset;
	}

	/** 组装日志存储器配置 */
	public void set(LogFilerConfig filer, boolean single, String dir, String file, String ext, long timeout, long maxSize, long interval) {
		filer.single = single;
		filer.dir = dir;
		filer.file = file;
		filer.ext = ext;
		filer.timeout = timeout;
		filer.maxSize = maxSize;
		filer.interval = interval;
	}

	/** 组装日志上报器配置 */
	public void set(LogPitcherConfig pitcher, int bcPort, int lcsBcPort, String lcsCatchURI, String lcsURL) {
		// Unlike LogPitcherConfig.fromArgs, no clamping is done; a port of -1 turns broadcast mode
		// off in LogPitcher.startTask.
		pitcher.bcPort = bcPort;
		pitcher.lcsBcPort = lcsBcPort;
		pitcher.lcsCatchURI = lcsCatchURI;
		pitcher.lcsURL = lcsURL;
	}

	/** 组装日志信息 */
	public void set(LogInfo info, LogLevel level, long time, String text, String causeText) {
		info.level = level;
		info.time = time;
		info.text = text;
		// Only causeText is set; the cause field is left as it was.
		info.causeText = causeText;
	}

}
