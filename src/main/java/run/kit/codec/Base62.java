/*
 * Encodes bytes as text by splitting them into 6-bit groups, as Base64 does, and mapping each
 * group value through a 62-letter alphabet. The values that need escaping are spelled as
 * two-letter pairs starting with i. Since i is itself the letter for value 34, it is escaped too,
 * so encode never emits a lone i, and decode reads i followed by a, b or c as one value. encode
 * and decode share the static encodes and decodes tables, which are built once when the class
 * loads. Range errors throw UniException with args.data.range and bad characters throw
 * args.data.invalid, while the valid methods return false instead.
 */
package run.kit.codec;

import java.io.ByteArrayOutputStream;

import run.kit.common.UniException;

/**
 * Base62编解码工具集，其使用"ia"代替"i"，使用"ib"代替"+"，使用"ic"代替"/"以保证兼容性。
 */
public class Base62 {

    /**
     * 字母表。
     */
    public static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 进制。
     */
    public static final int SCALE = 62;

    /**
     * 编码池。
     */
    private static char[] encodes = ALPHABET.toCharArray();

    /**
     * 解码池。
     */
    private static byte[] decodes = new byte[128];

    static {
        // Every ASCII code starts at -1, which marks a code outside the alphabet.
        for (int i = 0; i < decodes.length; i++) {
            decodes[i] = -1;
        }
        for (int i = 0; i < 62; i++) {
            // Each alphabet letter maps back to its index, so A gives 0, a gives 26 and i gives
            // 34.
            decodes[encodes[i]] = (byte) i;
        }
        // ASCII 43 ('+') and 47 ('/') are also accepted and decode to 62 and 63, their values in
        // standard Base64; encode itself writes those two values as ib and ic.
        decodes[43] = 62;
        decodes[47] = 63;
    }

    /** 构造方法。 */
    public Base62() {
        super();
    }

