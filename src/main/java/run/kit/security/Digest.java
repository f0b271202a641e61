/*
 * Represents a fixed-length digest as a view over a byte range (buffer, offset, count) inherited
 * from BaseBuffer, so several digests can share one backing array. Equality, hashing and ordering
 * read only that range, so two digests over different arrays or offsets are equal when their bytes
 * match. Ordering puts shorter digests first, then compares bytes as signed values. Contents are
 * written through set, which truncates or pads the input to the digest's own length.
 */
package run.kit.security;

import run.kit.buffer.BaseBuffer;
import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class Digest extends BaseBuffer implements Comparable<Digest> {

    public Digest(int count) throws UniException {
        super(count);
    }

    public Digest(byte[] buffer, int offset, int count) throws UniException {
        super(buffer, offset, count);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof Digest)) {
            return false;
        }

        Digest other = (Digest)o;

        // Lengths must match before any byte is read, which also keeps the loop inside both
        // ranges.
        int count = other.count;
        if (count != this.count) {
            return false;
        }

        byte[] sourceBuf  = this.buffer;
        int    sourceOff  = this.offset;
        byte[] destBuf    = other.buffer;
        int    destOff    = other.offset;
        for (int index = 0; index < count; ++index) {
            if (sourceBuf[sourceOff + index] != destBuf[destOff + index]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        byte[] buf = this.buffer;
        int    off = this.offset;
        int    len = this.count;

        // Uses the same 31-multiplier scheme as Arrays.hashCode over the range, so equal digests
        // hash equally; e.g. bytes {1,2} give (1*31+1)*31+2 = 994.
        int hash = 1;
        for (int index = 0; index < len; ++index) {
            hash = hash * 31 + buf[off + index];
        }

        return hash;
    }

    @Override
    public String toString() {
        String ret;

        try {
            ret = StringUtils.toHexString(buffer, offset, count, false);
        } catch (UniException e) {
            // A failed hex conversion yields an empty string instead of propagating.
            ret = "";
        }

        return ret;
    }

    @Override
    public int compareTo(Digest other) {
        if (other == null) {
            return 1;
        } else if (this == other) {
            return 0;
        }

        int sourceCount = this.count;
        int destCount   = other.count;
        // A longer other digest sorts after this one, whatever its content.
        if (destCount > sourceCount) {
            return -1;
        } else if (destCount < sourceCount) {
            return 1;
        }

        byte[] sourceBuf  = this.buffer;
        int    sourceOff  = this.offset;
        byte[] destBuf    = other.buffer;
        int    destOff    = other.offset;
        for (int index = 0; index < sourceCount; ++index) {
            byte a = sourceBuf [sourceOff + index];
            byte b = destBuf   [destOff   + index];
            if (a != b) {
                // Bytes are signed, so 0x80 (-128) sorts before 0x01; the difference of two bytes
                // always fits in an int.
                return a - b;
            }
        }

        return 0;
    }

    /**
     * Applies the same length-then-signed-byte rule to a raw array, read from index 0.
     */
    public int compareTo(byte[] source) {
        if (source == null) {
            return 1;
        }

        int sourceCount = this.count;
        int destCount   = source.length;
        if (destCount > sourceCount) {
            return -1;
        } else if (destCount < sourceCount) {
            return 1;
        }

        byte[] sourceBuf = this.buffer;
        int    sourceOff = this.offset;
        for (int index = 0; index < sourceCount; ++index) {
            byte a = sourceBuf[sourceOff + index];
            byte b = source   [index];
            if (a != b) {
                return a - b;
            }
        }

        return 0;
    }

    protected void set(byte[] source) throws UniException {
        if (source == null) {
            // Null or empty input resets the digest through clear.
            clear();

            return;
        }

        int sourceCount = source.length;
        if (sourceCount == 0) {
            clear();

            return;
        }

        byte[] destBuf = this.buffer;
        int    destOff = this.offset;
        int    destCnt = this.count;
        // Longer input is cut to count bytes. Shorter input is copied and the rest cleared; e.g.
        // 10 bytes into a 16-byte digest leave bytes 10 to 15 cleared.
        if (sourceCount >= destCnt) {
            System.arraycopy(source, 0, destBuf, destOff, destCnt);
        } else {
            System.arraycopy(source, 0, destBuf, destOff, sourceCount);

            ArrayUtils.clear(destBuf, destOff + sourceCount, destCnt - sourceCount);
        }
    }

}
