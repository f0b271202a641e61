package run.kit.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import run.kit.common.UniException;
import run.kit.logging.Logger;

/**
 * A <code>HttpInputStream</code> wraps an input stream and, when the count of remaining bytes is known, never reads
 * beyond that count.
 */
public class HttpInputStream extends FilterInputStream {

    /** Stores count of remaining bytes as known in advance. -1 means unknown. */
    int remaining;

    HttpInputStream(InputStream in) throws UniException {
        super(in);
        if (null == in) {
            throw new UniException("args.is.null");
        }
        remaining = -1;
    }

    /**
     * Reads the next byte of data from this input stream.
     *
     * <p><b>NOTE:</b>
     * <p> When no more data is available, the method returns -1.
     */
    @Override
    public int read() throws IOException {
        if (0 == remaining) {
            return -1;
        }

        int b = super.read();
        if (-1 == b) {
            return -1;
        }

        // maintains size of readable data
        if (remaining > 0) {
            remaining -= 1;
        }
        Logger.debug("IS1:" + b);
        return b;
    }

    /**
     * Reads some number of bytes from the input stream and stores them into the buffer array <code>b</code>.
     *
     * <p><b>NOTE:</b>
     * <p> When no more data is available, the method returns -1.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (0 == remaining) {
            return -1;
        }

        // never read past the known remaining count
        if (remaining > 0 && len > remaining) {
            len = remaining;
        }

        int ret = super.read(b, off, len);
        if (-1 == ret) {
            return -1;
        }

        // maintains size of readable data
        if (remaining > 0) {
            remaining -= ret;
        }
        Logger.debug("IS2:" + ret);
        return ret;
    }

    /**
     * Skips <i>n</i> bytes of input from the stream. Fewer bytes might be skipped if the end of the input stream
     * is reached.
     *
     * <p><b>NOTE:</b>
     * <p> When the remaining count is known, at most that many bytes are skipped.
     */
    @Override
    public long skip(long n) throws IOException {
        if (remaining >= 0 && n > remaining) {
            n = remaining;
        }
        long skipped = super.skip(n);

        // maintains size of readable data
        if (remaining > 0 && skipped > 0) {
            remaining -= (int) skipped;
        }
        return skipped;
    }

    /**
     * Returns the number of bytes that can be read (or skipped over) from this input stream without blocking by the
     * next caller of a method for this input stream.
     *
     * <p><b>NOTE:</b>
     * <p> When the remaining count is known, this method returns it.
     */
    @Override
    public int available() throws IOException {
        if (remaining >= 0) {
            return remaining;
        }
        return super.available();
    }

}
