/*
 * Represents a named time zone with an integer offset. It provides two shared instances and a
 * process-wide default that starts as AsiaShanghai. toEnum resolves a name to one of those two
 * instances only. equals and hashCode compare by value, so a separately built zone with the same
 * name and offset counts as equal.
 */
package run.kit.platform.model;

import static run.kit.platform.model.TimeZoneConstants.*;

/**
 * 时区
 */
public class TimeZone {

    public static final TimeZone UTC = new TimeZone(STR_UTC, INT_OFFSET_C);
    public static final TimeZone AsiaShanghai = new TimeZone(STR_ASIA_SHANGHAI, INT_OFFSET_E8);

    private static TimeZone def = AsiaShanghai;

    /**
     * 时区名称
     */
    private String name;
    /**
     * 时区偏移量
     */
    private int offset;

    public TimeZone(final String timeZoneName, final int timeZoneOffset) {
        // A null name becomes empty, so equals can call name.equals without a null check.
        this.name = timeZoneName == null ? "" : timeZoneName;
        this.offset = timeZoneOffset;
    }

    /**
     * 设置默认时区
     */
    public static void setDefault(final TimeZone defaultTimeZone) {
        if (null == defaultTimeZone) {
            return;
        }
        def = defaultTimeZone;
    }

    /**
     * 获取默认时区
     */
    public static TimeZone getDefault() {
        return def;
    }

    /**
     * Only exact "UTC" and "Asia/Shanghai" are recognised. Null and any other name fall back to
     * UTC, not to the current default.
     */
    public static TimeZone toEnum(final String timeZoneName) {
        if (timeZoneName == null) {
            return UTC;
        }
        switch (timeZoneName) {
            case STR_UTC:
                return UTC;
            case STR_ASIA_SHANGHAI:
                return AsiaShanghai;
            default:
                return UTC;
        }
    }

    @Override
    public String toString() {
        // For example, UTC prints as "UTC:0".
        return name + ":" + offset;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeZone)) {
            return false;
        }
        final TimeZone other = (TimeZone) obj;
        return name.equals(other.name) && offset == other.offset;
    }

    @Override
    public int hashCode() {
        // Using the offset alone keeps hashCode consistent with equals, since equal zones share an
        // offset.
        return this.offset;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }
}
