package run.kit.json;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import run.kit.codec.Base64;
import run.kit.common.UniException;
import run.kit.utils.IOUtils;
import run.kit.utils.StringUtils;

/**
 * JSON 码本工具集。
 *
 * @see JSONObject
 */
public class JSONUtils {
    /**
     * Each constant is encoded JSON text, so EMPTY_STRING_VALUE is two quote characters rather
     * than an empty Java string.
     */
    public static final String EMPTY_STRING_VALUE;
    public static final String FALSE_VALUE;
    public static final String NULL_VALUE;
    public static final String TRUE_VALUE;

    static {
        EMPTY_STRING_VALUE = "\"\"";
        FALSE_VALUE = "false";
        NULL_VALUE = "null";
        TRUE_VALUE = "true";
    }

    /**
     * 判断一个给定的Json值是否被编码为空值。
     *
     * @param value
     *            一个被编码后的Json值。
     * 
     * @return 如果给定的值为空值，并且被准确的编码，返回 {@code True} ，否则返回 {@code False} 。
     */
    public static boolean isNull(String value) {
        // Only the exact text null matches; "NULL" or " null" do not.
        return JSONUtils.NULL_VALUE.equals(value);
    }

    /**
     * 得到一个布尔值的Json编码值。
     * <p>
     * 该方法不执行检查。如果参数值为 {@code True} ，则返回Json编码值为 {@code true} ，
     * 否则返回 {@code false} 。
     * <p>
     * 
     * @param yes
     *            待编码的布尔值。
     * 
     * @return 布尔值的Json编码值。
     */
    public static String toJSONValue(boolean yes) {
        return yes ? JSONUtils.TRUE_VALUE : JSONUtils.FALSE_VALUE;
    }

    /**
     * 将一个Json编码的值解码为布尔值。
     * <p>
     * 当且仅当该编码值为 {@code true} 时，返回的布尔值为 {@code True} ，为 {@code false} 时返回
     * {@code False} 。该方法对给定的Json值执行检查，当出现以下情况时将抛出异常：
     * <ul>
     * <li>该Json值为空引用 {@code null} ；</li>
     * <li>该Json值既不是 {@code true} 也不是 {@code false} 。</li>
     * </ul>
     * <p>
     * 
     * @param value
     *            编码值。
     * 
     * @return 解码得到的布尔型值。
     */
    public static boolean toBooleanValue(String value) throws UniException {
        // Parsing is strict: only the exact texts true and false are accepted, so "TRUE" or "
        // true" throw.
        if (null == value)
            throw new UniException("args.value.null");
        else if (JSONUtils.TRUE_VALUE.equals(value))
            return true;
        if (!JSONUtils.FALSE_VALUE.equals(value))
            throw new UniException("args.value.invalid:" + value);
        return false;
    }

    /**
     * 将一个数组转换为标准的Json编码的字符串，其中数组的元素为byte类型。
     * <p>
     * 如果传入的数组为空引用 {@code null} ，那么该方法返回字符串 {@code "null"} 。如果传入的数组为空数组，
     * 那么返回一个空字符串常量 {@code ""} 。
     * <p>
     * 
     * @param value
     *            待编码的{@code byte[]}类型值。
     * 
     * @return 通过Base64编码得到的标准的Json编码的字符串。
     */
    public static String toJSONValue(byte[] value) throws UniException {
        // Null and empty arrays are encoded differently, so toByteArray can give back null for one
        // and byte[0] for the other.
        if (null == value)
            return JSONUtils.NULL_VALUE;
        else if (0 == value.length)
            return JSONUtils.EMPTY_STRING_VALUE;
        // The Base64 text is then quoted as a JSON string, so the result includes the surrounding
        // quotes.
        return toJSONValue(Base64.encode(value));
    }

