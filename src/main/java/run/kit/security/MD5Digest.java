/*
 * A 16-byte digest. EMPTY is a shared instance made by the no-argument constructor, and a
 * UniException during class initialization is rethrown unchecked.
 */
package run.kit.security;

import run.kit.common.UniException;

public class MD5Digest extends Digest {

    public static final int LENGTH;
    static {
        LENGTH = 16;
    }

    public static final MD5Digest EMPTY;
    static {
        try {
            EMPTY = new MD5Digest();
        } catch (UniException e) {
            throw new RuntimeException(e);
        }
    }

    public MD5Digest() throws UniException {
        super(LENGTH);
    }

    /**
     * Wraps the first 16 bytes of buffer.
     */
    public MD5Digest(byte[] buffer) throws UniException {
        super(buffer, 0, LENGTH);
    }

    public MD5Digest(byte[] buffer, int offset) throws UniException {
        super(buffer, offset, LENGTH);
    }

}
