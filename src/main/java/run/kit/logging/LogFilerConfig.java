/*
 * Holds LogFiler settings: single-file mode, directory, file base name, extension, timeout,
 * maximum size and interval, with the charset passed to LogWriterConfig. The defaults are the
 * directory "logs", base "log", extension "txt", multi-file mode, a timeout of seven days in
 * milliseconds, and zero for size and interval. Values come from the constructors or from
 * key=value arguments through fromArgs.
 */
package run.kit.logging;

import run.kit.common.UniException;
import run.kit.utils.Args;
import run.kit.utils.StringUtils;

public class LogFilerConfig extends LogWriterConfig {

    public static final boolean DEF_SINGLE = false;

    public static final String DEF_DIR = "logs";
    public static final String DEF_FILE = "log";
    public static final String DEF_EXT = "txt";

    // Default timeout is equal to 7 day. (milliseconds)
    public static final long DEF_TIMEOUT = 7L * 24L * 60L * 60L * 1000L;

    public static final long DEF_MAX_SIZE = 0L;

    public static final long DEF_INTERVAL = 0L;

    protected boolean single;
    protected String dir;

    protected String file;
    protected String ext;

    protected long timeout;

    protected long maxSize;

    protected long interval;

    public LogFilerConfig() {
        this.single = DEF_SINGLE;

        this.dir = DEF_DIR;

        this.file = DEF_FILE;
        this.ext = DEF_EXT;

        this.timeout = DEF_TIMEOUT;

        this.maxSize = DEF_MAX_SIZE;

        this.interval = DEF_INTERVAL;
    }

    /**
     * Only the directory differs from the defaults. The charset is left to LogWriterConfig's
     * no-argument constructor.
     */
    public LogFilerConfig(String   dir) {

        this.single = DEF_SINGLE;

        this.dir = dir;

        this.file = DEF_FILE;
        this.ext = DEF_EXT;

        this.timeout = DEF_TIMEOUT;

        this.maxSize = DEF_MAX_SIZE;

        this.interval = DEF_INTERVAL;
    }

    /**
     * Negative timeout and maxsize are clamped to 0. dir, file and ext are stored exactly as
     * given; LogFiler substitutes the working directory, "log" and "txt" when they are null or
     * empty. interval always takes the default.
     */
    public LogFilerConfig(String   charset, boolean single,
                          String   dir,
                          String   file,
                          String   ext,
                          long     timeout,
                          long     maxsize) {
        super(charset);

        timeout = 0L > timeout ? 0L : timeout;

        maxsize = 0L > maxsize ? 0L : maxsize;

        this.single = single;

        this.dir = dir;

        this.file = file;
        this.ext = ext;

        this.timeout = timeout;

        this.maxSize = maxsize;

        this.interval = DEF_INTERVAL;
    }

    /**
     * Recognises the keys single, dir, file, ext, timeout and max_size. Other keys, entries that
     * do not split into exactly two parts, and empty keys are ignored. Keys that are absent reset
     * to their defaults even on an existing obj, and interval is never set here. Example:
     * ["dir=out", "timeout=-1", "ext="] gives dir "out", timeout 0, and ext "txt", because "ext="
     * splits into one part.
     */
    public static LogFilerConfig fromArgs(LogFilerConfig obj, Args args) throws UniException {

        int alen = null == args ? 0 : args.count();

        String d = DEF_DIR;
        String f = DEF_FILE;
        String e = DEF_EXT;
        boolean s = DEF_SINGLE;
        long t = DEF_TIMEOUT;
        long m = DEF_MAX_SIZE;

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

            if (k.equals("single")) {
                s = StringUtils.booleanValue(v, DEF_SINGLE);
            } else if (k.equals("dir")) {
                d = v;
            } else if (k.equals("file")) {
                f = v;
            } else if (k.equals("ext")) {
                e = v;
            } else if (k.equals("timeout")) {
                t = StringUtils.longValue(v, DEF_TIMEOUT);

                if (0L > t) {
                    t = 0L;
                }
            } else if (k.equals("max_size")) {
                m = StringUtils.longValue(v, DEF_MAX_SIZE);

                if (0L > m) {
                    m = 0L;
                }
            }
        }

        if (null == obj) {
            obj = new LogFilerConfig();
        }

        // Parent fields are filled from the same args before this class's own fields are assigned.
        // The return value is ignored.
        LogWriterConfig.fromArgs(obj, args);

        obj.single = s;
        obj.dir = d;
        obj.file = f;
        obj.ext = e;
        obj.timeout = t;
        obj.maxSize = m;

        return obj;
    }

    public boolean isSingle() {
        return this.single;
    }

    public String getDirName() {
        return this.dir;
    }

    public String getFileName() {
        return this.file;
    }

    public String getExtName() {
        return this.ext;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public long getMaxFileSize() {
        return this.maxSize;
    }

    public long getInterval() {
        return this.interval;
    }

}