    /**
     * 将一个数组转换为标准的Json编码的字符串，其中数组的元素为byte类型。
     * <p>
     * 该方法通过提供三个参数可以通过从给定数组中抽取元素来达到编码的目的。
     * <p>
     * 
     * @param data
     *            编码所需要的数组。
     * @param off
     *            抽取元素的初始索引值。
     * @param len
     *            被抽取的元素数量。
     * 
     * @return 通过Base64编码得到的标准的Json编码的字符串。
     */
    public static String toJSONValue(byte[] data, int off, int len) throws UniException {
        if (null == data)
            throw new UniException("args.array.null");

        int length = data.length;
        // Both counts must be non-negative and off + len must not pass the array end; e.g. length
        // 10, off 8, len 3 throws.
        if ((off < 0) || (len < 0) || ((off + len) > length))
            throw new UniException("args.array.range");
        else if (0 == len)
            return JSONUtils.EMPTY_STRING_VALUE;
        return toJSONValue(Base64.encode(null, data, off, len));
    }

    /**
     * 将一个Json编码的值解码为Java的字节类型数组。
     * <p>
     * 当该编码值为空值 {@code null} 时返回 {@code null} ，为空字符串 {@code ""} 时返回长度为
     * 0的空数组，否则将字符串内容按Base64解码。该方法对给定的Json值执行检查，当出现以下情况时将抛出异常：
     * <ul>
     * <li>该Json值为空引用 {@code null} ；</li>
     * <li>该Json值为长度为0的字符串；</li>
     * <li>该Json值是一个无效的Json编码字符串。</li>
     * </ul>
     * <p>
     * 
     * @param value
     *            编码值。
     * 
     * @return 解码得到的byte数组类型值。
     */
    public static byte[] toByteArray(String value) throws UniException {
        // The input must be a quoted JSON string or the text null; raw Base64 without quotes is
        // rejected before any decoding happens.
        value = JSONUtils.toString(value);
        if (null == value)
            return null;
        else if (0 == value.length())
            return new byte[0];
        return Base64.decode(value);
    }

    /**
     * 将一个字符串转换为标准的Json编码的字符串。
     * <p>
     * 如果传入的字符串为空引用 {@code null} ，那么该方法返回字符串 {@code "null"} 。如果传入的字符串为空字符串，
     * 那么返回一个常量 {@code ""} 。
     * <p>
     * 
     * @param value
     *            待编码的字符串值。
     * 
     * @return 该字符串编码为Json字符串表达形式后的值。
     */
    public static String toJSONValue(String value) {
        // 通过org.json包提供的工具完成JSON标准化。
        if (null == value)
            return JSONUtils.NULL_VALUE;
        else if (0 == value.length())
            return JSONUtils.EMPTY_STRING_VALUE;
        // quote adds the surrounding double quotes and escapes quotes, backslashes and control
        // characters.
        return JSONObject.quote(value);
    }