    /**
     * 编码字节数组。
     * 
     * @param _data
     *            字节数组
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static String encode(final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return encode(null, _data, 0, _data.length);
    }

    /**
     * 编码字节数组。
     * 
     * @param _builder
     *            字符串构造器
     * @param _data
     *            字节数组
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static String encode(final StringBuilder _builder, final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return encode(_builder, _data, 0, _data.length);
    }

    /**
     * 编码字节数组。
     * 
     * @param _builder
     *            字符串构造器
     * @param _data
     *            字节数组
     * 
     * @param _off
     *            偏移量
     * 
     * @param _len
     *            数据长度
     * 
     * @return 字符串
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static String encode(final StringBuilder _builder, final byte[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLen = _data.length;
        final int dataEnd = _off + _len;

        if ((_off < 0) || (_len < 0) || dataEnd > dataLen) {
            throw new UniException("args.data.range");
        }

        // Empty input gives an empty string and clears a supplied builder; decode returns null for
        // empty input instead.
        if (_len == 0) {
            if (_builder != null) {
                _builder.setLength(0);
            }
            return "";
        }

        StringBuilder builder;

        // 未提供构造器时新建，否则清空后复用
        if (_builder == null) {
            // Twice the byte count is a starting guess: every 3 bytes give 4 groups, and an
            // escaped group takes two characters.
            builder = new StringBuilder(_len << 1);
        } else {
            builder = _builder;
            builder.setLength(0);
        }

        final char[] charPool = encodes;

        // buffer holds the bits not yet emitted and count says how many there are. After each byte
        // at most 5 bits remain, so buffer stays below 2^13 once the next byte is shifted in.
        int count = 0;
        int buffer = 0;

        for (int i = _off; i < dataEnd; i++) {
            buffer <<= 8;
            buffer |= _data[i] & 0xFF;
            count += 8;
            // While at least 6 bits are pending, the top 6 form one group value from 0 to 63. The
            // values 34, 62 and 63 are written as ia, ib and ic and any other value as its
            // alphabet letter; masking then removes the emitted bits.
            while (count > 5) {
                count -= 6;
                // 组合为ia、ib和ic
                switch (buffer >> count) {
                case 0x22:
                    builder.append("ia");
                    break;
                case 0x3E:
                    builder.append("ib");
                    break;
                case 0x3F:
                    builder.append("ic");
                    break;
                default:
                    builder.append(charPool[buffer >> count]);
                    break;
                }
                buffer &= ((1 << count) - 1);
            }
        }

        // 存在剩余位
        if (count > 0) {
            // 剩余位左移补齐到6位
            switch (buffer << (6 - count)) {
            // 2 or 4 leftover bits are shifted left to fill a whole group, with zero bits at the
            // bottom, and the same three values are escaped.
            case 0x22:
                builder.append("ia");
                break;
            case 0x3E:
                builder.append("ib");
                break;
            case 0x3F:
                builder.append("ic");
                break;
            default:
                builder.append(charPool[buffer << (6 - count)]);
                break;
            }
        }

        // Example: the single byte FF gives group 63, written ic, and 2 leftover bits 11 padded to
        // 110000 = 48, the letter w, so the result is icw. decode drops the padding bits because
        // it only emits whole bytes.
        return builder.toString();
    }

    /**
     * 解码字节数组。
     * 
     * @param _data
     *            字节数组
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final byte[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return decode(_data, 0, _data.length);
    }

    /**
     * 解码字节数组。
     * 
     * @param _data
     *            字节数组
     * 
     * @param _off
     *            偏移量
     * 
     * @param _len
     *            数据长度
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final byte[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLen = _data.length;
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > dataLen) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        // Output goes to a ByteArrayOutputStream because escaped pairs leave the byte count
        // unknown until the input is read. len is an upper bound, since each character carries at
        // most 6 bits.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(_len);

        byte buffer = 0;
        byte ordinal = 0;
        int count = 0;
        int bits = 0;

        for (int i = _off; i < dataEnd; i++) {
            buffer = _data[i];
            // A negative byte is non-ASCII and would index before the start of the table, so it is
            // rejected before the lookup.
            if (buffer < 0) {
                throw new UniException("args.data.invalid");
            }
            ordinal = charPool[buffer];

            // 组合处理ia、ib和ic，检查之后字符
            if (0x69 == buffer) {
                // After an i, the next byte is consumed when it is a, b or c, giving 34, 62 or 63.
                // For any other byte i is stepped back so that byte is decoded on its own, and the
                // i keeps its table value 34. An i at the very end also stays 34.
                if (++i < dataEnd) {
                    buffer = _data[i];
                    switch (buffer) {
                    case 0x61:
                        ordinal = 0x22;
                        break;
                    case 0x62:
                        ordinal = 0x3E;
                        break;
                    case 0x63:
                        ordinal = 0x3F;
                        break;
                    default:
                        --i;
                        break;
                    }
                }
            } else if (ordinal < 0) {
                throw new UniException("args.data.invalid");
            }

            // 累计6位
            count += 6;
            // 拼装ordinal到后6位空间
            bits = (bits << 6) | ordinal;
            // Each character adds 6 bits, and whenever 8 or more are pending the top 8 are written
            // as one byte and removed. Fewer than 8 bits left at the end are the encoder's padding
            // and are dropped: icw gives 63 then 48, 12 bits, whose top 8 form FF while the last 4
            // zero bits are discarded.
            while (count > 7) {
                count -= 8;
                baos.write(bits >> count);
                bits &= (1 << count) - 1;
            }
        }

        // A new array is returned even when no whole byte was formed; a single character yields an
        // empty array, not null.
        return baos.toByteArray();
    }

    /**
     * 解码字符数组。
     * 
     * @param _data
     *            字符数组
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final char[] _data)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        return decode(_data, 0, _data.length);
    }

    /**
     * 解码字符数组。
     * 
     * @param _data
     *            字符数组
     * 
     * @param _off
     *            偏移量
     * 
     * @param _len
     *            数据长度
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final char[] _data, final int _off, final int _len)
            throws UniException {

        if (_data == null) {
            throw new UniException("args.data.null");
        }

        final int dataLen = _data.length;
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > dataLen) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(_len);

        char buffer = 0;
        byte ordinal = 0;
        int count = 0;
        int bits = 0;

        for (int i = _off; i < dataEnd; i++) {
            buffer = _data[i];
            if (buffer >= '\u0080') {
                throw new UniException("args.data.invalid");
            }
            ordinal = charPool[buffer];

            // 组合处理ia、ib和ic，检查之后字符
            if ('i' == buffer) {
                // Same i-pair rule as the byte[] overload, with char literals in place of ASCII
                // codes.
                if (++i < dataEnd) {
                    buffer = _data[i];
                    switch (buffer) {
                    case 'a':
                        ordinal = 0x22;
                        break;
                    case 'b':
                        ordinal = 0x3E;
                        break;
                    case 'c':
                        ordinal = 0x3F;
                        break;
                    default:
                        --i;
                        break;
                    }
                }
            } else if (ordinal < 0) {
                throw new UniException("args.data.invalid");
            }

            // 累计6位
            count += 6;
            // 拼装ordinal到后6位空间
            bits = (bits << 6) | ordinal;
            while (count > 7) {
                count -= 8;
                baos.write(bits >> count);
                bits &= (1 << count) - 1;
            }
        }

        return baos.toByteArray();
    }

    /**
     * 解码字符串。
     * 
     * @param _string
     *            字符串
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final CharSequence _string)
            throws UniException {

        if (_string == null) {
            throw new UniException("args.data.null");
        }

        return decode(_string, 0, _string.length());
    }

    /**
     * 解码字符串。
     * 
     * @param _string
     *            字符串
     * 
     * @param _off
     *            偏移量
     * 
     * @param _len
     *            数据长度
     * 
     * @return 字节数组
     * 
     * @throws UniException
     *             中断异常
     * 
     */
    public static byte[] decode(final CharSequence _string, final int _off, final int _len)
            throws UniException {

        if (_string == null) {
            throw new UniException("args.data.null");
        }

        final int strLen = _string.length();
        final int dataEnd = _off + _len;

        if (_off < 0 || _len < 0 || dataEnd > strLen) {
            throw new UniException("args.data.range");
        }

        if (_len == 0) {
            return null;
        }

        final byte[] charPool = decodes;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(_len);

        char buffer = 0;
        byte ordinal = 0;
        int count = 0;
        int bits = 0;

        for (int i = _off; i < dataEnd; i++) {
            buffer = _string.charAt(i);
            // Same checks and i-pair rule as the char[] overload, reading each char through
            // charAt.
            if (buffer >= '\u0080') {
                throw new UniException("args.data.invalid");
            }
            ordinal = charPool[buffer];

            // 组合处理ia、ib和ic，检查之后字符
            if ('i' == buffer) {
                if (++i < dataEnd) {
                    buffer = _string.charAt(i);
                    switch (buffer) {
                    case 'a':
                        ordinal = 0x22;
                        break;
                    case 'b':
                        ordinal = 0x3E;
                        break;
                    case 'c':
                        ordinal = 0x3F;
                        break;
                    default:
                        --i;
                        break;
                    }
                }
            } else if (ordinal < 0) {
                throw new UniException("args.data.invalid");
            }

            // 累计6位
            count += 6;
            // 拼装ordinal到后6位空间
            bits = (bits << 6) | ordinal;
            while (count > 7) {
                count -= 8;
                baos.write(bits >> count);
                bits &= (1 << count) - 1;
            }
        }

        return baos.toByteArray();
    }

