/*
 * Treats a byte array as count consecutive slots of length bytes each, starting at offset, and
 * hands out Digest views that share that array. The first constructor allocates its own array, and
 * the second checks and wraps a caller's array. Subclasses override allocDigest to return their
 * own digest type, which is what lets the typed getters cast the result of getDigsetAt.
 */
package run.kit.security;

import run.kit.common.UniException;

public class DigestList {

    protected byte[] data;
    protected int    offset;
    protected int    length;
    /**
     * Number of slots, taken from the capacity argument.
     */
    protected int    count;

    public DigestList(int length, int capacity) throws UniException {
        super();

        if (length <= 0) {
            throw new UniException("args.length.range");
        }

        if (capacity <= 0) {
            throw new UniException("args.capacity.range");
        }

        this.data   = new byte[length * capacity];
        this.offset = 0;
        this.length = length;
        this.count  = capacity;
    }

    public DigestList(int length, byte[] data, int offset, int capacity) throws UniException {
        super();

        if (length <= 0) {
            throw new UniException("args.length.range");
        }

        if (data == null) {
            throw new UniException("args.data.null");
        }

        int len = data.length;
        if (len == 0) {
            throw new UniException("args.data.empty");
        }

        if (offset < 0 || capacity <= 0) {
            throw new UniException("args.offset.range");
        }

        // The array must reach the end of the last slot; e.g. length 16, capacity 4 and offset 8
        // need at least 72 bytes.
        if (len  < length * capacity + offset) {
            throw new UniException("args.data.length");
        }

        this.data   = data;
        this.offset = offset;
        this.length = length;
        this.count  = capacity;
    }

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public int getCount() {
        return count;
    }

    public Digest getDigsetAt(int index) throws UniException {
        if (index < 0) {
            throw new UniException("args.index.range");
        } else if (index >= count) {
            throw new UniException("args.index.range");
        }

        int offset = this.offset;
        int length = this.length;

        // Slot index starts at offset + length * index; e.g. index 2 of 16-byte slots at offset 8
        // begins at byte 40.
        return allocDigest (index > 0 ?
                            offset + length * index :
                            offset);
    }

    /**
     * Builds the view for one slot; subclasses replace this to return their own digest type.
     */
    protected Digest allocDigest(int offset) throws UniException {
        return new Digest(data, offset, length);
    }

}
