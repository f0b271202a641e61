package run.kit.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * <p>
 * 基于字节数组的输入流，不做同步，并且直接暴露内部的数据、位置与界限。
 *
 * @see InputStream
 */
public class UnsafeByteArrayInputStream extends InputStream {
      /**
       * The fields are exposed and unsynchronized; the stream reads only data[position..limit) and
       * never copies the array.
       */
      protected byte[] data;
      protected int position;
      protected int limit;
      protected int mark;

      public UnsafeByteArrayInputStream(byte[] data) {
            this(data, 0, data.length);
      }

      public UnsafeByteArrayInputStream(byte[] data, int offset) {
            this(data, offset, data.length - offset);
      }

      /**
       * The end is clamped to the array length; e.g. a 10-byte array with offset 4 and length 20
       * gives limit 10, not 24.
       */
      public UnsafeByteArrayInputStream(byte[] data, int offset, int length) {
            int limit = length + offset;
            limit = Math.min(limit, data.length);
            this.position = offset;
            // Mark starts at the offset, so reset() before any mark() returns to the first
            // readable byte.
            this.mark = offset;
            this.data = data;
            this.limit = limit;
      }

      /**
       * Reads the next byte of data from this input stream.
       *
       * @return A byte represent by a 32bit integer, or {@code -1} at the end.
       */
      @Override
      public int read() {
            int position = this.position;
            if (position >= this.limit)
                  return -1;
            // Masking gives a value in 0..255, so a 0xFF byte returns 255 and -1 can only mean end
            // of data.
            int value = data[position] & 0xFF;
            this.position = position + 1;
            return value;
      }

      /**
       * Reads up to len bytes of data into an array of bytes from this input stream.
       *
       * @param b   the destination array.
       * @param off {@code b[]}'s start offset.
       * @param len the maximum number of bytes to read.
       * @return If get data is successfully, return data's length; if not, return
       *         {@code -1}.
       */
      @Override
      public int read(byte b[], int off, int len) {
            Objects.requireNonNull(b);
            // Argument checks follow the InputStream contract and run before the end-of-data test.
            if (off < 0 || len < 0 || len > b.length - off)
                  throw new IndexOutOfBoundsException();

            int position = this.position;
            int limit = this.limit;
            // Once no bytes remain this returns -1, even when len is 0.
            if (position >= limit)
                  return -1;
            // A request is cut to what remains; e.g. position 8, limit 10, len 5 copies 2 bytes.
            if (position + len > limit)
                  len = limit - position;
            if (len <= 0)
                  return 0;
            System.arraycopy(data, position, b, off, len);
            this.position = position + len;
            return len;
      }

      /**
       * Skips {@code n} bytes of input from this input stream.
       *
       * @return The number of bytes skipped; {@code 0} if nothing was skipped.
       */
      @Override
      public long skip(long n) {
            // n is cut to the remaining count, and a negative n becomes 0; e.g. 3 bytes left and n
            // = 7 skips 3.
            if (n > limit - position)
                  n = limit - position;
            if (n < 0)
                  n = 0;
            // After clamping, n lies in 0..remaining, so the cast to int loses nothing.
            position += (int) n;
            return n;
      }

      @Override
      public int available() {
            return limit - position;
      }

      @Override
      public boolean markSupported() {
            return true;
      }

      @Override
      public void mark(int readAheadLimit) {
            // readAheadLimit is ignored because every byte stays in the array, so reset() can
            // always go back to the mark.
            mark = position;
      }

      @Override
      public void reset() {
            position = mark;
      }

      @Override
      public void close() throws IOException {
      }

      public int position() {
            return this.position;
      }

      /**
       * There is no range check: a value at or past limit makes reads report end of data, and the
       * caller must keep it within the array.
       */
      public void position(int position) {
            this.position = position;
      }

      public int size() {
            // This is the whole array length, not limit minus offset.
            return (null == this.data) ? 0 : this.data.length;
      }
}
