/*
 * A digest list with fixed 16-byte slots whose views are MD5Digest instances.
 */
package run.kit.security;

import run.kit.common.UniException;

public class MD5List extends DigestList {

    public MD5List(int capacity) throws UniException {
        super(MD5Digest.LENGTH, capacity);
    }

    public MD5List(byte[] data, int offset, int capacity) throws UniException {
        super(MD5Digest.LENGTH, data, offset, capacity);
    }

    public MD5Digest getMD5At(int index) throws UniException {
        return (MD5Digest)getDigsetAt(index);
    }

    /**
     * This override is what makes the cast in getMD5At hold.
     */
    @Override
    protected Digest allocDigest(int offset) throws UniException {
        return new MD5Digest(data, offset);
    }

}
