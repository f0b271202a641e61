/*
 * Writes a signed long as base-62 digits and reads such digits back, and checks that text uses
 * only digit characters. Digits run '0'-'9', 'A'-'Z', 'a'-'z'. A negative value gets an extra
 * leading '0', which a nonzero positive encoding never has because its first digit is nonzero.
 * Long.MIN_VALUE and Long.MAX_VALUE are encoded from fixed strings instead of the digit loop, and
 * decode matches the minimum string by comparison. The static initializer fills the shared lookup
 * tables once, and every overload reads them.
 */
package run.kit.codec;

import run.kit.common.UniException;

public class Number62 {
    /**
     * Index is the digit value: '9' is 9, 'A' is 10, 'a' is 36, 'z' is 61.
     */
    public static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public static final int SCALE = 62;
    protected static char[] encodes;
    protected static byte[] decodes;
    /**
     * Fixed text for Long.MIN_VALUE. Decode compares any leading-'0' input of this length against
     * it.
     */
    public static final String LONG_MIN_VALUE = "0AzL8n0Y58m8";
    public static final String LONG_MAX_VALUE = "AzL8n0Y58m7";

    static {
        // encodes
        encodes = ALPHABET.toCharArray();

        // decodes
        decodes = new byte[128];
        // Non-digit ASCII codes stay -1, which decode rejects and valid reports as false.
        for (int i = 0; i < 128; i++) decodes[i] = -1;
        for (int i = 0; i < SCALE; i++) decodes[encodes[i]] = (byte) i;
    }

    /**
     * @see #encode(StringBuilder, long)
     */
    public static String encode(long data) throws UniException {
        return Number62.encode(null, data);
    }

    /**
     * <p>encode {@code data} to Number62 string
     * <pre>
     * abcdef=
     * (a,b,c,d,e,f).revert62=
     * (f,e,d,c,b,a).join('')
     * </pre>
     */
    public static String encode(StringBuilder sb, long data) throws UniException {
        // Zero is written as "0"; the digit loop would emit nothing for it.
        if (0 == data) {
            if (null != sb) {
                if (sb.length() > 0) sb.setLength(0);
                sb.append('0');
            }
            return "0";
        }
        final boolean minus = 0 > data;

        // specials
        if (minus) {
            // Negating Long.MIN_VALUE overflows back to itself, so the loop, which runs only while
            // data > 0, would produce nothing; the fixed string is used instead.
            if (Long.MIN_VALUE == data) {
                if (null != sb) {
                    if (sb.length() > 0) sb.setLength(0);
                    sb.append(Number62.LONG_MIN_VALUE);
                }
                return Number62.LONG_MIN_VALUE;
            }
        } else if (Long.MAX_VALUE == data) {
            if (null != sb) {
                if (sb.length() > 0) sb.setLength(0);
                sb.append(Number62.LONG_MAX_VALUE);
            }
            return Number62.LONG_MAX_VALUE;
        }

        // encode
        if (null == sb) sb = new StringBuilder();
        else if (sb.length() > 0) sb.setLength(0);
        // From here the loop works on the magnitude; the sign is restored as a marker character.
        if (minus) data = -data;
        final char[] encodes = Number62.encodes;
        while (data > 0) {
            // Digits come out least significant first: 62 yields '0' and then '1', and reversing
            // gives "10".
            sb.append(encodes[(int) (data % Number62.SCALE)]);
            data /= Number62.SCALE;
        }
        // Appended last, so after the reverse the marker comes first: -62 becomes "010".
        if (minus) sb.append('0');
        return sb.reverse().toString();
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(char[] data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Number62.decode(data, 0, data.length);
    }

    /**
     * <p>decode an valid number62 string
     * <pre>
     * abcdef=
     * (a,b,c,d,e,f).revert62=
     * (f,e,d,c,b,a).then accumulate this: each value and power62
     * - f * 62^0(1l)
     * - e * 62^1(62l)
     * - d * 62^2(3844l)
     * - c * 62^3(238328l)
     * - b * 62^4(14776336l)
     * - a * 62^5(916132832l)
     * </pre>
     */
    public static long decode(char[] data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) throw new UniException("args.data.range");

        // first letter as positive or negative identification
        final boolean minus = '0' == data[off];
        // A leading '0' marks a negative value, and "0" alone decodes to zero.
        if (minus) {
            // specials
            if (1 == len) return 0;
            // Only an input of exactly the minimum string's length is compared, which avoids
            // building a String for other inputs.
            if (Number62.LONG_MIN_VALUE.length() == len) {
                if (Number62.LONG_MIN_VALUE.equals(new String(data, off, len)))
                    return Long.MIN_VALUE;
            }
        }

        // decode
        final byte[] decodes = Number62.decodes;
        long result = 0;
        long base = 1;
        // Digits are read right to left, with base equal to 62^k for the k-th digit from the end.
        // For "010": 0, then 1*62, then 0 gives 62, and the sign makes it -62.
        for (int i = offset - 1; i >= off; i--) {
            final char e = data[i];
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");
            if (c != 0) {
                result += base * c;
            }
            base *= Number62.SCALE;
        }
        // Inputs made only of '0' characters, such as "000", return 0.
        if (0 == result) return 0;
        if (minus) return -result;
        return result;
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(CharSequence data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Number62.decode(data, 0, data.length());
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static long decode(CharSequence data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length();
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) throw new UniException("args.data.range");

        // first letter as positive or negative identification
        final boolean minus = '0' == data.charAt(off);
        // Same sign rule as the array version: leading '0' means negative, and a lone "0" is zero.
        if (minus) {
            // specials
            if (1 == len) return 0;
            if (Number62.LONG_MIN_VALUE.length() == len) {
                if (Number62.LONG_MIN_VALUE.equals(data.subSequence(off, offset)))
                    return Long.MIN_VALUE;
            }
        }

        // decode
        final byte[] decodes = Number62.decodes;
        long result = 0;
        long base = 1;
        for (int i = offset - 1; i >= off; i--) {
            final char e = data.charAt(i);
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");
            if (c != 0) {
                result += base * c;
            }
            base *= Number62.SCALE;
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
        return Number62.valid(data, 0, data.length);
    }

    public static boolean valid(char[] data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length;
        final int offset = off + len;
        // Only the range and each character are checked; a leading '0' passes because '0' is a
        // digit.
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each char
        final byte[] decodes = Number62.decodes;
        for (int i = off; i < offset; i++) {
            final char e = data[i];
            // Codes of 128 and up would index past the table, so they fail before the lookup.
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
        return Number62.valid(data, 0, data.length());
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
        final byte[] decodes = Number62.decodes;
        for (int i = off; i < offset; i++) {
            final char e = data.charAt(i);
            if (e >= 128) return false;
            if (decodes[e] < 0) return false;
        }
        return true;
    }
}