    /**
     * 将一个Json编码的值解码为字符串。
     * <p>
     * 当且仅当该编码值为空值 {@code null} ，该方法将返回一个空引用 {@code null} 。该方法对给定的Json值执行检查，当出现以下情况时将抛出异常：
     * <ul>
     * <li>该Json值为空引用 {@code null} ；</li>
     * <li>该Json值为长度为0的字符串；</li>
     * <li>该Json值是一个无效的Json编码字符串。</li>
     * </ul>
     * <p>
     * 
     * @param str
     *            待解码的Json值。
     * 
     * @return 该字符串解码为字符串表达形式后的值。
     */
    public static String toString(String str) throws UniException {
        // Every failure, including JSONException, is rethrown unchanged through sneakyThrow
        // instead of being wrapped.
        try {
            // 通过org.json包提供的工具完成解码操作。
            if (null == str)
                throw new UniException("args.value.null");
            int length = str.length();
            // Length is checked before the null test, so a one-character value is rejected, and
            // "null" is tested before the quote check.
            if (0 == length)
                throw new UniException("args.value.empty");
            else if (2 > length)
                throw new UniException("args.value.invalid:" + str);
            else if (JSONUtils.NULL_VALUE.equals(str))
                return null;
            else if ((('"' != str.charAt(0)) || ('"' != str.charAt(length - 1))))
                throw new UniException("args.value.invalid:" + str);
            else if (2 == length)
                return "";
            JSONTokener token = new JSONTokener(str);
            Object object = token.nextValue();
            // The tokenizer resolves escapes, so "\"a\\nb\"" yields a, then a newline, then b.
            if (object instanceof String)
                return (String) object;
            throw new UniException("args.value.invalid:" + str);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * 将一个Java数组转化为一个合法的JSON数组。
     * <p>
     * 基本类型与字符串元素直接写入；元素本身为数组时递归地转换为JSONArray；其它对象通过
     * {@link JSONFactory} 编码。数组中的 {@code null} 元素使用 {@code JSONObject#NULL} 表示。
     * <p>
     * 
     * @param jsonArray
     *            一个待写入的JSONArray，可以传入一个null表示使用新的JSONArray。
     * @param clazz
     *            数组所属的Java类，必须不为空且表示一个数组类型。
     * @param value
     *            数组对象，必须不为空且为{@code clazz}的实例。
     * 
     * @return 写入了数组元素的JSONArray。
     */
    public static JSONArray toJSONArray(JSONArray jsonArray, Class<?> clazz, Object value)
            throws UniException {
        try {
            // A null target is replaced by a new array; otherwise elements are appended after the
            // existing ones.
            if (null == jsonArray) // Prepare JSONArray for use
                jsonArray = new JSONArray();
            if (null == clazz) // Type must exist
                throw new UniException("args.type.null");
            else if (!clazz.isArray()) // Type must represent an array
                throw new UniException("args.type.invalid");
            else if (null == value) // Obj must be specified
                throw new UniException("args.object.null");
            else if (!clazz.isInstance(value)) // Obj must be type's instance
                throw new UniException("args.object.invalid");
            // Given obj must be pass all verification, get each element
            Class<?> eleType = clazz.getComponentType();
            // Each primitive type needs its own cast, since a primitive array cannot be viewed as
            // Object[].
            if (eleType.isPrimitive()) {
                if (boolean.class == eleType) {
                    boolean[] array = (boolean[]) value;
                    for (boolean v : array)
                        jsonArray.put(v);
                } else if (char.class == eleType) {
                    // A char is widened to its numeric code, so 'A' is stored as 65; toArray casts
                    // it back.
                    char[] array = (char[]) value;
                    for (char v : array)
                        jsonArray.put(v);
                } else if (byte.class == eleType) {
                    // Bytes are stored as signed numbers, e.g. 0xFF as -1; toArray casts them back
                    // to byte.
                    byte[] array = (byte[]) value;
                    for (byte v : array)
                        jsonArray.put(v);
                } else if (short.class == eleType) {
                    short[] array = (short[]) value;
                    for (short v : array)
                        jsonArray.put(v);
                } else if (int.class == eleType) {
                    int[] array = (int[]) value;
                    for (int v : array)
                        jsonArray.put(v);
                } else if (long.class == eleType) {
                    long[] array = (long[]) value;
                    for (long v : array)
                        jsonArray.put(v);
                } else if (float.class == eleType) {
                    float[] array = (float[]) value;
                    for (float v : array)
                        jsonArray.put(v);
                } else if (double.class == eleType) {
                    double[] array = (double[]) value;
                    for (double v : array)
                        jsonArray.put(v);
                } else
                    throw new UniException("local.eleType.invalid:" + eleType.getName());
            } else {
                // Null strings become JSONObject.NULL so later elements keep their indexes;
                // toArray turns them back into null.
                if (eleType == String.class) {
                    String[] array = (String[]) value;
                    for (String v : array)
                        if (null == v)
                            jsonArray.put(JSONObject.NULL);
                        else
                            jsonArray.put(v);
                } else if (eleType.isArray()) {
                    // Any array whose elements are arrays is an Object[], including int[][]; each
                    // inner array is converted recursively into its own JSONArray.
                    Object[] array = (Object[]) value;
                    for (Object element : array) {
                        if (null == element)
                            jsonArray.put(JSONObject.NULL);
                        else {
                            JSONArray _jsonArray = new JSONArray();
                            jsonArray.put(toJSONArray(_jsonArray, eleType, element));
                        }
                    }
                } else {
                    Object[] array = (Object[]) value;
                    for (Object element : array) {
                        if (null == element)
                            jsonArray.put(JSONObject.NULL);
                        else {
                            // Other objects are encoded through JSONFactory, and null elements are
                            // kept as JSONObject.NULL.
                            jsonArray.put(JSONFactory.toJSON(element, null, null, null));
                        }
                    }
                }
            }
            return jsonArray;
        } catch (Throwable t) {
            // The original throwable escapes unchanged, whether it is a UniException or a runtime
            // exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * 将一个JSONArray转化为对应的Java数组类型。
     * <p>
     * Java数组类型的元素类型取决于给定的Java类型，该给定类型必须表示一个数组，不然将引起异常。当一个数组类型的元素本身包含数组，
     * 那么该方法将递归地进行转换。如果数组类型的内部为Java对象，那么Java对象将交给 {@link JSONFactory} 来进行转化。
     * <p>
     * Json数组中为 {@code JSONObject#NULL} 的对象元素在结果中保持为 {@code null} 。
     * <p>
     * 
     * @param clazz
     *            被转换Java数组类型，它必须不为空，而且确实表示一个Java数组类型。
     * @param jsonArray
     *            用于转换的Json数组，它必须不为空。
     * 
     * @return 转换之后的Java数组。
     */
    public static Object toArray(Class<?> clazz, JSONArray jsonArray) throws UniException {
        try {
            if (null == clazz)
                throw new UniException("args.type.null");
            else if (!clazz.isArray())
                throw new UniException("args.type.invalid");
            else if (null == jsonArray)
                throw new UniException("args.jsonArray.null");

            // Each entry must convert to the element type, or the getter throws and the exception
            // escapes unchanged.
            int length = jsonArray.length();
            Class<?> eleType = clazz.getComponentType();
            if (eleType.isPrimitive()) {
                if (boolean.class == eleType) {
                    boolean[] array = new boolean[length];
                    for (int index = 0; index < length; index++)
                        array[index] = jsonArray.getBoolean(index);
                    return array;
                } else if (char.class == eleType) {
                    char[] array = new char[length];
                    for (int index = 0; index < length; index++)
                        array[index] = (char) jsonArray.getInt(index);
                    return array;
                } else if (byte.class == eleType) {
                    byte[] array = new byte[length];
                    for (int index = 0; index < length; index++)
                        array[index] = (byte) jsonArray.getInt(index);
                    return array;
                } else if (short.class == eleType) {
                    short[] array = new short[length];
                    for (int index = 0; index < length; index++)
                        array[index] = (short) jsonArray.getInt(index);
                    return array;
                } else if (int.class == eleType) {
                    int[] array = new int[length];
                    for (int index = 0; index < length; index++)
                        array[index] = jsonArray.getInt(index);
                    return array;
                } else if (long.class == eleType) {
                    long[] array = new long[length];
                    for (int index = 0; index < length; index++)
                        array[index] = jsonArray.getLong(index);
                    return array;
                } else if (float.class == eleType) {
                    float[] array = new float[length];
                    for (int index = 0; index < length; index++)
                        array[index] = (float) jsonArray.getDouble(index);
                    return array;
                } else if (double.class == eleType) {
                    double[] array = new double[length];
                    for (int index = 0; index < length; index++)
                        array[index] = jsonArray.getDouble(index);
                    return array;
                } else
                    throw new UniException("local.eleType.invalid:" + eleType.getName());
            } else {
                if (eleType == String.class) {
                    String[] _array = new String[length];
                    // Null entries are skipped, so those slots stay null in the result.
                    for (int index = 0; index < length; index++)
                        if (!jsonArray.isNull(index))
                            _array[index] = jsonArray.getString(index);
                    return _array;
                } else if (eleType.isArray()) {
                    try {
                        // The result is created with the real component type; e.g. clazz
                        // String[][] gives a String[][] of the JSON length.
                        Object[] _array = (Object[]) Array.newInstance(eleType, length);
                        for (int index = 0; index < length; index++) {
                            if (!jsonArray.isNull(index)) {
                                _array[index] = toArray(eleType, jsonArray.getJSONArray(index));
                            }
                        }
                        return _array;
                    } catch (UniException ex) {
                        // UniException passes through as is; any other exception is wrapped once.
                        throw ex;
                    } catch (Exception ex) {
                        throw new UniException(ex);
                    }
                } else {
                    try {
                        // Each non-null entry must be a JSON object; a nested array or a scalar
                        // makes getJSONObject throw.
                        Object[] _array = (Object[]) Array.newInstance(eleType, length);
                        for (int index = 0; index < length; index++)
                            if (!jsonArray.isNull(index))
                                _array[index] = JSONFactory.fromJSON(eleType, jsonArray.getJSONObject(index), null);
                        return _array;
                    } catch (UniException ex) {
                        throw ex;
                    } catch (Exception ex) {
                        throw new UniException(ex);
                    }
                }
            }
        } catch (Throwable t) {
            // Whatever escapes is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * 将一个Json树写入到文本文件中。
     * <p>
     * 该方法将使用默认的字符集{@code UTF-8}来编码文本文件内容。
     * <p>
     * 
     * @param target
     *            用于转换的Json树根。
     * @param file
     *            写入的目标文件。
     * 
     * @return 写入的文本内容。
     */
    public static String saveTo(JSONObject target, File file) throws UniException {
        return saveTo(target, file, null);
    }

    /**
     * 将一个Json树写入到文本文件中。
     * <p>
     * 
     * @param target
     *            用于转换的Json树根。
     * @param file
     *            写入的目标文件。
     * @param charset
     *            编码该文本内容的字符集，可以为任意支持的字符集。如果为空，则使用 {@code UTF-8}。
     * 
     * @return 写入的文本内容。
     */
    public static String saveTo(JSONObject target, File file, String charset) throws UniException {
        if (null == target)
            throw new UniException("args.json.null");
        else if (null == file)
            throw new UniException("args.file.null");
        // Both null and empty charset names fall back to UTF-8.
        if (StringUtils.isNullOrEmpty(charset))
            charset = "UTF-8";
        // toString without an indent gives compact single-line text, and that same text is both
        // written and returned.
        String content = target.toString();
        IOUtils.writeTextFile(file, content, charset, false);
        return content;
    }

    /**
     * 将一个Json节点转换为字符串表现。
     * <p>
     * 需要注意的是，该方法不会对Json对象进行有效性的检验，这一些列的检验将交由调用者自身去处理。
     * <p>
     * 如果给定的Json节点对象为空引用 {@code null} 获取空字符串。
     * <p>
     * 
     * @param obj
     *            要被转换的一个Json节点，该可能为空引用。
     * 
     * @return 转换之后的Json对象的字符串表现形式。
     */
    public static String toString(JSONObject obj) throws UniException {
        // A null node gives an empty string here, not the text null that toJSONValue(String)
        // produces.
        return (null == obj) ? "" : obj.toString();
    }

    /**
     * 将文本文件内容转换为Json对象。
     * <p>
     * 
     * @param file
     *            用于转换的文本文件。
     * @param charset
     *            文本文件的字符集。
     * 
     * @return 转换为Json对象树的根节点。
     */
    public static JSONObject readJSON(File file, String charset) throws UniException {
        return toJSON(IOUtils.readTextFile(file, charset));
    }

    /**
     * 将一个文本字符串转换为至Json节点。该方法解析给定的文本内容，并根据该文本内容得到Json文档的根节点。
     * <p>
     * 如果该文本为不可解析的文本，那么该方法将抛出异常。如果所解析的为空文本，即{@code text}
     * 为空引用或者为长度为 {@code 0} 的字符串，那么将返回新的 {@code JSONObject} 对象。
     * <p>
     * 
     * @param text
     *            用于解析的文本。不可解析时，将引起异常。
     * 
     * @return 解析得到的Json根节点。
     */
    public static JSONObject toJSON(String text) throws UniException {
        try {
            // Null or empty text gives a new empty object; anything else must parse as a JSON
            // object, or a UniException is thrown.
            return StringUtils.isNullOrEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    /**
     * 使用给定文件中的Json内容来填充实例化的对象。
     * <p>
     * 实际的解析交给 {@code clazz} 中声明的静态方法 {@code fromJSON(clazz, JSONObject)} 来完成。
     * <p>
     * 
     * @param clazz
     *            声明了 {@code fromJSON} 方法的类。
     * @param object
     *            要被填充的对象实例引用。
     * @param path
     *            包含Json内容的文本文件。
     * @param charset
     *            文件文本内容编码所使用的字符集的名称。
     * 
     * @return 被填充之后的对象实例。
     */
    public static <T> T fromJSON(Class<?> clazz, T object, File path, String charset) throws UniException {
        return fromJSON(clazz, object, readJSON(path, charset));
    }

    /**
     * 使用给定的Json文本来填充实例化的对象。
     * <p>
     * 实际的解析交给 {@code clazz} 中声明的静态方法 {@code fromJSON(clazz, JSONObject)} 来完成。
     * 如果文本为空，则使用一个新的空 {@code JSONObject} 。
     * <p>
     * 
     * @param clazz
     *            声明了 {@code fromJSON} 方法的类。
     * @param object
     *            要被填充的对象实例引用。
     * @param text
     *            包含Json内容的文本。
     * 
     * @return 被填充之后的对象实例。
     */
    public static <T> T fromJSON(Class<?> clazz, T object, String text) throws UniException {
        // This parses like toJSON(String) but then fills the object through the class's own
        // fromJSON method.
        JSONObject json = null;
        try {
            json = StringUtils.isNullOrEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return fromJSON(clazz, object, json);
    }

    /**
     * 使用给定的Json节点来填充实例化的对象。
     * <p>
     * 通过反射调用 {@code clazz} 中声明的静态方法 {@code fromJSON(clazz, JSONObject)} 来完成解析。
     * <p>
     * 
     * @param clazz
     *            所使用的Json解析类的类型。
     * @param object
     *            要被填充的对象实例引用。
     * @param json
     *            用于填充的Json节点，必须不为空。
     * 
     * @return 被填上的对象实例。
     */
    public static <T> T fromJSON(Class<?> clazz, T object, JSONObject json) throws UniException {
        if (null == clazz)
            throw new UniException("args.clazz.null");
        else if (null == json)
            throw new UniException("args.json.null");
        Method method;
        try {
            // The lookup uses exact parameter types (clazz, JSONObject) and sees only methods
            // declared on clazz itself, so an inherited fromJSON is not found.
            method = clazz.getDeclaredMethod("fromJSON", clazz, JSONObject.class);
        } catch (Exception e) {
            throw new UniException(e);
        }
        try {
            // Passing a null receiver requires a static method; an exception thrown inside
            // fromJSON arrives wrapped in InvocationTargetException and then in UniException.
            return (T) method.invoke(null, object, json);
        } catch (Exception e) {
            throw new UniException(e);
        }
    }

    // 不经包装地重新抛出异常（包括未声明的受检异常，例如JSONException）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and checked exceptions escape undeclared;
        // the RuntimeException return type only lets callers write throw sneakyThrow(t), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
