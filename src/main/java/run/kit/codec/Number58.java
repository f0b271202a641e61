package run.kit.codec;

import run.kit.common.UniException;

/**
 * <p>
 * encode and decode use 58-scale number system, remove ambiguous 0OIl to reduce the scale.<br>
 * range: {@link Long#MIN_VALUE}, {@link Long#MAX_VALUE}<br>
 * <p>
 * the first character in the encoding is {@code '1'}, and the decoding attempt is negative<br>
 * special(only appear) values {@code "1NQm6nKp8qFD"}, its result is also special {@link Long#MIN_VALUE}<br>
 *
 * @see X58Base#ALPHABET
 */
public class Number58
        extends X58Base {
    /**
     * Long.MIN_VALUE has no positive counterpart, so its text is fixed. It is the '1' sign marker
     * before a magnitude one greater than LONG_MAX_VALUE, whose last digit 'C' becomes 'D'.
     */
    public static final String LONG_MIN_VALUE = "1NQm6nKp8qFD";
    public static final String LONG_MAX_VALUE = "NQm6nKp8qFC";

    /**
     * @see #encode(StringBuilder, long)
     */
    public static String encode(long data) throws UniException {
        return Number58.encode(null, data);
    }

    /**
     * <p>encode {@code data} to Number58 string
     * <pre>
     * abcdef=
     * (a,b,c,d,e,f).revert58=
     * (f,e,d,c,b,a).join('')
     * </pre>
     */
    public static String encode(StringBuilder sb, long data)
            throws UniException {
        // Zero encodes as "1", the zero digit, with no sign marker.
        if (0 == data) {
            if (null != sb) {
                sb.setLength(0);
                sb.append('1');
            }
            return "1";
        }
        final boolean minus = 0 > data;

        // specials
        if (minus && Long.MIN_VALUE == data) {
            if (null != sb) {
                sb.setLength(0);
                sb.append(Number58.LONG_MIN_VALUE);
            }
            return Number58.LONG_MIN_VALUE;
        }

        // encode
        if (null == sb) sb = new StringBuilder();
        else sb.setLength(0);
        if (minus) data = -data;
        final char[] encodes = Number58.encodes;
        while (data > 0) {
            sb.append(encodes[(int) (data % Number58.SCALE)]);
            data /= Number58.SCALE;
        }
        // '1' is the zero digit of the alphabet, so the sign marker is a leading zero that adds
        // nothing on decode. Positive results never start with '1'. Example: 58 gives "21" and -58
        // gives "121".
        if (minus) sb.append('1');
        return sb.reverse().toString();
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(char[] data)
            throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Number58.decode(data, 0, data.length);
    }

    /**
     * <p>decode an valid number58 string
     * <pre>
     * abcdef=
     * (a,b,c,d,e,f).revert58=
     * (f,e,d,c,b,a).then accumulate this: each value and power58
     * - f * 58^0(1l)
     * - e * 58^1(58l)
     * - d * 58^2(3364l)
     * - c * 58^3(195112l)
     * - b * 58^4(11316496l)
     * - a * 58^5(656356768l)
     * </pre>
     */
    public static long decode(char[] data, final int off, final int len)
            throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) throw new UniException("args.data.range");

        // first letter as positive or negative identification
        final boolean minus = '1' == data[off];
        if (minus) {
            // specials
            if (1 == len) return 0;
            // Matched as text because the magnitude 2^63 cannot be held in a positive long.
            if (Number58.LONG_MIN_VALUE.length() == len) {
                if (Number58.LONG_MIN_VALUE.equals(new String(data, off, len)))
                    return Long.MIN_VALUE;
            }
        }

        // decode
        final byte[] decodes = Number58.decodes;
        long result = 0;
        long base = 1;
        // Digits are read from the right, with base multiplied by 58 each step. Example: "121"
        // gives 0 + 1*58 + 0 = 58, which is returned as -58.
        for (int i = offset - 1; i >= off; i--) {
            final char e = data[i];
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");
            if (c != 0) {
                result = addDigit(result, base, c);
            }
            base = (base < 0 || base > Long.MAX_VALUE / Number58.SCALE) ? -1 : base * Number58.SCALE;
        }
        // A marker followed only by zero digits, such as "11", still returns 0.
        if (0 == result) return 0;
        if (minus) return -result;
        return result;
    }

    /**
     * Adds digit c times base to result; a base or a sum past the long range is invalid data.
     */
    private static long addDigit(long result, long base, byte c) throws UniException {
        if (base < 0) throw new UniException("args.data.invalid");
        try {
            return Math.addExact(result, Math.multiplyExact(base, c));
        } catch (ArithmeticException ex) {
            throw new UniException("args.data.invalid");
        }
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(CharSequence data)
            throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Number58.decode(data, 0, data.length());
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(CharSequence data, final int off, final int len)
            throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length();
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) throw new UniException("args.data.range");

        // first letter as positive or negative identification
        final boolean minus = '1' == data.charAt(off);
        if (minus) {
            // specials
            if (1 == len) return 0;
            if (Number58.LONG_MIN_VALUE.length() == len) {
                if (Number58.LONG_MIN_VALUE.equals(data.subSequence(off, offset)))
                    return Long.MIN_VALUE;
            }
        }

        // decode
        final byte[] decodes = Number58.decodes;
        long result = 0;
        long base = 1;
        for (int i = offset - 1; i >= off; i--) {
            final char e = data.charAt(i);
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");
            if (c != 0) {
                result = addDigit(result, base, c);
            }
            base = (base < 0 || base > Long.MAX_VALUE / Number58.SCALE) ? -1 : base * Number58.SCALE;
        }
        if (0 == result) return 0;
        if (minus) return -result;
        return result;
    }

    /**
     * @see #valid(char[], int, int)
     */
    public static boolean valid(char[] data) {
        if (null == data) return false;
        return Number58.valid(data, 0, data.length);
    }

    /**
     * Only characters are checked. Length and the long range are not tested.
     */
    public static boolean valid(char[] data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each char
        final byte[] decodes = Number58.decodes;
        for (int i = off; i < offset; i++) {
            final char e = data[i];
            if (e >= 128) return false;
            if (decodes[e] < 0) return false;
        }
        return true;
    }

    /**
     * @see #valid(char[], int, int)
     */
    public static boolean valid(CharSequence data) {
        if (null == data) return false;
        return Number58.valid(data, 0, data.length());
    }

    /**
     * @see #valid(char[], int, int)
     */
    public static boolean valid(CharSequence data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length();
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each char
        final byte[] decodes = Number58.decodes;
        for (int i = off; i < offset; i++) {
            final char e = data.charAt(i);
            if (e >= 128) return false;
            if (decodes[e] < 0) return false;
        }
        return true;
    }
}
