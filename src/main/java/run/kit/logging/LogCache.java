/*
 * Keeps log entries in memory as a bounded first-in-first-out buffer. Each new entry is appended,
 * and once a positive capacity from the config is exceeded the oldest entry is dropped. Callers
 * can read entries by index, or drain all of them into their own list.
 */
package run.kit.logging;

import java.util.List;
import java.util.Vector;

public class LogCache implements Loggable {

    private LogCacheConfig args;
    private Vector<LogInfo> logs;

    public LogCache() {
        this(new LogCacheConfig());
    }

    public LogCache(LogCacheConfig config) {
        this.args = config;
        this.logs = new Vector<LogInfo>();
    }

    /**
     * Null entries are ignored. A capacity of 0 or less means no limit. With capacity 500, the
     * 501st entry brings the size to 501, and index 0 is removed so that 500 remain.
     */
    @Override
    public void log(LogInfo log) {
        if (null == log)
            return;

        Vector<LogInfo> buf = this.logs;

        buf.addElement(log);

        int max = this.args.getCapacity();
        if (0 >= max)
            return;

        if (max >= buf.size())
            return;

        buf.removeElementAt(0);
    }

    public void clear() {
        this.logs.clear();
    }

    public int getLogsCount() {
        return this.logs.size();
    }

    public LogInfo getLogAt(int index) {
        return this.logs.elementAt(index);
    }

    /**
     * Copies every entry into arr and then empties the cache. A null arr or an empty cache leaves
     * both unchanged.
     */
    public void removeTo(List<LogInfo> arr) {
        if (null == arr)
            return;

        Vector<LogInfo> buf = this.logs;
        if (buf.isEmpty())
            return;

        arr.addAll(buf);
        buf.clear();
    }

}
