/*
 * Writes each LogInfo to the Android device log. The entry's level picks the Log method, and every
 * line carries the one tag fixed at construction.
 */
package run.kit.android.platform;

import android.util.Log;

import run.kit.logging.LogInfo;
import run.kit.logging.LogLevel;
import run.kit.logging.Loggable;

/**
 * A simple implementation of {@link Loggable} interface to log to standard device log.
 */
public class AndLogger implements Loggable
{
    public static final String TAG = "AndLogger";

    private String tag;

    public AndLogger()
    {
        this.tag = TAG;
    }

    public AndLogger(String tag)
    {
        // A null or empty tag falls back to TAG.
        this.tag = (tag == null || tag.isEmpty()) ? TAG : tag;
    }

    @Override
    public void log(LogInfo info)
    {
        // A null entry is dropped without logging.
        if (info == null)
            return;

        LogLevel level = info.getLevel();
        String text = info.getText();
        Throwable cause = info.getCause();

        String tag = this.tag;

        // Levels other than these four write nothing. The level must be non-null, because
        // switching on a null enum throws NullPointerException.
        switch (level)
        {
            case DEBUG:
            {
                Log.d(tag, text, cause);
                break;
            }
            case INFO:
            {
                Log.i(tag, text, cause);
                break;
            }
            case WARNING:
            {
                Log.w(tag, text, cause);
                break;
            }
            case ERROR:
            {
                Log.e(tag, text, cause);
                break;
            }
        }
    }

    public String getTag()
    {
        return tag;
    }
}
