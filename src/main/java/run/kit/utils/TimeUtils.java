package run.kit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of millisecond timestamps (as from System.currentTimeMillis()) in the default time
 * zone. Formatters are kept per thread, because SimpleDateFormat is not thread-safe.
 */
public final class TimeUtils {

    /** Day only, digits without separators, so it can be used in a file name: "20240131". */
    private static final ThreadLocal<SimpleDateFormat> DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    /** Date and time with milliseconds: "2024-01-31 13:05:09.042". */
    private static final ThreadLocal<SimpleDateFormat> TIME_MS = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }
    };

    private TimeUtils() {
    }

    /**
     * The day of ms as "yyyyMMdd", e.g. "20240131". The value is safe in file names and changes
     * once a day.
     */
    public static String formatDate(long ms) {
        return DATE.get().format(new Date(ms));
    }

    /**
     * The time of ms as "yyyy-MM-dd HH:mm:ss.SSS", e.g. "2024-01-31 13:05:09.042".
     */
    public static String formatTimeMS(long ms) {
        return TIME_MS.get().format(new Date(ms));
    }
}
