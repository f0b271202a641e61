/*
 * A 20-byte digest. EMPTY is a shared instance made by the no-argument constructor, and a
 * UniException during class initialization is rethrown unchecked.
 */
package run.kit.security;

import run.kit.common.UniException;

public class SHA1Digest extends Digest {

    public static final int LENGTH;
    static {
        LENGTH = 20;
    }

    public static final SHA1Digest EMPTY;
    static {
        try {
            EMPTY = new SHA1Digest();
        } catch (UniException e) {
            throw new RuntimeException(e);
        }
    }

    public SHA1Digest() throws UniException {
        super(LENGTH);
    }

    /**
     * Wraps the first 20 bytes of buffer.
     */
    public SHA1Digest(byte[] buffer) throws UniException {
        super(buffer, 0, LENGTH);
    }

    public SHA1Digest(byte[] buffer, int offset) throws UniException {
        super(buffer, offset, LENGTH);
    }

}
