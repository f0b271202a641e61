/*
 * Extends IOBuffer with a byte array that grows when writes need room and can shrink back later,
 * with one class-wide floor on capacity. It works on the inherited buffer, offset, count, readPos
 * and writePos fields, where count is the array capacity. allocate sizes a new buffer,
 * ensureWritable grows it before writes, readTo copies readable bytes into another IOBuffer, and
 * trimToSize gives back unused space.
 */
package run.kit.net;

import run.kit.buffer.IOBuffer;
import run.kit.common.UniException;

public class NetBuffer extends IOBuffer {

    public static final int DEF_CAPACITY = 1024;
    public static final int MIN_CAPACITY = 16;

    /**
     * Shared by all instances and left at 0 until setMinCapacity is called, so until then allocate
     * uses the requested size unchanged.
     */
    private static int minCapacity;

    protected NetBuffer() {
        super();
    }

    protected NetBuffer(byte[] buf, int os, int cnt) throws UniException {
        super(buf, os, cnt);
    }

    public static void setMinCapacity(int capacity) {
        // Values below MIN_CAPACITY are raised, so setMinCapacity(4) stores 16.
        minCapacity = capacity < MIN_CAPACITY ? MIN_CAPACITY : capacity;
    }

    public static int getMinCapacity() {
        return minCapacity;
    }

    public static NetBuffer allocate(int capacity) throws UniException {
        if(capacity < minCapacity) {
            capacity = minCapacity;
        }
        byte[] buf = new byte[capacity];
        return new NetBuffer(buf, 0, capacity);
    }

    /**
     * Copies count bytes from the read position into dst. With completed true the read position
     * stays where it is, so the same bytes can be read again; with false it moves past them. A
     * count of 0 copies nothing.
     */
    public <T extends IOBuffer> NetBuffer readTo(
            T dst, int count, boolean completed) throws UniException {
        if(dst == null) {
            throw new UniException("args.dst.null");
        }
        if(count < 0) {
            throw new UniException("args.length.range");
        }
        if(count > 0) {
            // ensureReadable(count) runs before any copying or change of position.
            ensureReadable(count);
            byte[] src = buffer;
            int srcOfs = offset + readPos;
            dst.writeBytes(src, srcOfs, count);
            if(completed == false) {
                readPos = readPos + count;
            }
        }
        return this;
    }

    public void ensureCapacity(int capacity) {
        if(count >= capacity) {
            return;
        }
        // Grows to at least double the current capacity: with count 1024, a request for 1500 gives
        // 2048 and a request for 3000 gives 3000.
        int newCapacity = count * 2;
        if(newCapacity > capacity) {
            capacity = newCapacity;
        }
        byte[] newBuf = new byte[capacity];
        // Only the bytes from index 0 up to writePos are carried into the new array.
        if(writePos > 0) {
            System.arraycopy(buffer, 0, newBuf, 0, writePos);
        }
        buffer = newBuf;
        this.count = capacity;
    }

    public void trimToSize() {
        if(count <= minCapacity) {
            return;
        }
        // A buffer that is completely written has no space to give back.
        if(writePos == count) {
            return;
        }
        int newCapacity;
        // Shrinks to the larger of minCapacity and writePos: capacity 2048 with writePos 100 and
        // minCapacity 16 becomes 100.
        if(minCapacity > writePos) {
            newCapacity = minCapacity;
        }
        else {
            newCapacity = writePos;
        }

        byte[] newBuf = new byte[newCapacity];
        System.arraycopy(buffer, 0, newBuf, 0, writePos);
        buffer = newBuf;
        this.count = newCapacity;
    }

    @Override
    protected void ensureWritable(int count) {
        // Zero or negative requests need no room; otherwise the capacity must cover writePos plus
        // count.
        if(count <= 0) {
            return;
        }
        ensureCapacity(writePos + count);
    }

}
