/*
 * Allocates empty MD5 and SHA-1 digests and writes digest contents through the protected
 * Digest.set.
 */
package run.kit.security;

import run.kit.common.UniException;

public class ModelFactory {

    /**
     * Protected, so only subclasses or this package can create instances.
     */
    protected ModelFactory() {
        super();
    }

    public MD5Digest allocMD5Digest() throws UniException {
        return new MD5Digest();
    }

    public SHA1Digest allocSHA1Digest() throws UniException {
        return new SHA1Digest();
    }

    public void set(Digest dest, byte[] source) throws UniException {
        dest.set(source);
    }

}
