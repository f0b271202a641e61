package run.kit.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import run.kit.common.UniException;
import run.kit.security.MD5Digest;
import run.kit.security.SHA1Digest;
import run.kit.security.SecurityUtils;
import run.kit.utils.ArrayUtils;
import run.kit.utils.Disposable;

/**
 * 基于byte数组的IO缓冲数据，带有读取位置和写入位置
 * <br>
 * 本实现是<strong>非多线程安全</strong>的
 */
public class IOBuffer extends BaseBuffer implements Disposable {

    /**
     * Positions are relative to offset. Bytes [readPos, writePos) are readable and [writePos,
     * count) are writable, and the methods keep 0 <= readPos <= writePos <= count.
     */
    protected int   readPos = 0;   // 读缓冲区位置
    /**
     * -1 means no mark. The reset methods restore a mark and then drop it.
     */
    protected int   readMark = -1; // 暂存读缓冲区位置
    protected int   writePos = 0;  // 写缓冲区位置
    protected int   writeMark = -1; // 暂存缓冲区位置

    protected IOBuffer() {
    }

    protected IOBuffer(byte[] buf, int start, int length) throws UniException {
        super(buf, start, length);
    }

    /*
     * 构造方法
     */

    /**
     * 根据空间大小构建新的缓冲数据缓存区，内部创建长度一致的数组。
     * @param size 数组初始大小，必须大于0
     * @return 返回构造的IOBuffer实例
     * @throws UniException 如果给定的大小无效(小于等于0)
     */
    public static IOBuffer allocate(int size) throws UniException {
        // 校验参数
        if (size <= 0) {
            throw new UniException("args.length.range");
        }
        // A newly allocated buffer starts empty, with writePos 0 and nothing readable.
        byte[] buffer = new byte[size];
        return new IOBuffer(buffer, 0, size);
    }

    /**
     * 从源数据数组拷贝内容（全部内容）创建IOBuffer
     * @param src 长度足够的源字节数组，不能为null
     * @return 创建并拷贝对应数据的IOBuffer
     * @throws UniException 如果源数组为null
     */
    public static IOBuffer copy(byte[] src) throws UniException {
        if (src == null) {
            throw new UniException("args.src.null");
        }
        return copy(src, 0, src.length);
    }

    /**
     * 从源数据的指定偏移位置开始拷贝指定数量的数据创建新的IOBuffer。属于数据拷贝性操作。
     * @param src 源数据数组，不能为null
     * @param start 开始提取数据的位置(含)
     * @param length 要提取的数据数量，必须大于0
     * @return 新创建并拷贝了指定数据的IOBuffer对象
     * @throws UniException 如果参数非法，比如源数组为null,开始位置或结束位置小于0，提取数量小于等于0，以及超过源数组范围。
     */
    public static IOBuffer copy(byte[] src, int start, int length) throws UniException {
        // 校验参数
        if (src == null) {
            throw new UniException("args.src.null");
        }
        if (start < 0) {
            throw new UniException("args.offset.range");
        }
        if (length <= 0) {
            throw new UniException("args.count.range");
        }
        // 新大小不能大于数组范围
        if (start + length > src.length) {
            throw new UniException("args.count.range");
        }
        // 先创建指定大小的数组，并设置拷贝范围
        byte[] buffer = new byte[length];
        // The bytes are copied, so later changes to src do not reach the new buffer. writePos is
        // set to length so all copied bytes are readable.
        System.arraycopy(src, start, buffer, 0, length);
        // 创建IOBuffer并设置初始范围
        IOBuffer data = new IOBuffer(buffer,0, length);
        // 设置写缓冲位置
        data.writePos = length;
        return data;
    }

    /**
     * 将源数据数组附加到一个IOBuffer中。该方法会将给定数组直接引用。<br>
     * <strong>注意：在IOBuffer未释放前，不要修改源数组，否则会破坏安全性</strong>
     * @param buf 要附加的字节数据数组，不能为null
     * @param empty 如果该指示值为<code>true</code>，初始读写标记都置于开始处，否则初始写标记置于尾部，可读取全部内容
     * @return 创建附加了对应数据的IOBuffer对象
     * @throws UniException 如果源数据数组为null
     */
    public static IOBuffer attach(byte[] buf, boolean empty) throws UniException {
        // 校验参数
        if (buf == null) {
            throw new UniException("args.buffer.null");
        }
        return attach(buf,0, buf.length, empty);
    }

    /**
     * 从源数据数组中指定区间范围创建一个IOBuffer并附加到源数据数组指定区间范围中。该方法会将源数据数组作为IOBuffer的数据缓存使用。<br>
     * <strong>注意：在IOBuffer未释放前，不要修改源数组，否则会破坏安全性</strong>
     * @param buf 源数据数组
     * @param start 开始位置(含)
     * @param length 要提取的数据数量
     * @param empty 如果该指示值为<code>true</code>，初始读写标记都置于开始处，否则初始写标记置于尾部，可读取全部内容
     * @return 创建附加了对应数据的IOBuffer对象
     * @throws UniException 如果源数据数组为null，或开始位置小于0，提取数量小于等于0，以及超过源数组范围。
     */
    public static IOBuffer attach(byte[] buf, int start, int length, boolean empty) throws UniException {
        // 校验参数
        if (buf == null) {
            throw new UniException("args.buffer.null");
        }
        if (start < 0) {
            throw new UniException("args.offset.range");
        }
        if (length <= 0) {
            throw new UniException("args.count.range");
        }
        // 超过源数组范围
        if (start + length > buf.length) {
            throw new UniException("args.count.range");
        }
        // 创建IOBuffer并设置初始范围
        IOBuffer data = new IOBuffer(buf, start, length);
        // 未指示为空，则将写标记置于尾部
        if (!empty) {
            // With empty set, the buffer starts with nothing readable. Otherwise the whole
            // attached range is readable.
            data.writePos = length;
        }
        return data;
    }

