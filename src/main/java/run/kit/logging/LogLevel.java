/*
 * Defines five severity levels whose integer values run from VERBOSE (-2) to ERROR (2). Each level
 * maps to and from the lower-case names in LogLevelConstants.
 */
package run.kit.logging;

public enum LogLevel {

    VERBOSE(LogLevelConstants.INT_VERBOSE)
    , DEBUG (LogLevelConstants.INT_DEBUG)
    , INFO  (LogLevelConstants.INT_INFO)
    , WARNING(LogLevelConstants.INT_WARNING)
    , ERROR(LogLevelConstants.INT_ERROR)
    ;

    /**
     * Null or unrecognised names map to INFO, including names in a different case such as "ERROR".
     * Example: "warning" gives WARNING.
     */
    public static LogLevel toEnum(String name) {
        if (null == name)
            return INFO;

        switch (name) {
        case LogLevelConstants.STR_VERBOSE: 
            return VERBOSE;
        case LogLevelConstants.STR_DEBUG:
            return DEBUG;
        case LogLevelConstants.STR_INFO:
            return INFO;
        case LogLevelConstants.STR_WARNING:
            return WARNING;
        case LogLevelConstants.STR_ERROR:
            return ERROR;
        }

        return INFO;
    }

    private int value;

    private LogLevel(int value) {
        this.value = value;
    }

    /**
     * Returns the lower-case name, while name() still gives the constant name, for example
     * "WARNING". The empty string is returned only when value matches no constant.
     */
    @Override
    public String toString() {

        switch (this.value) {
        case LogLevelConstants.INT_VERBOSE: 
            return LogLevelConstants.STR_VERBOSE;
        case LogLevelConstants.INT_DEBUG:
            return LogLevelConstants.STR_DEBUG;
        case LogLevelConstants.INT_INFO:
            return LogLevelConstants.STR_INFO;
        case LogLevelConstants.INT_WARNING:
            return LogLevelConstants.STR_WARNING;
        case LogLevelConstants.INT_ERROR:
            return LogLevelConstants.STR_ERROR;
        }
        return "";

    }

    /**
     * Gives the integer severity, which can be used to rank levels. Example: WARNING (1) ranks
     * above INFO (0).
     */
    public int intValue() {
        return this.value;
    }

}
