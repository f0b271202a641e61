/*
 * Converts between bytes and Base58 text by treating the selected bytes as one big-endian unsigned
 * number and rewriting it in base 58, or the reverse, using the encodes and decodes tables
 * inherited from X58Base. Leading zero bytes carry no numeric value, so each is kept as one
 * digit-0 character, and each leading digit-0 character turns back into one zero byte. Both
 * directions use repeated long division on a scratch copy, through divmod58 and divmod256, so the
 * caller's array is not changed. Range errors throw UniException with args.data.range, and
 * characters outside ASCII or outside the table throw args.data.invalid; the valid methods answer
 * the same questions with false instead of throwing.
 */
package run.kit.codec;

import run.kit.common.UniException;

/**
 * Base58编解码工具集。
 */
public class Base58 extends X58Base {

    /**
     * 基数256。
     */
    private static final int radix256 = 256;

    /**
     * 基数58。
     */
    private static final int radix58 = 58;

    /**
     * 构造方法。
     */
    public Base58() {
        super();
    }

    /**
     * 编码数据。
     * 
     * @param _data
     *            数据
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断封装
     */
    public static String encode(final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return encode(null, _data, 0, _data.length);
    }

    /**
     * 编码数据。
     * 
     * @param _buffer
     *            字符串缓冲区
     * @param _data
     *            数据
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断封装
     */
    public static String encode(final StringBuilder _buffer, final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return encode(_buffer, _data, 0, _data.length);
    }

