/*
 * Integer and string codes for log levels, used by LogLevel. The unknown pair has no matching
 * LogLevel constant.
 */
package run.kit.logging;

public interface LogLevelConstants {

    /**
     * -100 lies below the value of every real level.
     */
    public static final int INT_UNKNOWN = -100;

    public static final int INT_VERBOSE = -2;

    public static final int INT_DEBUG = -1;

    public static final int INT_INFO = 0;

    public static final int INT_WARNING = 1;

    public static final int INT_ERROR = 2;

    public static final String STR_UNKNOWN = "unknown";

    public static final String STR_VERBOSE = "verbose";

    public static final String STR_DEBUG = "debug";

    public static final String STR_INFO = "info";

    public static final String STR_WARNING = "warning";

    public static final String STR_ERROR = "error";

}