    /**
     * 将源数据对象附加到一个新的IOBuffer中。该方法会将源数据对象的内部数组的数组直接引用。<br>
     * <strong>注意：在IOBuffer未释放前，不要修改源数组，否则会破坏安全性</strong>
     * @param src 要附加的源数据对象，不能为null
     * @param empty 如果该指示值为<code>true</code>，初始读写标记都置于开始处，否则初始写标记置于尾部，可读取全部内容
     * @return 创建附加了对应数据的IOBuffer对象
     * @throws UniException 如果源数据对象为null
     */
    public static IOBuffer attach(BaseData src, boolean empty) throws UniException {
        // 校验参数
        if (src == null) {
            throw new UniException("args.data.null");
        }
        // Shares the source's array, and the source's range becomes this buffer's whole range.
        return attach(src.getBuffer(), src.getOffset(), src.getCount(), empty);
    }

    /**
     * 从源数据对象中指定区间范围创建一个IOBuffer并附加到源数据对象的对应指定区间范围中。该方法会将源数据数组作为IOBuffer的数据缓存使用。<br>
     * <strong>注意：在IOBuffer未释放前，不要修改源数组，否则会破坏安全性</strong>
     * @param src 源数据对象
     * @param start 开始位置(含)
     * @param length 要提取的数据数量
     * @param empty 如果该指示值为<code>true</code>，初始读写标记都置于开始处，否则初始写标记置于尾部，可读取全部内容
     * @return 创建附加了对应数据的IOBuffer对象
     * @throws UniException 如果源数据数组为null，或开始位置小于0，提取数量小于等于0，以及超过源数组范围。
     */
    public static IOBuffer attach(BaseData src, int start, int length, boolean empty) throws UniException {
        // 校验参数
        if (src == null) {
            throw new UniException("args.data.null");
        }
        // start and length are relative to src's range. They are checked against its count, then
        // shifted by its offset into array indices.
        if (start < 0) {
            throw new UniException("args.offset.range");
        }
        if (length <= 0) {
            throw new UniException("args.count.range");
        }
        // 父容器超过范围
        if (start + length > src.getCount()) {
            throw new UniException("args.count.range");
        }
        // 调用实际的附加方法
        return attach(src.getBuffer(), src.getOffset() + start, length, empty);
    }


    /*
     * Override Disposable
     */

    /** 销毁并释放内部缓冲区 */
    @Override
    public void dispose() {
        // A second dispose returns here. With count and positions zeroed, ensureReadable and
        // ensureWritable reject every positive length, so reads and writes after dispose throw
        // before touching the array.
        if (buffer == null) {
            return;
        }
        // 清空内部数组(注意：不能调用Clear()或super.clear(),因为clear会抛出异常)
        buffer = null;
        offset = 0;
        count = 0;
        // 重置读写位置
        readPos = 0;
        readMark = -1;
        writePos = 0;
        writeMark = -1;
    }

    /** 检查是否已经销毁 */
    public boolean isDisposed() {
        return buffer == null;
    }

    @Override
    public void clear() throws UniException {
        // Size 0 means only positions and marks are reset; the bytes stay as they are.
        clear(0);
    }

    /** 初始化读写缓冲区标记 */
    public void clear(int size) throws UniException {
        // 重置读写标记为0
        readPos = 0;
        readMark = -1;
        writePos = 0;
        writeMark = -1;
        // 调用基类方法重置字节数组
        if (size > 0) {
            // A positive size passes the range 0..size to the base clear, and a negative size
            // calls the base full clear. A size of 0 only resets positions and marks and keeps the
            // bytes.
            super.clear(0, size);
        } else if (size < 0) {
            super.clear();
        }
    }



    /*
     * Read Position Methods
     */

    /**
     * 获取当前读缓冲区的位置
     * @return 当前读缓冲区的位置指针
     */
    public int getReadPosition() {
        return readPos;
    }

    /**
     * 获取剩余可读的数据缓冲区大小，即 {@link #getWritePosition()} - {@link #getReadPosition()}
     * @return 剩余可读的数据缓冲区大小
     */
    public int getReadRemaining() {
        return writePos - readPos;
    }

    /**
     * 判断是否还存在数据缓冲区可读
     * @return 如果还存在数据缓冲区可读返回true，否则返回false
     */
    public boolean canRead() {
        return writePos > readPos;
    }

    /**
     * 判断缓冲区能否继续读取指定长度的数据
     * @param size 需要读取的长度
     * @return 如果能继续读取指定长度数据返回true，否则返回false
     */
    public boolean Readable(int size) {
        // A size of zero or less always counts as readable.
        return size <= 0 || (writePos - readPos) >= size;
    }

    /**
     * 备份缓冲区当前的读位置，后续可使用 {@link #resetReadPosition()} 还原备份
     * @return 返回自身实例，方便链式调用
     */
    public IOBuffer markReadPosition() {
        readMark = readPos;
        return this;
    }

    /**
     * 恢复读缓冲区位置到前一次备份的位置。如果没有进行过备份，则不会有任何变化
     * @return 返回自身实例，方便链式调用
     */
    public IOBuffer resetReadPosition() {
        // A successful reset consumes the mark, so a second reset does nothing.
        if (readMark >= 0) {
            readPos = readMark;
            // 成功恢复后，重置备份标记
            readMark = -1;
        }
        return this;
    }

