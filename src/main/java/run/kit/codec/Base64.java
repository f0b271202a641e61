/*
 * Converts between bytes and the standard 64-character text form with '=' padding, and checks
 * whether text has that form. A static initializer builds the character table and its 128-entry
 * reverse lookup once, and every encode, decode and valid overload reads those shared tables. The
 * short overloads check for null and pass the whole array to the ranged versions, which do the
 * work. Encoding feeds 8 bits at a time into a small bit accumulator and takes 6 bits out per
 * character. Decoding does the reverse, feeding 6 bits and taking 8, and stops at the first '='.
 */
package run.kit.codec;

import java.io.ByteArrayOutputStream;

import run.kit.common.UniException;

public class Base64 {
    /**
     * The position of each character is the 6-bit value it stands for, so 'A' is 0, 'a' is 26, '0'
     * is 52 and '/' is 63.
     */
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    public static final int SCALE = 64;
    /**
     * Padding byte: decode stops at the first one, and valid allows it only in the last three
     * positions of the range.
     */
    public static final byte END = '=';
    /*
      Base64 char array
      encode char array: ALPHABET.toCharArray()
      decode byte array:
        - index: char
        - value: byte; (-1)invalid, [0,63]valid
     */
    private static char[] encodes;
    private static byte[] decodes;

    static {
        // encodes
        encodes = ALPHABET.toCharArray();

        // decodes
        decodes = new byte[128];
        // Every ASCII code starts as -1, so any character outside the alphabet is rejected by
        // decode and valid.
        for (int i = 0; i < 128; i++) decodes[i] = -1;
        // Overwrites the 64 alphabet entries with their index, e.g. decodes['Q'] = 16. The table
        // covers only ASCII, so callers range-check a value before indexing with it.
        for (int i = 0; i < SCALE; i++) decodes[encodes[i]] = (byte) i;
    }

    /**
     * @see #encode(StringBuilder, byte[], int, int)
     */
    public static String encode(byte[] data) throws UniException {
        // The null check must come before data.length is read to build the full range.
        if (null == data) throw new UniException("args.data.null");
        return Base64.encode(null, data, 0, data.length);
    }

    /**
     * @see #encode(StringBuilder, byte[], int, int)
     */
    public static String encode(byte[] data, int off, int len) throws UniException {
        // Null and range checks are left to the ranged overload.
        return Base64.encode(null, data, off, len);
    }

    /**
     * @see #encode(StringBuilder, byte[], int, int)
     */
    public static String encode(StringBuilder builder, byte[] data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Base64.encode(builder, data, 0, data.length);
    }

    /**
     * <p>encode {@code data} to Base64 string
     * <pre>
     * [8,8,8].divide(6)=
     * (6,2)(4,4)(2,6).complete=
     * (6,2,0,0)(4,4,0,0)(2,6,0,0).encode,
     * then adds {@code '=...='} to make the length a multiple of 4
     * </pre>
     */
    public static String encode(StringBuilder builder, byte[] data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length;
        // offset is the exclusive end of the range. The check below rejects a negative start, a
        // negative length or a range past the array end.
        final int offset = off + len;
        if (off < 0 || len < 0 || offset > length) throw new UniException("args.data.range");
        // Empty input yields an empty string and also empties a supplied builder, so a reused
        // builder holds no stale text.
        if (0 == len) {
            if (null != builder) builder.setLength(0);
            return "";
        }

        // divide, complete, encode
        if (null == builder) builder = new StringBuilder(len * 2);
        else builder.setLength(0);
        // sixes counts the unconsumed bits held in the low end of n. After each inner loop it is 0
        // to 5, so n never holds more than 13 bits.
        int sixes = 0;
        int i = off;
        int n = 0;
        final char[] _encodes = Base64.encodes;
        while (i < offset) {
            // divide
            n = (n << 8) | (data[i++] & 0xff);
            sixes += 8;

            // complete
            // encode
            while (sixes > 5) {
                // Each pass emits the top 6 pending bits. For "Man" (77, 97, 110): 77>>2=19 gives
                // 'T'; then n=353 and 353>>4=22 gives 'W'; then n=366 and 366>>6=5 gives 'F'; the
                // remaining 46 gives 'u', so the result is "TWFu".
                sixes -= 6;
                builder.append(_encodes[n >> sixes]);
                // Keeps only the bits not yet emitted, so the next byte is shifted in after the
                // remainder.
                n &= ((1 << sixes) - 1);
            }
        }

        // complete again
        // encode again
        if (sixes > 0) builder.append(_encodes[n << (6 - sixes)]);

        // the length of the end, must be a multiple of 4
        int m = builder.length() % 4;
        // Leftover bits were shifted left into one last character. One input byte gives 2
        // characters plus "==", e.g. "M" becomes "TQ=="; two bytes give 3 characters plus "="; a
        // multiple of three bytes needs no padding.
        switch (m) {
            case 1:
                builder.append("===");
                break;
            case 2:
                builder.append("==");
                break;
            case 3:
                builder.append('=');
                break;
        }
        return builder.toString();
    }

    /**
     * @see #decode(byte[], int, int)
     */
    public static byte[] decode(byte[] data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Base64.decode(data, 0, data.length);
    }

    /**
     * <p>decode an valid base64 string
     * <pre>
     * (6,2,0,0)(4,4,0,0)(2,6,0,0).split=
     * (6,2)(4,4)(2,6).complete=
     * (8,8,8).drop 00=
     * [8,8,8]
     * </pre>
     */
    public static byte[] decode(byte[] data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len < 0 || offset > length) throw new UniException("args.data.range");
        // An empty range returns null rather than an empty array.
        if (0 == len) return null;

