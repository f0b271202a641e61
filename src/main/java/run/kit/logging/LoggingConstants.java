/*
 * Names of the name=value arguments and fields read by the logging configurations. For example,
 * LogPitcherConfig.fromArgs matches "bcPort", "lcsBcPort", "catchURI" and "lcsURL", and
 * LogWriterConfig.fromArgs matches "charset". Names are compared with equals, so case matters.
 */
package run.kit.logging;

/** 日志系统常量 */
public interface LoggingConstants {

	public static final String  PARAM_CAPACITY      = "capacity";
	public static final String  PARAM_CHARSET       = "charset";

	public static final String  PARAM_SINGLE        = "single";
	public static final String  PARAM_DIR           = "dir";
	public static final String  PARAM_FILE          = "file";
	public static final String  PARAM_EXT           = "ext";
	public static final String  PARAM_TIMEOUT       = "timeout";
	public static final String  PARAM_MAX_SIZE      = "max_size";
	public static final String  PARAM_INTERVAL      = "interval";

	/**
	 * These four choose between broadcast discovery and a fixed collector URL for LogPitcher; port
	 * values are clamped to the range -1 to 65535 when parsed.
	 */
	public static final String  PARAM_BC_PORT       = "bcPort";
	public static final String  PARAM_LCS_BC_PORT   = "lcsBcPort";
	public static final String  PARAM_LCS_CATCH_URI = "catchURI";
	public static final String  PARAM_LCS_URL       = "lcsURL";

	public static final String  PARAM_LEVEL         = "level";
	public static final String  PARAM_TIME          = "time";
	public static final String  PARAM_TEXT          = "text";
	public static final String  PARAM_CAUSE_TEXT    = "causeText";
	public static final String  PARAM_CAUSE         = "cause";

	public static final String  PARAM_DEBUG         = "debug";
	public static final String  PARAM_SO_ENABLED    = "soEnabled";
	public static final String  PARAM_CACHE         = "cache";
	public static final String  PARAM_FILER         = "filer";
	public static final String  PARAM_PITCHER       = "pitcher";

}