    /**
     * 检查是否已经备份了读位置
     * @return 如果已经备份过读位置，返回true，否则返回false
     */
    public boolean readMarked() {
        return readMark >= 0;
    }


    /*
     * Write Position Methods
     */

    /**
     * 获取当前写缓冲区的位置
     * @return 当前写缓冲区的位置指针
     */
    public int getWritePosition() {
        return writePos;
    }

    /**
     * 获取剩余可写的数据缓冲区大小，即 {@link BaseData#getCount()} - {@link #getWritePosition()}
     * @return 剩余可写的数据缓冲区大小
     */
    public int getWriteRemaining() {
        return count - writePos;
    }

    /**
     * 判断是否还存在数据缓冲区可写
     * @return 如果还存在数据缓冲区可写返回true，否则返回false
     */
    public boolean canWrite() {
        return count > writePos;
    }

    /**
     * 判断缓冲区能否继续写入指定长度的数据
     * @param size 需要写入的长度
     * @return 如果能继续写入指定长度的返回true，否则返回false
     */
    public boolean writable(int size) {
        return size <= 0 || (count - writePos) >= size;
    }

    /**
     * 备份缓冲区当前的写位置，后续可使用 {@link #resetWritePosition()} 还原备份
     * @return 返回自身实例，方便链式调用
     */
    public IOBuffer markWritePosition() {
        writeMark = writePos;
        return this;
    }

    /**
     * 恢复缓冲区位置到前一次备份的位置。如果没有进行过备份，则不会有任何变化
     * @return 返回自身实例，方便链式调用
     */
    public IOBuffer resetWritePosition() {
        // As with the read mark, restoring consumes the mark.
        if (writeMark >= 0) {
            writePos = writeMark;
            writeMark = -1;
        }
        return this;
    }

    /**
     * 检查是否已经备份了写位置
     * @return 如果已经备份过写位置，返回true，否则返回false
     */
    public boolean writeMarked() {
        return writeMark >= 0;
    }


    /*
     * Sequence Read Methods
     */

    /**
     * 从读取位置开始读取一个BOOL值，读取该BOOL字节后将根据指令修改读位置(peek为true时不修改)。
     * 该值字节扩展自BYTE，仅在读取时视任何非零值为true。在写入时直接转换为BYTE的0|1写入。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 读取到的BOOL值
     * @throws UniException 如果剩余数据不支持读取BOOL时抛出
     */
    public boolean readBool(boolean peek) throws UniException {
        // Any nonzero byte reads as true, while writeBool stores only 1 or 0.
        return readByte(peek) != 0;
    }

    /**
     * 从读取位置开始读取一个BYTE字节，读取该BYTE字节后将根据指令修改读位置(peek为true时不修改)。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 读取到的BYTE字节
     * @throws UniException 如果剩余数据不支持读取BYTE时抛出
     */
    public byte readByte(boolean peek) throws UniException {
        // 校验范围
        ensureReadable(1);
        // 读取值
        int p = readPos;
        byte result = buffer[offset + p];
        if (!peek) {
            // 修改读位置
            readPos = p + 1;
        }
        return result;
    }

    /**
     * 从读取位置开始读取一个SHORT值，读取该SHORT值字节后将根据指令修改读位置(peek为true时不修改)。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 读取到的SHROT值
     * @throws UniException 如果剩余数据不支持读取SHORT时抛出
     */
    public short readShort(boolean peek) throws UniException {
        // 校验范围
        ensureReadable(2);
        // 读取值
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;
        // The high byte is left sign-extended, which does no harm because the cast to short keeps
        // only the low 16 bits. Bytes 0xFF 0x80 give 0xFFFFFF80, which becomes short -128.
        short result = (short)((buf[pos] << 8) | (buf[pos + 1] & 0xFF));
        if (!peek) {
            // 修改读位置
            readPos = p + 2;
        }
        return result;
    }

    /**
     * 从读取位置开始读取一个INT值，读取该INT值字节后将根据指令修改读位置(peek为true时不修改)。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 读取到的INT值
     * @throws UniException 如果剩余数据不支持读取INT时抛出
     */
    public int readInt(boolean peek) throws UniException {
        // 校验范围
        ensureReadable(4);
        // 读取值
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;
        // Big-endian. Each byte is masked so its sign does not spread into the higher bits. Bytes
        // 01 02 03 04 give 0x01020304, which is 16909060.
        int result =
                (buf[pos] & 0xFF) << 24 |
                (buf[pos+1] & 0xFF) << 16 |
                (buf[pos+2] & 0xFF) << 8 |
                (buf[pos+3] & 0xFF);
        if (!peek) {
            // 修改读位置
            readPos = p + 4;
        }
        return result;
    }

    /**
     * 从读取位置开始读取一个LONG值，读取该LONG值字节后将根据指令修改读位置(peek为true时不修改)。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 读取到的LONG值
     * @throws UniException 如果剩余数据不支持读取LONG时抛出
     */
    public long readLong(boolean peek) throws UniException {
        // 校验范围
        ensureReadable(8);
        // 读取值
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;
        // Each byte is widened to long before masking and shifting. In int arithmetic a shift by
        // 56 would be taken modulo 32, and the high bytes would land in the wrong place.
        long result =
                ((long)buf[pos] & 0xFF) << 56 |
                ((long)buf[pos+1] & 0xFF) << 48 |
                ((long)buf[pos+2] & 0xFF) << 40 |
                ((long)buf[pos+3] & 0xFF) << 32 |
                ((long)buf[pos+4] & 0xFF) << 24 |
                ((long)buf[pos+5] & 0xFF) << 16 |
                ((long)buf[pos+6] & 0xFF) << 8 |
                ((long)buf[pos+7] & 0xFF);
        if (!peek) {
            // 修改读位置
            readPos = p + 8;
        }
        return result;
    }

