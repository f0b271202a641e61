/*
 * Holds the capacity limit that LogCache enforces. It defaults to 500 and clamps negative values
 * to 0. The value can be given directly or parsed from key=value arguments.
 */
package run.kit.logging;

import run.kit.common.UniException;
import run.kit.utils.Args;
import run.kit.utils.StringUtils;

public class LogCacheConfig {

    public static final int DEF_CAPACITY = 500;

    protected int capacity;

    public LogCacheConfig() {
        this.capacity = DEF_CAPACITY;
    }

    public LogCacheConfig(int capacity) {
        // A negative capacity becomes 0, which LogCache treats as no limit.
        this.capacity = capacity < 0 ? 0 : capacity;
    }

    /**
     * Only the key capacity is read. An entry that does not split into exactly two parts is
     * skipped, so "capacity=" (which splits to one part) and "a=b=c" are ignored. Entries with an
     * empty key are skipped too. If the key is absent, capacity resets to 500, even on an existing
     * obj. Example: ["capacity=-5"] yields 0. A non-null obj is overwritten and returned;
     * otherwise a new config is built.
     */
    public static LogCacheConfig fromArgs(LogCacheConfig obj, Args args) throws UniException {

        int alen = null == args ? 0 : args.count();

        int capacity = DEF_CAPACITY;

        for (int i = 0; i < alen; i++) {
            String as = args.get(i);
            String[] ass = as.split("=");
            int alen2 = ass.length;

            if (2 != alen2)
                continue;

            String k = ass[0];
            String v = ass[1];

            if (null == k)
                k = "";

            if (null == v)
                v = "";

            if (k.isEmpty())
                continue;

            if (k.equals("capacity")) {
                capacity = StringUtils.intValue(v, DEF_CAPACITY);
                if (0 > capacity) {
                    capacity = 0;
                }
            }
        }

        if (null != obj) {
            obj.capacity = capacity;
            return obj;
        }

        return new LogCacheConfig(capacity);
    }

    public int getCapacity() {
        return this.capacity;
    }

}
