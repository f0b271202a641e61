/*
 * Static helpers for arrays, lists and maps, grouped by operation and repeated for each element
 * type: emptiness tests, copies, in-place value replacement, joining values into text, range fill
 * and clear, order-sensitive hashing, and building a string map from key/value pairs. No state is
 * shared between calls; replace, fill and clear write into the array the caller passes, and the
 * other methods build new results. Within the fill, clear and hashCode groups the short overloads
 * hand a full range to one four-argument worker per type. That worker throws UniException with
 * keys such as "args.array.null", "args.offset.range" and "args.count.range" before any slot is
 * read or written. copyOf and concat instead answer null or empty input with null or an empty
 * string.
 */
package run.kit.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import run.kit.common.UniException;

/**
 * Has no fields, and every declared member is a static method, so callers use it without creating
 * an instance.
 */
public class ArrayUtils {
    /*
    ** isNullOrEmpty
    */
    static public boolean isNullOrEmpty(boolean[] vs) {
        // The null test short-circuits before vs.length is read, so a null argument returns true
        // instead of throwing NullPointerException. Each primitive type needs its own pair because
        // a primitive array such as boolean[] cannot bind to the generic T[] overload further
        // down.
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(boolean[] vs) {
        // isNotEmpty is the exact negation of isNullOrEmpty for the same argument. Both look only
        // at the length and never inspect elements, so an array holding only false, zeros or nulls
        // still counts as non-empty.
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(char[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(char[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(byte[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(byte[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(short[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(short[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(int[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(int[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(long[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(long[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(float[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(float[] vs) {
        return (null != vs && 0 < vs.length);
    }
    static public boolean isNullOrEmpty(double[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public boolean isNotEmpty(double[] vs) {
        return (null != vs && 0 < vs.length);
    }
    /**
     * T[] matches any array whose elements are references, including String[] and nested arrays
     * such as int[][], since int[] is itself an object type. A zero-length array of any such type
     * returns true.
     */
    static public <T> boolean isNullOrEmpty(T[] vs) {
        return (null == vs||0 == vs.length);
    }
    static public <T> boolean isNotEmpty(T[] vs) {
        return (null != vs && 0 < vs.length);
    }
    /**
     * Collections and maps follow the same rule: null and size() 0 both count as empty.
     */
    static public boolean isNullOrEmpty(Collection<?> vs) {
        // Only the collection's own isEmpty() is consulted, so a list holding a single null
        // element counts as non-empty here.
        return (null == vs||vs.isEmpty());
    }
    static public boolean isNotEmpty(Collection<?> vs) {
        return (null != vs && !vs.isEmpty());
    }
    static public boolean isNullOrEmpty(Map<?, ?> vs) {
        // For maps, emptiness means no entries; a map with one key mapped to null is not empty.
        return (null == vs||vs.isEmpty());
    }
    static public boolean isNotEmpty(Map<?, ?> vs) {
        return (null != vs && !vs.isEmpty());
    }

    /*
    ** copyOf
    */
    static public boolean[] copyOf(boolean[] vs) {
        // Null and zero-length input both yield null, not an empty array, so callers must
        // null-check the result even when they passed a valid empty array; for example copyOf(new
        // boolean[0]) returns null.
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        // Arrays.copyOf with the source length makes a new array of the same size holding the same
        // values; later writes to either array do not show in the other.
        return Arrays.copyOf(vs, length);
    }
    static public char[] copyOf(char[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public byte[] copyOf(byte[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public short[] copyOf(short[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public int[] copyOf(int[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public long[] copyOf(long[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public float[] copyOf(float[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public double[] copyOf(double[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        return Arrays.copyOf(vs, length);
    }
    static public String[] copyOf(String[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        // The String copy is shallow, so the new array holds the same String references as the
        // source. Because a String cannot change, sharing them does not tie the two arrays
        // together.
        return Arrays.copyOf(vs, length);
    }
    /**
     * Variant that also substitutes a default for null slots while copying. It keeps the same
     * null-for-empty rule as the plain copy.
     */
    static public String[] copyOf(String[] vs, String v0) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        // The copy is built by hand instead of with Arrays.copyOf so that each null slot can be
        // swapped for v0 on the way. For example {"a", null} with v0 "-" gives {"a", "-"}, while
        // the source keeps its null. Passing null as v0 gives the same result as the plain copy.
        String[] r = new String[length];
        String v;
        for (int i=0; i<length; ++i) {
            v = vs[i];
            if (null == v) {
                v = v0;
            }
            r[i] = v;
        }
        return r;
    }
    /**
     * Generic copy for any reference array, with the same rule that null or empty input returns
     * null.
     */
    static public <T> T[] copyOf(T[] vs) {
        if (null == vs) {
            return null;
        }
        int length = vs.length;
        if (0 == length) {
            return null;
        }
        // The <T> witness only fixes the static type. Arrays.copyOf keeps the runtime component
        // type of vs, so a String[] passed as T[] is copied into a String[]. The elements are
        // shared, not cloned, so a mutable object reached through the copy is the same object as
        // in the source.
        return Arrays.<T>copyOf(vs, length);
    }

    /*
    ** replace
    */
    static public int replace(boolean[] vs, boolean o, boolean n) {
        // Returns how many slots were rewritten. When the old and new values are equal nothing
        // could change, so it returns 0 at once. That test runs before the null check, so
        // replace(null, true, true) also returns 0.
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        // Writes go straight into the caller's array. For example {true, false, true} with o=true
        // and n=false becomes {false, false, false} and the call returns 2.
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(char[] vs, char o, char n) {
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            // Matching compares char code values, so case variants such as 'a' and 'A' are
            // distinct and only exact code matches are replaced.
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(byte[] vs, byte o, byte n) {
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        // Because o and n are byte parameters, a call with int literals needs casts, e.g.
        // replace(vs, (byte)1, (byte)2); method calls do not narrow int constants on their own.
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(short[] vs, short o, short n) {
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(int[] vs, int o, int n) {
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(long[] vs, long o, long n) {
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(float[] vs, float o, float n) {
        // Matching uses primitive ==, so a NaN o never matches any slot, because NaN == NaN is
        // false. It also makes o=0.0f match -0.0f slots, and the early exit treats 0.0f and -0.0f
        // as equal, returning 0 for that pair.
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(double[] vs, double o, double n) {
        // Same == rules as the float version: only slots holding exactly the double o are
        // replaced, not values that merely print the same after rounding.
        if (o == n) {
            return 0;
        }
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        for (int i=0; i<length; ++i) {
            if (vs[i] == o) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }
    static public int replace(String[] vs, String o, String n) {
        // Null is a legal value on both sides. When o is null the method fills null slots with n,
        // returning 0 if n is also null. Otherwise slots equal to o by String.equals are set to n,
        // and n may be null to blank them out.
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        if (null == o) {
            if (null == n) {
                return 0;
            }
            for (int i=0; i<length; ++i) {
                if (null == vs[i]) {
                    vs[i] = n;
                    ++count;
                }
            }
            return count;
        }
        // o is non-null at this point, so o.equals(n) cannot throw. It returns false when n is
        // null, which lets replacement by null go ahead, and true for equal strings, where no slot
        // would change.
        if (o.equals(n)) {
            return 0;
        }
        String v;
        for (int i=0; i<length; ++i) {
            v = vs[i];
            // The null guard keeps null slots from being dereferenced, and they never equal a
            // non-null o. For example {"x", null, "x"} with o="x" and n="y" becomes {"y", null,
            // "y"} and returns 2.
            if (null != v && v.equals(o)) {
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }

    /**
     * Mirrors the String version for any reference array, although a String[] argument binds to
     * the more specific String overload above. The early exit asks o.equals(n), while matching
     * asks each element v.equals(o), so the element's own equals decides whether a slot is
     * replaced.
     */
    static public int replace(Object[] vs, Object o, Object n) {
        if (null == vs) {
            return 0;
        }
        int length = vs.length;
        if (0 == length) {
            return 0;
        }
        int count=0;
        if (null == o) {
            if (null == n) {
                return 0;
            }
            for (int i=0; i<length; ++i) {
                if (null == vs[i]) {
                    vs[i] = n;
                    ++count;
                }
            }
            return count;
        }
        if (o.equals(n)) {
            return 0;
        }
        Object v;
        for (int i=0; i<length; ++i) {
            v = vs[i];
            if (null != v && v.equals(o)) {
                // vs is typed Object[] but may be a narrower array at runtime. Storing an n of
                // another class, such as an Integer into an array created as String[], raises
                // ArrayStoreException at this store, after any earlier matches were already
                // rewritten.
                vs[i] = n;
                ++count;
            }
        }
        return count;
    }

    /*
    ** concat
    */
    static public String concat(boolean[] vs, char conn) {
        // The short overloads pass a null builder and keep=false, so each such call builds its
        // text in a fresh StringBuilder.
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, boolean[] vs, char conn) {
        // Reuses the caller's builder. With keep=false its contents are wiped first, so the result
        // holds only this array's text.
        return concat(sb, vs, conn, false);
    }
    /**
     * Worker for boolean arrays with a single-char separator. sb is optional scratch space: null
     * means allocate one, otherwise it is emptied before use unless keep is true. With keep true
     * the new text follows what sb already holds, and the whole builder, prefix included, is
     * returned. When the caller supplies sb, the joined text also remains in it after the call.
     */
    static public String concat(StringBuilder sb, boolean[] vs, char conn, boolean keep) {
        if (null == vs) {
            // Null input returns the empty string. A supplied builder is emptied here when keep is
            // false, just as on the non-empty path. With keep true it is left as it is, and its
            // earlier content is not part of the "" result, unlike the non-empty path.
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        // A builder is only allocated once there is at least one element, so null and empty input
        // never create one.
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            // The separator goes before every element except the first, so n elements get n-1
            // separators. append(boolean) writes the words true and false, so {true, false, true}
            // with ',' gives "true,false,true".
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(boolean[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, boolean[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * Same contract as the char-separator worker, except that conn is text and may be left out
     * entirely.
     */
    static public String concat(StringBuilder sb, boolean[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            // This branch runs when StringUtils.isNullOrEmpty reports conn as null or empty, and
            // writes the elements back to back, e.g. {true, false} gives "truefalse". The other
            // branch places conn between elements as the char version does.
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(char[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, char[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * For char arrays append(char) writes each character itself, not its numeric code, so {'a',
     * 'b'} with '-' gives "a-b".
     */
    static public String concat(StringBuilder sb, char[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            // Every char separator is written, including (char)0. Unlike the String-separator
            // versions, a char separator has no value that makes the join omit it.
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(char[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, char[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, char[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            // With no separator the characters are written in order with nothing between them, so
            // {'h', 'i'} gives "hi".
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(byte[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, byte[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * StringBuilder has no append overload for byte, so each byte widens to int and is written as
     * a signed decimal: {-1, 16} with ',' gives "-1,16".
     */
    static public String concat(StringBuilder sb, byte[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(byte[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, byte[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, byte[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            // A multi-character conn is appended whole each time: {1, 2, 3} with ", " gives "1, 2,
            // 3".
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(short[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, short[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * short values also widen to int and print as signed decimals, e.g. {-5, 300} with ';' gives
     * "-5;300".
     */
    static public String concat(StringBuilder sb, short[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(short[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, short[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * When the separator is skipped the digits run together: {1, 23} gives "123", the same text as
     * {12, 3}.
     */
    static public String concat(StringBuilder sb, short[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(int[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, int[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * Tracing the keep flag: with sb holding "ids=" and keep true, {7, 8} with ',' gives
     * "ids=7,8". The same call with keep false clears sb first and returns "7,8".
     */
    static public String concat(StringBuilder sb, int[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(int[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, int[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * The two branches differ only in whether conn is written; both visit every element in index
     * order.
     */
    static public String concat(StringBuilder sb, int[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(long[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, long[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * long values print in full through append(long), e.g. {10000000000L, -1L} with ':' gives
     * "10000000000:-1".
     */
    static public String concat(StringBuilder sb, long[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(long[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, long[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, long[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(float[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, float[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * append(float) uses Float.toString formatting, so {1f, 0.5f} with ',' gives "1.0,0.5", and
     * NaN or an infinity appears as "NaN" or "Infinity".
     */
    static public String concat(StringBuilder sb, float[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(float[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, float[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * A conn such as " | " is written whole, so {1.5f, 2f} gives "1.5 | 2.0".
     */
    static public String concat(StringBuilder sb, float[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(double[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, double[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * append(double) also uses Double.toString, so large values switch to exponent form: 1e10 is
     * written as "1.0E10".
     */
    static public String concat(StringBuilder sb, double[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            sb.append(vs[i]);
        }
        return sb.toString();
    }
    static public String concat(double[] vs, String conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, double[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * When conn is skipped the decimal texts run together: {1.0, 2.0} gives "1.02.0".
     */
    static public String concat(StringBuilder sb, double[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                sb.append(vs[i]);
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                sb.append(vs[i]);
            }
        }
        return sb.toString();
    }

    static public String concat(String[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, String[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * String elements that StringUtils.isNullOrEmpty flags add no text, but their separator is
     * still written, so the positions stay visible: {"a", null, "b"} with ',' gives "a,,b", not
     * "a,b".
     */
    static public String concat(StringBuilder sb, String[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        String v;
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            // The element is read after its separator is placed, so the separator count stays at
            // length-1 whatever the elements hold. A single-element array {null} gives "".
            v = vs[i];
            if (!StringUtils.isNullOrEmpty(v)) {
                sb.append(v);
            }
        }
        return sb.toString();
    }
    static public String concat(String[] vs, String conn) {
        // Goes through the three-argument overload, which then supplies keep=false. The result is
        // the same as calling the worker directly with a null builder.
        return concat(null, vs, conn);
    }
    static public String concat(StringBuilder sb, String[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, String[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        String v;
        // Without a separator, null and empty elements simply vanish: {"a", null, "b"} gives "ab".
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                v = vs[i];
                if (!StringUtils.isNullOrEmpty(v)) {
                    sb.append(v);
                }
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                v = vs[i];
                if (!StringUtils.isNullOrEmpty(v)) {
                    sb.append(v);
                }
            }
        }
        return sb.toString();
    }

    static public String concat(Object[] vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, Object[] vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * Non-null elements are written through append(Object), which uses their toString() text, and
     * null elements add nothing. So {1, null, "x"} with '|' gives "1||x". An element that is
     * itself an array prints its default object text, not its contents.
     */
    static public String concat(StringBuilder sb, Object[] vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        Object v;
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            v = vs[i];
            if (null != v) {
                sb.append(v);
            }
        }
        return sb.toString();
    }
    static public String concat(Object[] vs, String conn) {
        return concat(null, vs, conn);
    }
    static public String concat(StringBuilder sb, Object[] vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, Object[] vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.length;
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        Object v;
        // Only null is skipped in this loop. An empty-string element is appended but adds no
        // characters, so the text matches the String[] version.
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                v = vs[i];
                if (null != v) {
                    sb.append(v);
                }
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                v = vs[i];
                if (null != v) {
                    sb.append(v);
                }
            }
        }
        return sb.toString();
    }

    static public String concat(List<?> vs, char conn) {
        return concat(null, vs, conn, false);
    }
    static public String concat(StringBuilder sb, List<?> vs, char conn) {
        return concat(sb, vs, conn, false);
    }
    /**
     * Same rules as the Object[] version for any List. The size is read once before the loop and
     * each element is fetched with get(i), whose cost per call depends on the List type, for
     * example a walk from the nearest end on a LinkedList.
     */
    static public String concat(StringBuilder sb, List<?> vs, char conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.size();
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        Object v;
        for (int i=0; i<length; ++i) {
            if (0<i) {
                sb.append(conn);
            }
            v = vs.get(i);
            if (null != v) {
                sb.append(v);
            }
        }
        return sb.toString();
    }
    static public String concat(List<?> vs, String conn) {
        // Also delegates through the three-argument overload, which supplies keep=false.
        return concat(null, vs, conn);
    }
    static public String concat(StringBuilder sb, List<?> vs, String conn) {
        return concat(sb, vs, conn, false);
    }
    static public String concat(StringBuilder sb, List<?> vs, String conn, boolean keep) {
        if (null == vs) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        int length = vs.size();
        if (0 == length) {
            if (null != sb && !keep&&0<sb.length()) {
                sb.setLength(0);
            }
            return "";
        }
        if (null == sb) {
            sb = new StringBuilder();
        } else {
            if (!keep&&0<sb.length()) {
                sb.setLength(0);
            }
        }
        // join
        Object v;
        // Example: Arrays.asList("a", 1, 2.5) with "/" gives "a/1/2.5", and with an empty conn it
        // gives "a12.5".
        if (StringUtils.isNullOrEmpty(conn)) {
            for (int i=0; i<length; ++i) {
                v = vs.get(i);
                if (null != v) {
                    sb.append(v);
                }
            }
        } else {
            for (int i=0; i<length; ++i) {
                if (0<i) {
                    sb.append(conn);
                }
                v = vs.get(i);
                if (null != v) {
                    sb.append(v);
                }
            }
        }
        return sb.toString();
    }

    /*
    ** clear
    */
    static public void clear(boolean[] vs) throws UniException {
        // Resets every slot to false. Unlike the emptiness helpers, a null array is an error here
        // and raises UniException with "args.array.null", while a zero-length array is a no-op.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, false);
    }
    /**
     * Clears from offset to the end. An offset equal to the length clears nothing, and an offset
     * below 0 or past the length raises "args.offset.range". For example length 4 with offset 1
     * clears indexes 1 to 3 through fill(vs, 1, 3, false).
     */
    static public void clear(boolean[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, false);
    }
    /**
     * Does no checks of its own. The fill worker validates null, offset and count, so any error
     * from this overload comes from there.
     */
    static public void clear(boolean[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, false);
    }

    /*
    ** fill
    */
    static public void fill(boolean[] vs, boolean v) throws UniException {
        // Fills the whole array. After the null check it hands the full range to the four-argument
        // worker, which returns at once for a zero-length array.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    /**
     * Here the middle int is a start offset, not a count: fill(vs, 2, true) sets index 2 through
     * the last index.
     */
    static public void fill(boolean[] vs, int offset, boolean v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    /**
     * Range worker for every boolean fill and clear overload. Checks run in the order null,
     * negative offset, negative count, then end past the array length, and all of them finish
     * before any slot is written, so a failing call leaves the array unchanged.
     */
    static public void fill(boolean[] vs, int offset, int count, boolean v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        // end is exclusive. The offset is never compared with the length on its own, so an offset
        // past the end surfaces as "args.count.range": length 5, offset 7 and count 0 give end 7 >
        // 5 and throw. offset + count is plain int addition; if it wraps negative, the end check
        // passes and the loop runs zero times.
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        // A zero count with an in-range offset, including an offset equal to the length, is a
        // valid empty range and returns without writing.
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(char[] vs) throws UniException {
        // Clears to the char with code 0, the value a new char[] starts with. The cast makes the
        // call match the char worker's value parameter.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, (char)0);
    }
    /**
     * Example of the offset rules: on a char[] of length 3, offset 3 returns quietly, while offset
     * 4 raises "args.offset.range".
     */
    static public void clear(char[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, (char)0);
    }
    static public void clear(char[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, (char)0);
    }

    /*
    ** fill
    */
    static public void fill(char[] vs, char v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(char[] vs, int offset, char v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    /**
     * Same validation order and UniException keys as the boolean worker; only the element type
     * differs.
     */
    static public void fill(char[] vs, int offset, int count, char v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(byte[] vs) throws UniException {
        // (byte)0 is required so the call binds to fill(byte[], int, int, byte). A bare 0 is an
        // int literal, and no fill overload takes a byte[] with an int value.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, (byte)0);
    }
    static public void clear(byte[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, (byte)0);
    }
    static public void clear(byte[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, (byte)0);
    }

    /*
    ** fill
    */
    static public void fill(byte[] vs, byte v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(byte[] vs, int offset, byte v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    /**
     * Writes one slot at a time. For example offset 2 and count 3 on a byte[8] set indexes 2, 3
     * and 4 and leave the rest as they were.
     */
    static public void fill(byte[] vs, int offset, int count, byte v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(short[] vs) throws UniException {
        // (short)0 is needed for the same reason as in the byte version: an int literal would not
        // match fill's short value parameter.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, (short)0);
    }
    static public void clear(short[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, (short)0);
    }
    static public void clear(short[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, (short)0);
    }

    /*
    ** fill
    */
    static public void fill(short[] vs, short v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(short[] vs, int offset, short v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    static public void fill(short[] vs, int offset, int count, short v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(int[] vs) throws UniException {
        // The literal 0 already has type int, so no cast is needed; fill(vs, 0, length, 0) binds
        // to the int worker.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, 0);
    }
    static public void clear(int[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, 0);
    }
    /**
     * For int arrays, argument positions matter. clear(vs, 2, 3) zeroes three slots from index 2,
     * while fill(vs, 2, 3) sets every slot from index 2 on to the value 3, because the
     * three-argument fill takes an offset and a value, not an offset and a count.
     */
    static public void clear(int[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, 0);
    }

    /*
    ** fill
    */
    static public void fill(int[] vs, int v) throws UniException {
        // fill(vs, 5) on an int[] sets every slot to 5; the single int after the array is the
        // value.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(int[] vs, int offset, int v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    /**
     * Example: {1, 2, 3, 4} with offset 1, count 2 and v 9 becomes {1, 9, 9, 4}. Count 4 from
     * offset 1 gives end 5 > 4, which throws "args.count.range" and leaves the array untouched.
     */
    static public void fill(int[] vs, int offset, int count, int v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(long[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        // The int literal 0 widens to 0L to match the long worker's value parameter, so no cast is
        // written.
        fill(vs, 0, length, 0);
    }
    static public void clear(long[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, 0);
    }
    static public void clear(long[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, 0);
    }

    /*
    ** fill
    */
    static public void fill(long[] vs, long v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    /**
     * For long arrays, fill(vs, 2, 7) still means offset 2 with value 7. The only three-argument
     * overload takes (long[], int, long), so the 7 widens to long.
     */
    static public void fill(long[] vs, int offset, long v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    static public void fill(long[] vs, int offset, int count, long v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(float[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        // The literal 0 widens to 0.0f, so cleared slots hold positive zero.
        fill(vs, 0, length, 0);
    }
    static public void clear(float[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, 0);
    }
    static public void clear(float[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, 0);
    }

    /*
    ** fill
    */
    static public void fill(float[] vs, float v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(float[] vs, int offset, float v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    /**
     * No check is made on v itself, so any float, NaN included, can be written across the range.
     */
    static public void fill(float[] vs, int offset, int count, float v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(double[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        // The literal 0 widens to positive 0.0, the same value a new double[] starts with.
        fill(vs, 0, length, 0);
    }
    static public void clear(double[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, 0);
    }
    static public void clear(double[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, 0);
    }

    /*
    ** fill
    */
    static public void fill(double[] vs, double v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(double[] vs, int offset, double v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    static public void fill(double[] vs, int offset, int count, double v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public void clear(String[] vs) throws UniException {
        // Clearing a String[] sets its slots to null, not to empty strings. The String overload of
        // fill is chosen over the generic one because String[] is the more specific match.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, null);
    }
    static public void clear(String[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, null);
    }
    static public void clear(String[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, null);
    }

    /*
    ** fill
    */
    static public void fill(String[] vs, String v) throws UniException {
        // v may be null. Every targeted slot receives the same reference.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public void fill(String[] vs, int offset, String v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    static public void fill(String[] vs, int offset, int count, String v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            vs[i] = v;
        }
    }

    /*
    ** clear
    */
    static public <T> void clear(T[] vs) throws UniException {
        // Sets slots to null through the generic worker. null fits any T, so this works for any
        // reference array.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return;
        }
        fill(vs, 0, length, null);
    }
    static public <T> void clear(T[] vs, int offset) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, null);
    }
    static public <T> void clear(T[] vs, int offset, int count) throws UniException {
        fill(vs, offset, count, null);
    }

    /*
    ** fill
    */
    static public <T> void fill(T[] vs, T v) throws UniException {
        // Every filled slot receives the same reference v, so with a mutable object a change made
        // through one slot is seen through all of them.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        fill(vs, 0, vs.length, v);
    }
    static public <T> void fill(T[] vs, int offset, T v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        int length = vs.length;
        if (offset > length) {
            throw new UniException("args.offset.range");
        }
        if (offset == length || 0 == length) {
            return;
        }
        fill(vs, offset, length-offset, v);
    }
    static public <T> void fill(T[] vs, int offset, int count, T v) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return;
        }
        for (int i=offset; i<end; ++i) {
            // The runtime array may be narrower than T suggests, for example a String[] seen as
            // Object[]. Storing a v of another class then raises ArrayStoreException here rather
            // than UniException.
            vs[i] = v;
        }
    }

    /*
    ** hashCode
    */
    static public int hashCode(boolean[] vs) throws UniException {
        // A null array raises UniException, while an empty array returns the seed 1 because no
        // element is folded in. For any non-null array, each whole-array hashCode overload here
        // gives the same value as java.util.Arrays.hashCode on that array.
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    /**
     * hash is a starting value, so hashes can be chained across arrays: hashCode(b, hashCode(a))
     * equals the hash of a followed by b. An empty array returns the seed unchanged.
     */
    static public int hashCode(boolean[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    /**
     * Hashes only the slice of count elements starting at offset, seeded with 1, the same start
     * the whole-array overload uses.
     */
    static public int hashCode(boolean[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    /**
     * Range worker. Validation matches the fill worker, and a zero count returns the seed
     * unchanged once the checks pass.
     */
    static public int hashCode(boolean[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // Each step multiplies by 31 and adds the element's hash, wrapping on int overflow. A
            // true slot adds 1231 and a false one 1237, the values Boolean.hashCode uses: {true}
            // gives 31*1+1231 = 1262, and {true, false} gives 1262*31+1237 = 40359.
            hash = (hash * 31) + (vs[i] ? 1231 : 1237);
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(char[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(char[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(char[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(char[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // A char adds its code value, so {'A'} gives 31*1+65 = 96.
            hash = (hash * 31) + vs[i];
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(byte[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(byte[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(byte[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(byte[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // Bytes are added as signed values, so a byte -1 adds -1: {(byte)-1} gives 31*1-1 =
            // 30.
            hash = (hash * 31) + vs[i];
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(short[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(short[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(short[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(short[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // Shorts widen to int with their sign, so (short)-2 adds -2 just as an int -2 would. A
            // short[] and an int[] holding the same numbers therefore hash the same.
            hash = (hash * 31) + vs[i];
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(int[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    /**
     * Worked chain: hashCode(new int[]{1, 2}) is 1*31+1 = 32, then 32*31+2 = 994. Passing 994 as
     * the seed to hashCode(new int[]{3}, 994) gives 994*31+3 = 30817, the same as hashCode(new
     * int[]{1, 2, 3}).
     */
    static public int hashCode(int[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(int[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(int[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // int elements are added as they are, and products past Integer.MAX_VALUE wrap around,
            // so results can be negative.
            hash = (hash * 31) + vs[i];
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(long[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(long[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(long[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(long[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            long v = vs[i];
            // A long is folded to 32 bits by XOR of its high and low halves, as Long.hashCode
            // does. For v = 1L << 32, v >>> 32 is 1 and the low half of v ^ 1 is 1, so this
            // element adds 1, the same as the long value 1 adds.
            hash = (hash * 31) + (int)(v ^ (v >>> 32));
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(float[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(float[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(float[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(float[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            // Float.floatToIntBits maps every NaN to one bit pattern, so all NaNs hash alike,
            // while 0.0f and -0.0f have different bits and hash differently; 0.0f adds 0.
            hash = (hash * 31) + Float.floatToIntBits(vs[i]);
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(double[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(double[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(double[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    static public int hashCode(double[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        for (int i=offset; i<end; ++i) {
            long v = Double.doubleToLongBits(vs[i]);
            // Doubles go through doubleToLongBits, with the same NaN and signed-zero behaviour as
            // the float version, then the same high/low XOR fold as the long version.
            hash = (hash * 31) + (int)(v ^ (v >>> 32));
        }
        return hash;
    }

    /*
    ** hashCode
    */
    static public int hashCode(Object[] vs) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return 1;
        }
        return hashCode(vs, 0, length, 1);
    }
    static public int hashCode(Object[] vs, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        int length = vs.length;
        if (0 == length) {
            return hash;
        }
        return hashCode(vs, 0, length, hash);
    }
    static public int hashCode(Object[] vs, int offset, int count) throws UniException {
        return hashCode(vs, offset, count, 1);
    }
    /**
     * Accepts any array of references, such as String[], because such arrays convert to Object[].
     */
    static public int hashCode(Object[] vs, int offset, int count, int hash) throws UniException {
        if (null == vs) {
            throw new UniException("args.array.null");
        }
        if (0 > offset) {
            throw new UniException("args.offset.range");
        }
        if (0 > count) {
            throw new UniException("args.count.range");
        }
        int length = vs.length;
        int end = offset + count;
        if (end > length) {
            throw new UniException("args.count.range");
        }
        if (0 == count) {
            return hash;
        }
        Object v;
        for (int i=offset; i<end; ++i) {
            v = vs[i];
            // A null element adds 0, and other elements add their own hashCode(), so the result
            // follows the elements' equals/hashCode contract. An element that is itself an array
            // adds its identity hash, not a hash of its contents.
            hash = (hash * 31) + (null == v ? 0 : v.hashCode());
        }
        return hash;
    }

    /*
    ** toStringMap
    */
    static public Map<String, String> toStringMap(String... ss) throws UniException {
        // The result is always a new HashMap owned by the caller. Null or empty input gives an
        // empty map rather than null, unlike copyOf.
        Map<String, String> out = new HashMap<String, String>();
        // ss is null only when a caller passes a null array explicitly, as in
        // toStringMap((String[]) null); a call with no arguments gives a zero-length array
        // instead.
        if (null == ss) {
            return out;
        }
        int length = ss.length;
        if (0 == length) {
            return out;
        }
        // Arguments are read as alternating key and value, so an odd count cannot be paired and
        // raises UniException before any entry is stored.
        if ((length % 2) != 0) {
            throw new UniException("pairs must be even.");
        }
        for (int i=0; i<length; i+=2) {
            // put keeps the last value for a repeated key: ("a", "1", "b", "2", "a", "3") yields
            // a=3 and b=2. HashMap accepts null keys and values, so a null in either position is
            // stored as given, and the map's iteration order need not follow the argument order.
            out.put(ss[i], ss[i+1]);
        }
        return out;
    }
}
