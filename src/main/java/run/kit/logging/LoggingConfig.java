/*
 * Holds the global logging switches and the cache, filer and pitcher sub-configurations; each
 * sub-configuration is null until set through the protected constructor or ModelFactory.set.
 */
package run.kit.logging;

/** 日志配置 */
public class LoggingConfig {

	public static final boolean DEF_DEBUG = false;
	public static final boolean DEF_SO_ENABLED = true;

	protected boolean debug;
	protected boolean soEnabled;
	protected LogCacheConfig cache;
	protected LogFilerConfig filer;
	protected LogPitcherConfig pitcher;

	/** 构造子 */
	public LoggingConfig() {
		// Defaults: no debug output, standard output on, and no sub-configurations.
		this.debug = LoggingConfig.DEF_DEBUG;
		this.soEnabled = LoggingConfig.DEF_SO_ENABLED;
		this.cache = null;
		this.filer = null;
		this.pitcher = null;
	}

	/** 构造子<br>
	 *
	 * @param cache 日志缓存配置
	 * @param filer 日志存储器配置
	 * @param pitcher 日志上报器配置
	 */
	protected LoggingConfig(boolean debug, boolean soEnabled,
		LogCacheConfig cache, LogFilerConfig filer, LogPitcherConfig pitcher) {
		// Stores the given references as they are; null sub-configurations are allowed.
		this.debug = debug;
		this.soEnabled = soEnabled;
		this.cache = cache;
		this.filer = filer;
		this.pitcher = pitcher;
	}

	/** 返回是否为调试模式 */
	public boolean isDebug() {
		return this.debug;
	}

	/** 是否在标准输出设备上记录日志 */
	public boolean isSystemOutEnabled() {
		return this.soEnabled;
	}

	/** 返回日志缓存配置 */
	public LogCacheConfig getCacheConfig() {
		return this.cache;
	}

	/** 返回日志存储器配置 */
	public LogFilerConfig getFilerConfig() {
		return this.filer;
	}

	/** 返回日志上报器配置 */
	public LogPitcherConfig getPitcherConfig() {
		return this.pitcher;
	}

}
