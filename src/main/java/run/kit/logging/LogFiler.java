/*
 * Writes batches of LogInfo entries to text files as a LogWriter task. startTask resolves the
 * output directory and, in single mode, one fixed file. write then appends each batch either to
 * that file or to a file named after the current formatted date. listFiles reports the files that
 * belong to this output. dir and file are set only in startTask, so write and listFiles return
 * early until startTask has run successfully.
 */
package run.kit.logging;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import run.kit.common.UniException;
import run.kit.utils.IOUtils;
import run.kit.utils.RTUtils;
import run.kit.utils.TimeUtils;

public class LogFiler extends LogWriter {

    /**
     * Accepts file names that end with the given suffix. A null suffix becomes empty, which
     * matches every name.
     */
    static class SuffixFilter implements FilenameFilter {

        private String suffix;

        public SuffixFilter(String suffix) {
            this.suffix = null == suffix ? "" : suffix;
        }

        @Override
        public boolean accept(File dir, String filename) {
            return filename.endsWith(this.suffix);
        }

    }

    public static final String TASK_NAME = "LogFiler";

    private File dir;
    private File file;

    public LogFiler(LogFilerConfig config) {
        super(config, TASK_NAME);
    }

    @Override
    public LogFilerConfig getArgs() {
        return (LogFilerConfig) super.getArgs();
    }

    /**
     * Returns without calling super.startTask when the configured path exists but is not a
     * directory, or when mkdir fails. In that case dir stays unset. mkdir creates only the last
     * element of the path.
     */
    @Override
    protected void startTask(String tid) {
        LogFilerConfig args = this.getArgs();

        if (null == args)
            return;

        String dn = args.getDirName();

        File dir;

        // A null or empty directory name falls back to the JVM working directory, and no existence
        // check is made.
        if (null == dn || dn.isEmpty()) {
            String up = System.getProperty("user.dir");
            dir = new File(up);
        } else {
            dir = new File(dn);
            if (dir.exists()) {
                if (!dir.isDirectory())
                    return;
            } else {
                boolean mkd = dir.mkdir();
                if (!mkd)
                    return;
            }
        }

        this.dir = dir;

        // Single mode fixes the file once. Example: file "app" with an empty ext becomes "app.txt"
        // inside dir.
        if (args.isSingle()) {
            String fn = args.getFileName();
            if (null == fn || fn.isEmpty()) {
                fn = "log";
            }

            String en = args.getExtName();
            if (null == en || en.isEmpty()) {
                en = "txt";
            }

            fn = fn + "." + en;

            File file = new File(dir, fn);
            this.file = file;
        }

        super.startTask(tid);
    }

    @Override
    protected void onTaskStart() {
        super.onTaskStart();
    }

    @Override
    protected void onTaskEnd() {
        super.onTaskEnd();
    }

    /**
     * Returns 0 for a null list. Returns -1 when the config, the directory or the single file is
     * missing. Returns 1 for an empty list and after any write attempt. A UniException from
     * writing is logged through Logger.error, and the method still returns 1.
     */
    @Override
    protected int write(List<LogInfo> arr) {

        if (null == arr)
            return 0;

        int listsize = arr.size();

        if (0 == listsize)
            return 1;

        LogFilerConfig args = (LogFilerConfig) super.getArgs();
        if (null == args)
            return -1;

        File dir = this.dir;
        if (null == dir)
            return -1;

        File file;
        if (args.isSingle()) {
            file = this.file;
            if (null == file)
                return -1;
        } else {
            // Multi-file mode builds the name as base plus "-" plus TimeUtils.formatDate of the
            // current time plus the extension, so batches written at different formatted dates go
            // to different files.
            String fn = args.getFileName();
            if (null == fn || fn.isEmpty()) {
                fn = "log";
            }

            String en = args.getExtName();
            if (null == en || en.isEmpty()) {
                en = "txt";
            }

            String dt = TimeUtils.formatDate(System.currentTimeMillis());
            fn = fn + "-" + dt + "." + en;

            file = new File(dir, fn);
        }

        try {
            StringBuilder buf = new StringBuilder();

            // Each entry becomes "LEVEL: time: text". When a cause is present, " > " and its stack
            // trace follow. Each line ends with CRLF, and null entries are skipped. level.name()
            // gives the constant name, such as ERROR, not the lower-case toString value.
            for (int i = 0; i < listsize; i++) {

                LogInfo log = arr.get(i);

                if (null == log)
                    continue;

                String temp = TimeUtils.formatTimeMS(log.time);
                buf.append(log.level.name());
                buf.append(": ");
                buf.append(temp);
                buf.append(": ");
                buf.append(log.text);

                Throwable cause = log.cause;
                if (null != cause) {
                    temp = RTUtils.printStackTrace(cause);
                    buf.append(" > ");
                    buf.append(temp);
                }

                buf.append("\r\n");
            }

            IOUtils.writeTextFile(file, buf.toString(), args.getCharset(), true);
        } catch (UniException e) {
            Logger.error(e);
        }

        return 1;
    }

    /**
     * Fills arr, creating a new list when arr is null. Single mode adds only the fixed file,
     * whether or not it exists yet. Otherwise it adds every file in dir whose name ends with "."
     * plus the extension, which can include files this class did not write.
     */
    public List<File> listFiles(List<File> arr) {

        if (null == arr) {
            arr = new ArrayList<File>();
        }

        LogFilerConfig args = this.getArgs();
        if (null == args)
            return arr;

        File dir = this.dir;
        if (null == dir)
            return arr;

        if (args.isSingle()) {
            File file = this.file;
            if (null == file)
                return arr;

            arr.add(file);
            return arr;
        }

        String ex = args.getExtName();
        if (null == ex || ex.isEmpty()) {
            ex = "txt";
        }
        ex = "." + ex;

        File[] fs = dir.listFiles(new SuffixFilter(ex));

        // File.listFiles returns null on an I/O error or when dir is not a directory; that case is
        // treated as no files.
        int flen = null == fs ? 0 : fs.length;

        for (int i = 0; i < flen; i++) {
            arr.add(fs[i]);
        }

        return arr;
    }

}