    /**
     * 从读取位置开始读取指定数量的字节(填充至指定数组全长)，读取该字节数量后将根据指令修改读位置(peek为true时不修改)。
     * 注意：如果数量大于剩余可读字节，则会抛出异常
     * @param dst 用于接收字节的数组，不能为null
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果数组为空，或经过偏移后的小于要读取的长度时抛出
     */
    public IOBuffer readBytes(byte[] dst, boolean peek) throws UniException {
        return readBytes(dst, 0, dst.length, peek);
    }

    /**
     * 从读取位置开始读取指定数量的字节(填充至指定数组范围)，读取该字节数量后将根据指令修改读位置(peek为true时不修改)。
     * 注意：如果数量大于剩余可读字节，则会抛出异常
     * @param dst 用于接收字节的数组，不能为null
     * @param offset 接收字节的起始填充位置
     * @param count 要读取的字节数量
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果数组为空，或经过偏移后的小于要读取的长度时抛出
     */
    public IOBuffer readBytes(byte[] dst, int offset, int count, boolean peek) throws UniException {
        // 校验参数
        if (dst == null) {
            throw new UniException("args.dst.null");
        }
        if (offset < 0) {
            throw new UniException("args.offset.range");
        }
        if (count < 0) {
            throw new UniException("args.count.range");
        }
        if (offset + count > dst.length) {
            throw new UniException("args.count.range");
        }
        // A count of 0 skips the range check and leaves readPos unchanged.
        if (count > 0) {
            // 校验范围
            ensureReadable(count);
            // 读取值
            int p = readPos, pos = this.offset + p;
            System.arraycopy(buffer, pos, dst, offset, count);
            if (!peek) {
                // 修改读位置
                readPos = p + count;
            }
        }
        return this;
    }

    /**
     * 从读取位置开始读取指定数量的字节到目标数据对象中，读取该字节数量后将根据指令修改读位置(peek为true时不修改)。
     * 注意：如果数量大于剩余可读字节，则会抛出异常
     * @param data 用于接收字节的数据对象，不能为null
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果数据对象为空，或经过偏移后的小于要读取的长度时抛出
     */
    public IOBuffer readTo(BaseData data, boolean peek) throws UniException {
        if (data == null) {
            throw new UniException("args.data.null");
        }
        return readBytes(data.getBuffer(), data.getOffset(), data.getCount(), peek);
    }

    /**
     * 从读取位置开始读取指定数量的字节到目标数据对象中，读取该字节数量后将根据指令修改读位置(peek为true时不修改)。
     * 注意：如果数量大于剩余可读字节，则会抛出异常
     * @param data 用于接收字节的数据对象，不能为null
     * @param offset 接收字节的起始填充位置
     * @param count 要读取的字节数量
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果数据对象为空，或经过偏移后的超过其范围，或者数量大于剩余可读字节时抛出
     */
    public IOBuffer readTo(BaseData data, int offset, int count, boolean peek) throws UniException {
        // 校验参数
        if (data == null) {
            throw new UniException("args.data.null");
        }
        if (offset < 0) {
            throw new UniException("args.offset.range");
        }
        if (count < 0) {
            throw new UniException("args.count.range");
        }
        if (offset + count > data.getCount()) {
            throw new UniException("args.data.range");
        }
        // offset is relative to data's range and becomes an array index by adding data's offset.
        return readBytes(data.getBuffer(), data.getOffset() + offset, count, peek);
    }

    /**
     * 从当前读取位置开始提取全部剩余可读字节，按UTF-8解码为字符串后返回，读取后根据指令更新读位置(peek为true时不修改)。
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 解码得到的字符串
     * @throws UniException 如果不支持UTF-8解码时抛出
     */
    public String readUTF8(boolean peek) throws UniException {
        // 整个可读缓冲区的长度
        int length = writePos - readPos;
        // Reads everything from readPos up to writePos. An empty range gives "".
        return readUTF8(length, peek);
    }

