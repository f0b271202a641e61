/*
 * Describes one log event: its level, timestamp, message, an optional throwable and cause text.
 * These are exposed through read-only accessors.
 */
package run.kit.logging;

public class LogInfo {

    protected LogLevel level;
    protected long time;
    protected String text;
    protected Throwable cause;
    protected String causeText;

    /**
     * Subclass default: level INFO, time 0, no cause, and empty strings.
     */
    protected LogInfo() {
        this.level = LogLevel.INFO;
        this.time = 0L;
        this.text = "";
        this.cause = null;
        this.causeText = "";
    }

    /**
     * Null text and causeText become empty strings, so writers can append them directly. level and
     * cause are stored as given and may be null.
     */
    public LogInfo(LogLevel level, long time, String text, Throwable cause, String causeText) {

        if (null == text)
            text = "";

        if (null == causeText)
            causeText = "";

        this.level = level;
        this.time = time;
        this.text = text;
        this.cause = cause;
        this.causeText = causeText;
    }

    public LogLevel getLevel() {
        return this.level;
    }

    public long getTime() {
        return this.time;
    }

    public String getText() {
        return this.text;
    }

    public Throwable getCause() {
        return this.cause;
    }

    public String getCauseText() {
        return this.causeText;
    }

}
