/*
 * Creates IOBuffer-based packets through static factories only, since the constructor is private.
 * allocate makes a packet of a given length or hands the work to a NetPacketAllocator. copy puts
 * the caller's bytes in a fresh array and marks them all as written. attach wraps an existing
 * array or BaseData region without creating a new array. Every factory checks its arguments and
 * throws UniException before building anything.
 */
package run.kit.net;

import run.kit.buffer.BaseData;
import run.kit.buffer.IOBuffer;
import run.kit.common.UniException;

/**
 * Packet buffer for sending and receiving over a socket.
 */
public class NetPacket extends IOBuffer {

    private NetPacket(byte[] buf, int os, int cnt) throws UniException {
        super(buf, os, cnt);
    }

    public static NetPacket allocate(int length) throws UniException {
        return allocate(length, null, null);
    }

    public static NetPacket allocate(
            int length, NetPacketAllocator npa, Object arg)
            throws UniException {
        // Zero or negative lengths fail even when an allocator is given.
        if(length <= 0) {
            throw new UniException("args.length.range");
        }
        if(npa != null) {
            // With an allocator, its result is returned as it is, and arg is passed through
            // untouched.
            return npa.allocate(length, arg);
        }

        byte[] buf = new byte[length];
        return new NetPacket(buf, 0, length);
    }

    public static NetPacket copy(byte[] src) throws UniException {
        if(src == null) {
            throw new UniException("args.src.null");
        }
        return copy(src, 0, src.length);
    }

    public static NetPacket copy(byte[] src, int srcOfs, int count)
            throws UniException {
        if(src == null) {
            throw new UniException("args.src.null");
        }
        if(srcOfs < 0) {
            throw new UniException("args.offset.range");
        }
        if(count < 0) {
            throw new UniException("args.count.range");
        }
        if(srcOfs + count > src.length) {
            throw new UniException("args.count.range");
        }
        // The packet gets a new array, so later changes to src do not reach it.
        byte[] newBuf = new byte[count];
        System.arraycopy(src, srcOfs, newBuf, 0, count);
        NetPacket np = new NetPacket(newBuf, 0, count);
        // Marks all copied bytes as written so they can be read at once; copy(src, 2, 3) gives a
        // packet with 3 readable bytes.
        np.writePos = count;
        return np;
    }

    public static NetPacket attach(byte[] buf, boolean writable)
            throws UniException {
        if(buf == null) {
            throw new UniException("args.buffer.null");
        }
        return attach(buf, 0, buf.length, writable);
    }

    public static NetPacket attach(byte[] buf,
                                   int os, int cnt, boolean writable)
            throws UniException {
        if(buf == null) {
            throw new UniException("args.buffer.null");
        }
        if(os < 0) {
            throw new UniException("args.offset.range");
        }
        if(cnt < 0) {
            throw new UniException("args.count.range");
        }
        if(os + cnt > buf.length) {
            throw new UniException("args.count.range");
        }

        // Unlike copy, this passes the caller's array straight to the constructor.
        NetPacket pkg = new NetPacket(buf, os, cnt);
        // A read-only attach marks the whole region as written so its current contents can be
        // read. A writable attach leaves the write position as the constructor set it.
        if(writable == false) {
            pkg.writePos = cnt;
        }
        return pkg;
    }

    public static NetPacket attach(BaseData bd, boolean writable)
            throws UniException {
        if(bd == null) {
            throw new UniException("args.data.null");
        }
        return attach(bd.getBuffer(), bd.getOffset(), bd.getCount(), writable);
    }

    public static NetPacket attach(BaseData bd, int os, int cnt,
                                   boolean writable)
            throws UniException {
        if(bd == null) {
            throw new UniException("args.data.null");
        }
        if(os < 0) {
            throw new UniException("args.offset.range");
        }
        if(cnt < 0) {
            throw new UniException("args.count.range");
        }
        // os and cnt are relative to bd's region, checked against its count and then shifted by
        // its offset: for bd with offset 10 and count 50, os 5 and cnt 20 attach array indexes 15
        // through 34.
        if(os + cnt > bd.getCount()) {
            throw new UniException("args.count.range");
        }
        byte[] buf = bd.getBuffer();
        os += bd.getOffset();
        return attach(buf, os, cnt, writable);
    }

}