        // decode, complete, split
        final byte[] _decodes = Base64.decodes;
        // Sized to the input length, which is more than the output needs, since four characters
        // decode to at most three bytes.
        final ByteArrayOutputStream os = new ByteArrayOutputStream(len);
        int sixes = 0;
        int i = off;
        int n = 0;
        while (i < offset) {
            final byte b = data[i++];
            // Padding ends the input; nothing after the first '=' is read.
            if (END == b) break;
            // Bytes above 127 are negative in Java and would index before the start of the table,
            // so they are rejected first.
            if (b < 0) throw new UniException("args.data.invalid");
            final byte c = _decodes[b];
            if (c < 0) throw new UniException("args.data.invalid");

            // decode
            n = (n << 6) | c;
            sixes += 6;

            // complete
            // split
            while (sixes > 7) {
                sixes -= 8;
                os.write(n >> sixes);
                n &= ((1 << sixes) - 1);
            }
        }
        // Any 2 or 4 bits left in n are the zero fill added by encode, and they are dropped.
        return os.toByteArray();
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static byte[] decode(char[] data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Base64.decode(data, 0, data.length);
    }

    /**
     * @see #decode(byte[], int, int)
     */
    public static byte[] decode(char[] data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len < 0 || offset > length) throw new UniException("args.data.range");
        if (0 == len) return null;

        // decode, complete, split
        final byte[] _decodes = Base64.decodes;
        final ByteArrayOutputStream os = new ByteArrayOutputStream(len);
        int sixes = 0;
        int i = off;
        int n = 0;
        while (i < offset) {
            final char e = data[i++];
            if (END == e) break;
            // Char codes of 128 and up fall outside the 128-entry table, so they are rejected
            // before the lookup.
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = _decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");

            // decode
            n = (n << 6) | c;
            sixes += 6;

            // complete
            // split
            while (sixes > 7) {
                sixes -= 8;
                os.write(n >> sixes);
                n &= ((1 << sixes) - 1);
            }
        }
        return os.toByteArray();
    }

    /**
     * @see #decode(char[], int, int)
     */
    public static byte[] decode(CharSequence data) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        return Base64.decode(data, 0, data.length());
    }

    /**
     * @see #decode(byte[], int, int)
     */
    public static byte[] decode(CharSequence data, final int off, final int len) throws UniException {
        if (null == data) throw new UniException("args.data.null");
        final int length = data.length();
        final int offset = off + len;
        if (off < 0 || len < 0 || offset > length) throw new UniException("args.data.range");
        if (0 == len) return null;

        // decode, complete, split
        final byte[] _decodes = Base64.decodes;
        final ByteArrayOutputStream os = new ByteArrayOutputStream(len);
        int sixes = 0;
        int i = off;
        int n = 0;
        while (i < offset) {
            final char e = data.charAt(i++);
            if (END == e) break;
            if (e >= 128) throw new UniException("args.data.invalid");
            final byte c = _decodes[e];
            if (c < 0) throw new UniException("args.data.invalid");

            // decode
            n = (n << 6) | c;
            sixes += 6;

            // complete
            // split
            while (sixes > 7) {
                sixes -= 8;
                os.write(n >> sixes);
                n &= ((1 << sixes) - 1);
            }
        }
        return os.toByteArray();
    }

    /**
     * @see #valid(byte[], int, int)
     */
    public static boolean valid(byte[] data) {
        if (null == data) return false;
        return Base64.valid(data, 0, data.length);
    }

    public static boolean valid(byte[] data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length;
        final int offset = off + len;
        // Unlike decode, an empty range is reported as invalid rather than accepted.
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each byte
        final byte[] _decodes = Base64.decodes;
        boolean end = false;
        for (int i = off; i < offset; i++) {
            final byte e = data[i];
            if (END == e) {
                // '=' is allowed only when fewer than four positions remain from it to the end,
                // i.e. within the last three, so "TQ==" passes.
                if (offset - i >= 4) return false;
                end = true;
                continue;
            }
            // Once a '=' has been seen, any later non-padding character fails, so "T=QQ" fails at
            // its third character.
            if (i < offset && end) return false;
            // Negative bytes are tested first so they never index the table.
            if (e < 0 || _decodes[e] < 0) return false;
        }
        return true;
    }

    /**
     * @see #valid(char[], int, int)
     */
    public static boolean valid(char[] data) {
        if (null == data) return false;
        return Base64.valid(data, 0, data.length);
    }

    public static boolean valid(char[] data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length;
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each char
        final byte[] _decodes = Base64.decodes;
        boolean end = false;
        for (int i = off; i < offset; i++) {
            final char e = data[i];
            if (END == e) {
                if (offset - i >= 4) return false;
                end = true;
                continue;
            }
            if (i < offset && end) return false;
            if (e >= 128 || _decodes[e] < 0) return false;
        }
        return true;
    }

    /**
     * @see #valid(char[], int, int)
     */
    public static boolean valid(CharSequence data) {
        if (null == data) return false;
        return Base64.valid(data, 0, data.length());
    }

    public static boolean valid(CharSequence data, final int off, final int len) {
        if (null == data) return false;
        final int length = data.length();
        final int offset = off + len;
        if (off < 0 || len <= 0 || offset > length) return false;

        // iterate to check each char
        final byte[] _decodes = Base64.decodes;
        boolean end = false;
        for (int i = off; i < offset; i++) {
            final char e = data.charAt(i);
            if (END == e) {
                if (offset - i >= 4) return false;
                end = true;
                continue;
            }
            if (i < offset && end) return false;
            if (e >= 128 || _decodes[e] < 0) return false;
        }
        return true;
    }
}