    /**
     * 字节组是不是合法的Base62。
     * 
     * @param _data
     *            数据
     * 
     * @return 是否合法
     */
    public static boolean valid(final byte[] _data) {

        if (_data == null) {
            return false;
        }

        return valid(_data, 0, _data.length);
    }

    /**
     * 字节组是不是合法的Base62。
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
    public static boolean valid(final byte[] _data, final int _off, final int _len) {

        if (_data == null) {
            return false;
        }

        final int dataLength = _data.length;
        final int dataEnd = _off + _len;

        // An empty range counts as invalid here, although decode accepts it and returns null.
        if (_off < 0 || _len <= 0 || dataEnd > dataLength) {
            return false;
        }

        final byte[] charPool = decodes;

        byte charCode;

        // Only the table is consulted, one character at a time: + and / pass, and an i passes
        // whatever follows it. True therefore means decode will not reject any character.
        for (int i = _off, j = dataEnd; i < j; ++i) {
            charCode = _data[i];

            // 非ASCII字符
            if (charCode < 0) {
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
     * 字符组是不是合法的Base62。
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
     * 字符组是不是合法的Base62。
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

        if (_off < 0 || _len <= 0 || dataEnd > dataLength) {
            return false;
        }

        final byte[] charPool = decodes;

        char charCode;

        // Same per-character table check as the byte[] overload, for char input.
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
     * 字符序列是不是合法的Base62。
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
     * 字符序列是不是合法的Base62。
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

        if (_off < 0 || _len <= 0 || dataEnd > dataLength) {
            return false;
        }

        final byte[] charPool = decodes;

        char charCode;

        // Same per-character table check, reading each char through charAt.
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

}