    /**
     * 编码数据。
     * 
     * @param _buffer
     *            字符串缓冲区
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断封装
     */
    public static String encode(final StringBuilder _buffer, final byte[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLength = _data.length;
        final int dataEnd = _off + _len;

        if ((_off < 0) || (_len < 0) || dataEnd > dataLength) {
            throw new UniException("args.data.range");
        }

        // Empty input yields an empty string, and a supplied buffer is cleared so it holds no
        // earlier contents; decode, by contrast, returns null for empty input.
        if (_len == 0) {
            if (_buffer != null) {
                _buffer.setLength(0);
            }

            return "";
        }

        // 未提供缓冲区时新建，否则清空后复用
        StringBuilder _builder;
        if (_buffer == null) {
            // Each byte needs at most about 1.37 digits, since log 256 / log 58 is about 1.37, so
            // a starting capacity of twice the byte count is usually enough.
            _builder = new StringBuilder(_len << 1);
        } else {
            _builder = _buffer;
            _builder.setLength(0);
        }

        // 复制数据
        final byte[] dataCopy = copyOfRange(_data, _off, dataEnd);

        // 统计前缀零个数
        int zeroCount;
        // Counts the zero bytes at the front of the range; the division loop skips them, and they
        // are restored as padding characters at the end. The copy above is needed because divmod58
        // overwrites its input with the quotient.
        for (zeroCount = 0; zeroCount < _len; ++zeroCount) {
            if (dataCopy[zeroCount] != 0) {
                break;
            }
        }

        final char[] charPool = encodes;

        byte mod58;
        // Each pass divides the remaining number by 58 in place and appends the remainder as the
        // next digit, least significant first. i moves on only once the front byte has been
        // divided down to zero, and a byte up to 255 can take two passes, so digits come out
        // faster than i advances. Example: bytes 01 00 (256) give remainder 24 with quotient bytes
        // 00 04, then remainder 4, so digits 24 and 4 are appended; reversed they read 4, 24, and
        // 4*58+24 = 256.
        for (int i = zeroCount; i < _len; /* */) {
            // 求余数
            mod58 = divmod58(dataCopy, i, _len - i);

            // 前缀零复位
            if (dataCopy[i] == 0) {
                ++i;
            }

            // 从池中获得数据
            _builder.append(charPool[mod58]);
        }

        // 每个前缀零对应一个首字符
        if (zeroCount > 0) {
            // The pad character is the table entry for digit 0. It is appended after all value
            // digits so that it leads the string once the builder is reversed.
            final char padChar = charPool[0];
            for (--zeroCount; zeroCount >= 0; --zeroCount) {
                _builder.append(padChar);
            }
        }

        // 翻转字符串并转换为字符串
        return _builder.reverse().toString();
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return decode(_data, 0, _data.length);
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final byte[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLength = _data.length;
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > dataLength) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        final byte[] dataCopy = new byte[_len];

        byte charCode;
        byte charOrdinal;

        // Each input byte is mapped to its digit value through the decodes table. A negative byte
        // (non-ASCII) is rejected before it is used as an index, since a negative index would
        // throw ArrayIndexOutOfBoundsException. A table entry below 0 marks a character outside
        // the alphabet.
        for (int i = 0, p = _off; i < _len; ++i, ++p) {
            charCode = _data[p];

            // 非ASCII字符
            if (charCode < 0) {
                throw new UniException("args.data.invalid");
            }

            charOrdinal = charPool[charCode];

            // 字符不在表中
            if (charOrdinal < 0) {
                throw new UniException("args.data.invalid");
            }

            dataCopy[i] = charOrdinal;
        }

        // 获得前缀0个数
        int zeroCount;
        // Leading digit-0 characters are counted so that each can become one zero byte in the
        // result; the division below starts after them.
        for (zeroCount = 0; zeroCount < _len; ++zeroCount) {
            if (dataCopy[zeroCount] != 0) {
                break;
            }
        }

        byte mod256;
        // The result never needs more bytes than there are digits, because every digit is below 58
        // and so below 256. A buffer of len bytes, filled from the end, is therefore large enough.
        final byte[] retCopy = new byte[_len];

        int j = _len;
        int i = zeroCount;

        // Each pass divides the base-58 digit array by 256 in place and stores the remainder at
        // the back of retCopy as the next byte, least significant first. The front digit is below
        // 58, so its quotient by 256 is always 0; i therefore advances on every pass, exactly len
        // - zeroCount bytes are written, and j ends equal to zeroCount. Example: digits 4, 24
        // (256) first give remainder 0 and digits 0, 1, then remainder 1, so retCopy ends with 01
        // 00.
        while (i < _len) {
            // 求余数
            mod256 = divmod256(dataCopy, i, _len - i);

            // 前缀零复位
            if (dataCopy[i] == 0) {
                ++i;
            }

            // 存储数据
            retCopy[--j] = mod256;
        }

        // 跳过结果中的前缀零
        while (j < _len && retCopy[j] == 0) {
            ++j;
        }

        // Zero bytes that only reflect the number's size are skipped. Stepping back zeroCount
        // places then takes in exactly one zero byte per leading digit-0 character; every slot
        // before j is zero, either never written or just skipped. In the example above j stays 0
        // and the copy is 01 00.
        return copyOfRange(retCopy, j - zeroCount, _len);
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final char[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return decode(_data, 0, _data.length);
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final char[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLength = _data.length;
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > dataLength) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        final byte[] dataCopy = new byte[_len];

        char charCode;
        byte charOrdinal;

        for (int i = 0, p = _off; i < _len; ++i, ++p) {
            charCode = _data[p];

            // 超出ASCII范围
            if (charCode >= '\u0080') {
                throw new UniException("args.data.invalid");
            }

            charOrdinal = charPool[charCode];

            // 字符不在表中
            if (charOrdinal < 0) {
                throw new UniException("args.data.invalid");
            }

            dataCopy[i] = charOrdinal;
        }

        // 获得前缀0个数
        int zeroCount;
        for (zeroCount = 0; zeroCount < _len; ++zeroCount) {
            if (dataCopy[zeroCount] != 0) {
                break;
            }
        }

        byte mod256;
        final byte[] retCopy = new byte[_len];

        int j = _len;
        int i = zeroCount;

        while (i < _len) {
            // 求余数
            mod256 = divmod256(dataCopy, i, _len - i);

            // 前缀零复位
            if (dataCopy[i] == 0) {
                ++i;
            }

            // 存储数据
            retCopy[--j] = mod256;
        }

        // 跳过结果中的前缀零
        while (j < _len && retCopy[j] == 0) {
            ++j;
        }

        // Same restoration of leading zero bytes as in the byte[] overload.
        return copyOfRange(retCopy, j - zeroCount, _len);
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final CharSequence _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return decode(_data, 0, _data.length());
    }

    /**
     * 解码数据。
     * 
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 数据
     * 
     * @throws UniException
     *             中断封装
     */
    public static byte[] decode(final CharSequence _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLength = _data.length();
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > dataLength) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        final byte[] dataCopy = new byte[_len];

        char charCode;
        byte charOrdinal;

        // Reads each char through charAt; otherwise the steps match the char[] overload one for
        // one.
        for (int i = 0, p = _off; i < _len; ++i, ++p) {
            charCode = _data.charAt(p);

            // 超出ASCII范围
            if (charCode >= '\u0080') {
                throw new UniException("args.data.invalid");
            }

            charOrdinal = charPool[charCode];

            // 字符不在表中
            if (charOrdinal < 0) {
                throw new UniException("args.data.invalid");
            }

            dataCopy[i] = charOrdinal;
        }

        // 获得前缀0个数
        int zeroCount;
        for (zeroCount = 0; zeroCount < _len; ++zeroCount) {
            if (dataCopy[zeroCount] != 0) {
                break;
            }
        }

        byte mod256;
        final byte[] retCopy = new byte[_len];

        int j = _len;
        int i = zeroCount;

        while (i < _len) {
            // 求余数
            mod256 = divmod256(dataCopy, i, _len - i);

            // 前缀零复位
            if (dataCopy[i] == 0) {
                ++i;
            }

            // 存储数据
            retCopy[--j] = mod256;
        }

        // 跳过结果中的前缀零
        while (j < _len && retCopy[j] == 0) {
            ++j;
        }

        return copyOfRange(retCopy, j - zeroCount, _len);
    }

    /**
     * 字符组是不是合法的Base58。
     * 
     * @param _data
     *            数据
     * 
     * @return 是否合法
     */
    public static boolean valid(final char[] _data) {

        if (_data == null) {
            return false;
        }

        return valid(_data, 0, _data.length);
    }

    /**
     * 字符组是不是合法的Base58。
     * 
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 是否合法
     */
    public static boolean valid(final char[] _data, final int _off, final int _len) {

        if (_data == null) {
            return false;
        }

        final int dataLength = _data.length;
        final int dataEnd = _off + _len;

        // Unlike decode, an empty range counts as invalid here, and a bad range also yields false
        // instead of throwing.
        if (_off < 0 || _len <= 0 || dataEnd > dataLength) {
            return false;
        }

        final byte[] charPool = decodes;

        char charCode;

        // Only membership in the table is checked and no digits are converted, so true means
        // decode will not reject any character of the range.
        for (int i = _off, j = dataEnd; i < j; ++i) {
            charCode = _data[i];

            // 超出ASCII范围
            if (charCode >= '\u0080') {
                return false;
            }

            // 字符不在表中
            if (charPool[charCode] < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 字符序列是不是合法的Base58。
     * 
     * @param _data
     *            数据
     * 
     * @return 是否合法
     */
    public static boolean valid(final CharSequence _data) {

        if (_data == null) {
            return false;
        }

        return valid(_data, 0, _data.length());
    }

    /**
     * 字符序列是不是合法的Base58。
     * 
     * @param _data
     *            数据
     * @param _off
     *            起始下标
     * @param _len
     *            偏移长度
     * 
     * @return 是否合法
     */
    public static boolean valid(final CharSequence _data, final int _off, final int _len) {

        if (_data == null) {
            return false;
        }

        final int dataLength = _data.length();
        final int dataEnd = _off + _len;

        // Same rules as the char[] overload, reading each char through charAt.
        if (_off < 0 || _len <= 0 || dataEnd > dataLength) {
            return false;
        }

        final byte[] charPool = decodes;

        char charCode;

        for (int i = _off, j = dataEnd; i < j; ++i) {
            charCode = _data.charAt(i);

            // 超出ASCII范围
            if (charCode >= '\u0080') {
                return false;
            }

            // 字符不在表中
            if (charPool[charCode] < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 除以58。
     * 
     * @param _data
     *            数据
     * @param _off
     *            偏移
     * @param _len
     *            长度
     * 
     * @return 余数
     */
    private static byte divmod58(final byte[] _data, final int _off, final int _len) {

        int quotient;
        int remainder = 0;

        final int dataEnd = _len + _off;

        for (int i = _off; i < dataEnd; ++i) {
            // Schoolbook long division from the most significant byte down. The running remainder
            // times 256 plus the next byte is at most 57*256+255 = 14847, so the int cannot
            // overflow. Each byte is replaced by its quotient, which is at most 255.
            quotient = remainder * radix256 + (_data[i] & 0xFF);

            _data[i] = (byte) (quotient / radix58);

            remainder = (quotient % radix58);
        }

        return (byte) remainder;
    }

    /**
     * 除以256。
     * 
     * @param _data
     *            数据
     * @param _off
     *            偏移
     * @param _len
     *            长度
     * 
     * @return 余数
     */
    private static byte divmod256(final byte[] _data, final int _off, final int _len) {

        int quotient;
        int remainder = 0;

        final int dataEnd = _len + _off;

        for (int i = _off; i < dataEnd; ++i) {
            // The same long division from base 58 to base 256. For digits below 58 the running
            // value is at most 255*58+57 = 14847, and each position is overwritten with its
            // quotient, which is at most 57.
            quotient = remainder * radix58 + (_data[i] & 0xFF);

            _data[i] = (byte) (quotient / radix256);

            remainder = (quotient % radix256);
        }

        return (byte) remainder;
    }

    /**
     * 复制数组范围。
     * 
     * @param _data
     *            数据
     * @param _begin
     *            起始下标
     * @param _end
     *            截止下标
     * 
     * @return 新数组
     */
    private static byte[] copyOfRange(final byte[] _data, final int _begin, final int _end) {

        // Returns a new array of end - begin bytes; System.arraycopy throws if the range lies
        // outside the source.
        final int size = _end - _begin;
        final byte[] result = new byte[size];

        System.arraycopy(_data, _begin, result, 0, size);

        return result;
    }

}
