/*
 * A digest list with fixed 20-byte slots whose views are SHA1Digest instances.
 */
package run.kit.security;

import run.kit.common.UniException;

public class SHA1List extends DigestList {

    public SHA1List(int capacity) throws UniException {
        super(SHA1Digest.LENGTH, capacity);
    }

    public SHA1List(byte[] data, int offset, int capacity) throws UniException {
        super(SHA1Digest.LENGTH, data, offset, capacity);
    }

    public SHA1Digest getSHA1At(int index) throws UniException {
        return (SHA1Digest)getDigsetAt(index);
    }

    /**
     * This override is what makes the cast in getSHA1At hold.
     */
    @Override
    protected Digest allocDigest(int offset) throws UniException {
        return new SHA1Digest(data, offset);
    }

}