    /**
     * 从当前读取位置开始提取指定长度的字节，按UTF-8解码为字符串后返回，读取该长度的字节后根据指令更新读位置(peek为true时不修改)。
     * @param length 要读取的字节长度
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 解码得到的字符串，长度为0时返回空字符串
     * @throws UniException 如果长度参数小于0，剩余可读字节不足，或不支持UTF-8解码时抛出
     */
    public String readUTF8(int length, boolean peek) throws UniException {
        // 参数检查
        if (length < 0) {
            throw new UniException("args.length.range");
        }
        if (length == 0) {
            // Zero length returns "" without a range check and leaves readPos unchanged.
            return "";
        }
        // 参数检查
        ensureReadable(length);
        // 先读取字节
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;

        // 解码字符串
        String result;
        try {
            // Decoding happens before readPos moves, so an exception leaves the position
            // unchanged. Malformed UTF-8 does not throw here, because this String constructor
            // substitutes replacement characters.
            result = new String(buf, pos, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UniException(e);
        }
        // 需要更新读位置
        if (!peek) {
            readPos = p + length;
        }
        return result;
    }

    /**
     * 从当前读取位置开始提取指定长度的字节，需要MD5消息摘要后返回，读取该长度的字节后根据指令更新读位置(peek为true时不修改)。
     * @param length 要读取的字节长度
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 计算指定长度IOBuffer可读缓冲区字节数组的MD5摘要
     * @throws UniException 如果长度参数小于0，或内部者不支持计算MD5摘要时抛出
     * @see SecurityUtils#getMD5Bytes(byte[], int, int)
     */
    public MD5Digest readMD5(int length, boolean peek) throws UniException {
        // 参数检查
        if (length < 0) {
            throw new UniException("args.length.range");
        }
        if (length == 0) {
            // Zero length returns the shared EMPTY constant without hashing, checking range or
            // moving readPos.
            return MD5Digest.EMPTY;
        }
        // 参数检查
        ensureReadable(length);
        // 先读取字节
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;
        // 计算摘要
        byte[] digest = SecurityUtils.getMD5Bytes(buf, pos, length);
        // 计算并返回摘要对象
        MD5Digest result = new MD5Digest(digest);
        // 需要更新读位置
        if (!peek) {
            readPos = p + length;
        }
        return result;
    }

    /**
     * 从当前读取位置开始提取指定长度的字节，需要SHA1消息摘要后返回，读取该长度的字节后根据指令更新读位置(peek为true时不修改)。
     * @param length 要读取的字节长度
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 计算指定长度IOBuffer可读缓冲区字节数组的SHA1摘要
     * @throws UniException 如果长度参数小于0，或内部者不支持计算SHA1摘要时抛出
     * @see SecurityUtils#getSHA1Bytes(byte[], int, int)
     */
    public SHA1Digest readSHA1(int length, boolean peek) throws UniException {
        // 参数检查
        if (length < 0) {
            throw new UniException("args.length.range");
        }
        if (length == 0) {
            // Zero length returns the shared EMPTY constant without hashing, checking range or
            // moving readPos.
            return SHA1Digest.EMPTY;
        }
        // 参数检查
        ensureReadable(length);
        // 先读取字节
        byte[] buf = buffer;
        int p = readPos, pos = offset + p;
        // 计算摘要
        byte[] digest = SecurityUtils.getSHA1Bytes(buf, pos, length);
        // 计算并返回摘要对象
        SHA1Digest result = new SHA1Digest(digest);
        // 需要更新读位置
        if (!peek) {
            readPos = p + length;
        }
        return result;
    }

    /**
     * 从当前读取位置开始提取所有剩余的缓冲区内容写入输出流，读取完成后根据指令更新读位置(peek为true时不修改)。
     * @param stream 用于写入数据的目标输出流，不能为null
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果要写入目标流为null时抛出
     */
    public IOBuffer readTo(OutputStream stream, boolean peek) throws UniException {
        int length = writePos - readPos;
        // Sends everything from readPos up to writePos. An empty range writes nothing.
        return readTo(stream, length, peek);
    }

    /**
     * 从当前读取位置开始提取指定长度的字节写入输出流，读取完成后根据指令更新读位置(peek为true时不修改)。
     * @param stream 用于写入数据的目标输出流，不能为null
     * @param length 要写入的数据长度
     * @param peek 指示是否只偷看，即不修改读位置。如果为true，则不修改读位置索引，否则会修改读位置索引
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果要写入目标流为null时抛出
     */
    public IOBuffer readTo(OutputStream stream, int length, boolean peek) throws UniException {
        // 校验参数
        if (stream == null) {
            throw new UniException("args.stream.null");
        }
        if (length < 0) {
            throw new UniException("args.length.range");
        }
        if (length > 0) {
            // 读取前检查范围
            ensureReadable(length);
            byte[] buf = buffer;
            // 待拷贝到目标的起始数据位
            int p = readPos, pos = offset + p;
            try {
                // readPos moves only after the stream has accepted the bytes, so an IOException
                // leaves the position where it was.
                stream.write(buf, pos, length);
            } catch (IOException e) {
                throw new UniException(e);
            }
            // 写入成功后才移动读位置
            if (!peek) {
                readPos = p + length;
            }
        }
        return this;
    }


    /*
     * Sequence Read Single Methods
     */

    /**
     * 判断当前剩余的可读字节是否与给定数组相等
     * @param bytes 给定的数组。
     * @return 如果字节完全相等，返回true，否则返回false
     */
    public boolean readableEquals(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        return readableEquals(bytes, 0, bytes.length);
    }

    /**
     * 判断当前剩余的可读字节是否与给定数组范围的字节相等
     * @param bytes 给定的数组。
     * @param offset 给定数组的起始位置。
     * @param count 要比较的数量
     * @return 如果字节完全相等，返回true，否则返回false
     */
    public boolean readableEquals(byte[] bytes, int offset, int count) {
        // 校验参数
        if (bytes == null) {
            return false;
        }
        int len = bytes.length;
        if (offset < 0 || count < 0 || offset + count > len) {
            return false;
        }
        // 比较长度
        int readable = writePos - readPos;
        // An empty readable range equals only a zero-length slice. Otherwise the lengths must
        // match exactly before any bytes are compared.
        if (readable == 0) {
            return count == 0;
        }
        if (readable != count) {
            return false;
        }
        // 逐字节比较
        byte[] dst = this.buffer;
        int dstOffset = this.offset + readPos;
        for (int i = 0; i < count; ++i) {
            if (dst[dstOffset + i] != bytes[offset + i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前剩余的可读字节是否与给定IOBuffer的可读字节相等
     * @param buffer 给定的IOBuffer对象。
     * @return 如果字节完全相等，返回true，否则返回false
     */
    public boolean readableEquals(IOBuffer buffer) {
        if (buffer == null) {
            return false;
        }
        int pos = buffer.readPos;
        // Compares against the other buffer's readable bytes, turned into an absolute index in its
        // array. The other buffer's positions are not changed.
        return readableEquals(buffer.buffer, buffer.offset + pos, buffer.writePos - pos);
    }

    /**
     * 判断当前剩余的可读字节的起始字节是否与给定的字节数组的前缀字节相等
     * @param bytes 给定的字节数组
     * @return 如果当前字节的起始字节与给定的前缀字节数组内容完全相等，返回true，否则返回false
     */
    public boolean startsWith(byte[] bytes) {
        if (bytes == null) {
            return false;
        }
        return startsWith(bytes, 0, bytes.length);
    }

    /**
     * 判断当前剩余的可读字节的起始字节是否与给定的字节数组的前缀字节相等
     * @param bytes 给定的字节数组
     * @param offset 给定数组的起始位置。
     * @param count 要比较的数量
     * @return 如果当前字节的起始字节与给定的前缀字节数组内容完全相等，返回true，否则返回false
     */
    public boolean startsWith(byte[] bytes, int offset, int count) {
        // 校验参数
        if (bytes == null) {
            return false;
        }
        int len = bytes.length;
        if (offset < 0 || count < 0 || offset + count > len) {
            return false;
        }
        int readable = writePos - readPos;
        // A zero count with readable bytes present falls through the loop and returns true,
        // because an empty prefix always matches.
        if (readable == 0) {
            return count == 0;
        }
        if (readable < count) {
            return false;
        }

        // 逐字节比较
        byte[] dst = this.buffer;
        int dstOffset = this.offset + readPos;
        for (int i = 0; i < count; ++i) {
            if (dst[dstOffset + i] != bytes[offset + i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前剩余的可读字节的起始字节是否与给定的前缀字节数组的前缀字节相等
     * @param buffer 给定的前缀IOBuffer对象
     * @return 如果当前字节的起始字节与给定的前缀字节数组内容完全相等，返回true，否则返回false
     */
    public boolean startsWith(IOBuffer buffer) {
        if (buffer == null) {
            return false;
        }
        int pos = buffer.readPos;
        return startsWith(buffer.buffer, buffer.offset + pos, buffer.writePos - pos);
    }

    /**
     * 计算可读缓冲区字节内容的HashCode，以1作为计算初值
     * @return 如果可读区段有数据，返回计算的HashCode，否则返回0
     * @throws UniException 如果计算HashCode时，区间范围存在异常时抛出
     */
    public int readableHashCode() throws UniException {
        return readableHashCode(1);
    }

    /**
     * 计算可读缓冲区字节内容的HashCode，自定义计算初值
     * @param ini 用于计算HashCode的初值
     * @return 如果可读区段有数据，返回计算的HashCode，否则返回0
     * @throws UniException 如果计算HashCode时，区间范围存在异常时抛出
     */
    public int readableHashCode(int ini) throws UniException {
        // 获取有效部分长度
        int length = writePos - readPos;
        // An empty readable range returns 0, not ini.
        if (length == 0) {
            return 0;
        }
        // 调用工具类的方法
        return ArrayUtils.hashCode(this.buffer, this.offset + readPos, length, ini);
    }


    /*
     * Sequence Read Union Methods
     */

    /**
     * 丢弃已读取的数据。该方法将向前覆盖数据，并校正读写缓冲区标记。
     * @param count 要丢弃的字节数量。该参数应该小于等于当前缓冲区读位置。
     * 如果该参数值小于等于0或大于读位置，则丢弃全部已经读取的数据。
     * @return 返回自身对象，方便进行链式操作
     */
    public IOBuffer readDiscard(int count) {
        // 先计算丢弃长度，如果为0则直接返回
        int pos = readPos;
        // Nothing has been read, so there is nothing to discard.
        if (pos == 0) {
            return this;
        }
        // 以写缓冲区位置为长度标准
        int length = writePos;
        if (length == 0) { // 不应该为0
            return this;
        }
        // 如果要丢弃的数量为0，则丢弃全部已读数据。
        if (count <= 0 || count > pos) {
            // A zero or negative count, or one beyond readPos, discards everything already read.
            // Unread bytes are never discarded.
            count = pos;
        }

        // Bytes [count, writePos) move to the front and both positions shift down by count.
        // Example: readPos 6, writePos 10 and count 0 make count 6, so 4 bytes move to 0..3,
        // readPos becomes 0 and writePos 4. When rem is 0, every written byte was already read, so
        // all positions and marks reset instead.
        int rem = length - count;
        // 有剩余(待保留)数据
        if (rem > 0) {
            // 丢弃(从读位置起向前覆盖写入)
            System.arraycopy(buffer, offset + count, buffer, offset, rem);
            // 修改读写标记，因为进行了覆盖丢弃，读缓冲区位置向前移动丢弃的长度
            readPos = pos - count;
            // 读标记是<0或者大于0的，如果没被丢弃，则也需要相应调整
            if (readMark >= 0) {
                // A read mark below count points into discarded bytes, so it is dropped. Otherwise
                // it moves down by count, like readPos.
                if (readMark < count) {
                    // 该读标记已经被丢弃，标记失效
                    readMark = -1;
                } else {
                    // 调整至新的读标记位置
                    readMark = readMark - count;
                }
            }
            // 修正写缓冲区位置和缓存区标记
            writePos = rem;
            // The write mark shifts by the same amount as writePos.
            if (writeMark >= 0) {
                writeMark = writeMark - count;
            }
        } else {
            // 没有剩余(待保留)数据
            // 读写缓存区直接重置
            readPos = 0;
            readMark = -1;
            writePos = 0;
            writeMark = -1;
        }
        return this;
    }

    /**
     * 跳过指定数量的可读数据。该方法直接推进缓冲区读取位置。
     * @param n 要跳过的字节数量。如果该参数值小于等于0或超过剩余可读数量，则跳过全部可读数据。
     * 该方法不会修改可跳过的数据范围，只会修改读指针。
     * @return 返回实际跳过的字节数量
     */
    public int readSkip(int n) {
        int length = writePos;
        if (length == 0) {
            return 0;
        }
        // 注意：必须从写位置计算起，因为可能在读取完毕后还需要处理数据
        int pos = readPos, rem = length - pos;
        if (rem == 0) {
            // 读取完毕数据后才调用该方法
            return 0;
        }
        // A zero or negative n, or one larger than what remains, skips to writePos. The return
        // value is the number actually skipped.
        if (n <= 0 || n > rem) {
            // 如果要跳过的数量为0，则跳过全部可读数据。
            n = rem;
        }

        // 推进读取位置
        readPos = pos + n;
        return n;
    }


    /*
     * Sequence Write Single Methods
     */

    /**
     * 向写入位置开始写入一个BOOL值，写入该BOOL字节后将移动写位置。
     * 该值本质是BYTE扩展，写入时以1|0代表值，读取时非0即为true
     * @param value 写入的BOOL值
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果缓冲区数据不支持写入BOOL时抛出。该异常不应发生，因为应该事先扩展好容量
     */
    public IOBuffer writeBool(boolean value) throws UniException {
        // 转换为BYTE写入
        return writeByte(value ? (byte)1 : (byte)0);
    }

    /**
     * 向写入位置开始写入一个BYTE值，写入该BYTE字节后将移动写位置。
     * @param value 写入的BYTE值
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果缓冲区数据不支持写入BYTE时抛出。该异常不应发生，因为应该事先扩展好容量
     */
    public IOBuffer writeByte(int value) throws UniException {
        // 校验范围
        ensureWritable(1);
        // 写入值
        int p = writePos, pos = offset + p;
        // 移动写位置
        writePos = p + 1;
        // The range was already checked, so advancing writePos before the store cannot take it
        // past count. Only the low 8 bits of value are stored.
        buffer[pos] = (byte)value;
        return this;
    }

    /**
     * 向写入位置开始写入一个SHORT值，写入该SHORT值后将移动写位置。
     * @param value 写入的SHROT
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果缓冲区数据不支持写入SHROT时抛出。该异常不应发生，因为应该事先扩展好容量
     */
    public IOBuffer writeShort(int value) throws UniException {
        // 校验范围
        ensureWritable(2);
        // 写入值
        byte[] buf = this.buffer;
        int p = writePos, pos = offset + p;
        // 移动写位置
        writePos = p + 2;
        // Big-endian. Only the low 16 bits of value are written, so 0x12345 is stored as 23 45.
        buf[pos] = (byte)(value >> 8);
        buf[pos + 1] = (byte)(value);
        return this;
    }

    /**
     * 向写入位置开始写入一个INT值，写入该INT值后将移动写位置。
     * @param value 写入的INT
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果缓冲区数据不支持写入INT时抛出。该异常不应发生，因为应该事先扩展好容量
     */
    public IOBuffer writeInt(int value) throws UniException {
        // 校验范围
        ensureWritable(4);
        // 写入值
        byte[] buf = this.buffer;
        int p = writePos, pos = offset + p;
        // 移动写位置
        writePos = p + 4;
        buf[pos] = (byte)(value >> 24);
        buf[pos + 1] = (byte)(value >> 16);
        buf[pos + 2] = (byte)(value >> 8);
        buf[pos + 3] = (byte)(value);
        return this;
    }

    /**
     * 向写入位置开始写入一个LONG值，写入该LONG值后将移动写位置。
     * @param value 写入的LONG
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果缓冲区数据不支持写入LONG时抛出。该异常不应发生，因为应该事先扩展好容量
     */
    public IOBuffer writeLong(long value) throws UniException {
        // 校验范围
        ensureWritable(8);
        // 写入值
        byte[] buf = this.buffer;
        int p = writePos, pos = offset + p;
        // 移动写位置
        writePos = p + 8;
        // Most significant byte first, matching the order readLong expects.
        buf[pos] = (byte)(value >> 56);
        buf[pos + 1] = (byte)(value >> 48);
        buf[pos + 2] = (byte)(value >> 40);
        buf[pos + 3] = (byte)(value >> 32);
        buf[pos + 4] = (byte)(value >> 24);
        buf[pos + 5] = (byte)(value >> 16);
        buf[pos + 6] = (byte)(value >> 8);
        buf[pos + 7] = (byte)(value);
        return this;
    }


    /*
     * Sequence Write Union Methods
     */

    /**
     * 向写入位置开始写入指定数组中的所有字节，全部写入到字节数据后移动写位置。
     * 注意：如果数组长度大于剩余可写缓冲区字节，方法可能抛出异常
     * @param src 源数组，不能为null，而且要用目标要写入的有效数据
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果源数据为null，或者缓冲区数据不支持写入全部数据时抛出。
     */
    public IOBuffer writeBytes(byte[] src) throws UniException {
        if (src == null) {
            throw new UniException("args.src.null");
        }
        return writeBytes(src, 0, src.length);
    }

    /**
     * 向写入位置开始写入指定数组中指定范围的所有字节，全部写入到字节数据后移动写位置。
     * @param src 源数组，不能为null，而且必须有给定的数量数据
     * @param offset 源数组提取数据的起始位置
     * @param count 要写入的数据数量
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果源数据为null，或源数据数量不足等情况，或者缓冲区数据不支持写入全部数据时抛出。
     */
    public IOBuffer writeBytes(byte[] src, int offset, int count) throws UniException {
        // 校验参数
        if (src == null) {
            throw new UniException("args.src.null");
        }
        if (offset < 0) {
            throw new UniException("args.offset.range");
        }
        if (count < 0) {
            throw new UniException("args.count.range");
        }
        if (offset + count > src.length) {
            throw new UniException("args.count.range");
        }

        if (count > 0) {
            // 写入前检查范围
            ensureWritable(count);
            // 写入数据
            byte[] buf = this.buffer;
            int p = writePos, pos = this.offset + p;
            System.arraycopy(src, offset, buf, pos, count);
            // 写入完成后再移动写位置
            writePos = p + count;
        }
        return this;
    }

    /**
     * 向写入位置开始写入数据对象中指定范围的所有字节，全部写入到字节数据后移动写位置。
     * @param src 源数据对象，不能为null，而且必须有要用目标要写入的有效数据
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果源数据对象为null，或源数据数量不足等情况，或者缓冲区数据不支持写入全部数据时抛出。
     */
    public IOBuffer write(BaseData src) throws UniException {
        if (src == null) {
            throw new UniException("args.data.null");
        }
        return writeBytes(src.getBuffer(), src.getOffset(), src.getCount());
    }

    /**
     * 从指定的输入流中读取指定数量的字节，全部写入到数据后移动写位置。
     * @param src 数据原输入流，不能为null
     * @param count 要写入的数据数量
     * @return 返回自身对象，方便进行链式操作
     * @throws UniException 如果源数据为null，或源数据数量不足等情况，或者缓冲区数据不支持写入全部数据时抛出。
     */
    public IOBuffer write(InputStream src, int count) throws UniException {
        // 校验参数
        if (src == null) {
            throw new UniException("args.stream.null");
        }
        if (count < 0) {
            throw new UniException("args.length.range");
        }

        // writePos moves only after all count bytes have arrived. A count of 0 reads nothing from
        // the stream.
        if (count > 0) {
            // 写入前检查范围
            ensureWritable(count);
            byte[] buf = this.buffer;
            // 当前写缓冲区位置
            int p = writePos, pos = offset + p, rem = count;

            try {
                int r;
                // 循环读取
                do{
                    // A single read may return fewer bytes than asked, so reading repeats into the
                    // advancing slot until count bytes have arrived.
                    r = src.read(buf, pos, rem);
                    // Ending early throws with writePos unchanged, so the partly filled bytes stay
                    // beyond the write position and are not readable.
                    if (r < 0) {
                        // 输入流提前结束，数据数量不足
                        throw new UniException("args.length.range");
                    }
                    if (r == 0) {
                        continue;
                    }
                    pos += r;
                    rem -= r;
                } while(rem > 0);
            } catch (IOException e) {
                throw new UniException(e);
            }

            // 写入完成后再移动写位置
            writePos = p + count;
        }
        return this;
    }

    /**
     * 跳过全部剩余可写空间。该方法直接推进缓冲区写入位置。
     * 注意：该方法不会修改可提取的数据范围。
     * @return 返回实际跳过的字节数量
     */
    public int writeSkip() {
        return writeSkip(0);
    }

    /**
     * 跳过指定数量的可写空间。该方法直接推进缓冲区写入位置。
     * 注意：该方法不会修改可提取的数据范围。
     * @param n 要跳过的字节数量。该参数应该小于等于当前缓冲区可写入大小。
     * 如果该参数值小于等于0或超过可写入大小，则跳过全部可写空间。
     * @return 返回实际跳过的字节数量
     */
    public int writeSkip(int n) {
        int p = writePos, length = count;
        // A full buffer has nothing to skip.
        if (p == length) {
            return 0;
        }
        int rem = length - p;
        // A zero or negative n, or one beyond the free space, skips to count. Skipped bytes are
        // not written, so whatever the array already holds there becomes readable.
        if (n <= 0 || n > rem) {
            // 如果要跳过的数量为0，则跳过全部可写空间。
            n = rem;
        }
        // 推进写取位置
        writePos = p + n;
        return n;
    }


    /*
     * Protected Methods
     */

    /**
     * 确保可读取指定长度的字节，如果剩余可读字节小于指定要求，则抛出异常
     * @param length 要求可读取长度
     * @throws UniException 如果缓冲区剩余的可读字节长度小于要求的时抛出
     */
    protected void ensureReadable(int length) throws UniException {
        // A negative length always passes, so callers reject negative lengths before calling.
        // Length 0 passes even on a disposed buffer.
        if (writePos - readPos < length) {
            throw new UniException("fields.readable.range");
        }
    }

    /**
     * 确保可写入指定长度的字节，如果剩余可写字节小于指定要求，则抛出异常
     * @param length 要求可写入长度
     * @throws UniException 如果缓冲区剩余的可写字节长度小于要求的时抛出
     */
    protected void ensureWritable(int length) throws UniException {
        // The same rule applies on the write side, where free space is count - writePos.
        if (count - writePos < length) {
            throw new UniException("fields.writable.range");
        }
    }

}
