/*
 * Converts between Java values and org.json values in two directions that mirror each other.
 * encode recurses through arrays, collections and maps and hands every other object to
 * JSONFactory; toText then renders that result as one JSON text. decode walks the same structure
 * back, steered by the requested Class and, for containers, by the generic Type, whose arguments
 * typeArgument and rawClass extract for each element. The class keeps no state, and JSON library
 * errors surface as UniException.
 */
package run.kit.service.serialization.json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;

/**
 * Java values to JSON values and back. Strings, booleans and numbers are JSON literals (a
 * character is a one-character string, an enum its name, a non-finite number a string), arrays
 * and collections are JSON arrays, maps JSON objects without a type attribute, and every other
 * object is what its {@link JSONFactory} codec writes, with the "typeName" attribute.
 */
final class JSONValues {

	private JSONValues()
	{
	}

	/**
	 * The JSON value of obj: JSONObject.NULL, a String, Boolean, Number, JSONArray or JSONObject.
	 */
	static Object encode(Object obj) throws UniException
	{
		try {
			if (obj == null) {
				return JSONObject.NULL;
			}
			if (obj instanceof String || obj instanceof Boolean) {
				return obj;
			}
			if (obj instanceof Number) {
				// Finite floats and doubles stay numbers; NaN and infinities, which JSON has no
				// literal for, become their toString text, e.g. Double.NaN becomes the string
				// "NaN", which toNumber later parses back for a Double target.
				if ((obj instanceof Double || obj instanceof Float)
						&& (Double.isNaN(((Number) obj).doubleValue()) || Double.isInfinite(((Number) obj).doubleValue()))) {
					return obj.toString();
				}
				return obj;
			}
			if (obj instanceof Character || obj instanceof Enum) {
				// An enum is written by its name, so decode can restore it with Enum.valueOf; a
				// Character becomes a one-character string.
				return obj instanceof Enum ? ((Enum<?>) obj).name() : obj.toString();
			}
			// Primitive arrays take this path too: Array.get boxes each element before it is
			// encoded, so byte[]{1,2} gives [1,2].
			if (obj.getClass().isArray()) {
				JSONArray json = new JSONArray();
				int length = Array.getLength(obj);
				for (int i = 0; i < length; i++) {
					json.put(encode(Array.get(obj, i)));
				}
				return json;
			}
			if (obj instanceof Collection) {
				JSONArray json = new JSONArray();
				for (Object item : (Collection<?>) obj) {
					json.put(encode(item));
				}
				return json;
			}
			if (obj instanceof Map) {
				JSONObject json = new JSONObject();
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
					// Keys become text by String.valueOf, so a null key is written as "null", and
					// two keys with the same text leave only the last one iterated.
					json.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
				}
				return json;
			}
			// Any object not matched above is left to JSONFactory; decode into Object only calls
			// JSONFactory back for objects that carry its type attribute.
			return JSONFactory.toJSON(obj);
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	/**
	 * The JSON object of a string-keyed map; null gives an empty object.
	 */
	static JSONObject encodeMap(Map<String, Object> map) throws UniException
	{
		// The cast holds because encode returns a JSONObject for every Map.
		return map == null ? new JSONObject() : (JSONObject) encode(map);
	}

	/**
	 * The JSON text of a value returned by {@link #encode(Object)}.
	 */
	static String toText(Object json) throws UniException
	{
		// A Java null is accepted here as well as JSONObject.NULL, and both give the literal null.
		if (json == null || json == JSONObject.NULL) {
			return "null";
		}
		if (json instanceof String) {
			// Strings are quoted and escaped here; Booleans, arrays and objects fall through to
			// toString, which already yields JSON text.
			return JSONObject.quote((String) json);
		}
		if (json instanceof Number) {
			try {
				// numberToString throws for non-finite numbers, but encode has already turned
				// those into strings.
				return JSONObject.numberToString((Number) json);
			} catch (JSONException e) {
				throw new UniException(e);
			}
		}
		return json.toString();
	}

	/**
	 * The Java value of json as cls, with type giving the element types of collections and maps.
	 * Object reads a typed JSON object through its codec, an untyped one as a map, an array as a
	 * list and literals as they are.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static Object decode(Object json, Class<?> cls, Type type) throws UniException
	{
		try {
			if (json == null || json == JSONObject.NULL) {
				return null;
			}
			// With no target class (null or Object), the JSON shape decides: a typed object goes
			// through its codec, an untyped object becomes a HashMap and an array an ArrayList,
			// with nested values decoded the same way.
			if (cls == null || cls == Object.class) {
				if (json instanceof JSONObject) {
					JSONObject object = (JSONObject) json;
					if (object.has(JSONFactory.getTypeAttrName())) {
						return JSONFactory.fromJSON(Object.class, object, null);
					}
					return decodeMap(object, Object.class, Object.class, new HashMap<>());
				}
				if (json instanceof JSONArray) {
					return decodeCollection((JSONArray) json, Object.class, Object.class, new ArrayList<>());
				}
				return json;
			}
			if (cls.isPrimitive()) {
				// Boxing the primitive class lets int and Integer share one path below.
				cls = wrapper(cls);
			}
			if (cls == String.class) {
				// Any JSON value is accepted as a String: the number 5 gives "5", an object its
				// JSON text.
				return json.toString();
			}
			if (cls == Boolean.class) {
				// Other values go through Boolean.valueOf, so "TRUE" gives true and any text not
				// equal to "true" ignoring case gives false.
				return json instanceof Boolean ? json : Boolean.valueOf(json.toString());
			}
			if (cls == Character.class) {
				String s = json.toString();
				return s.isEmpty() ? null : s.charAt(0);
			}
			if (Number.class.isAssignableFrom(cls)) {
				return toNumber(json, cls);
			}
			if (cls.isEnum()) {
				// Enum.valueOf throws for an unknown name; the catch below wraps that with the
				// target class.
				return Enum.valueOf((Class<Enum>) cls, json.toString());
			}
			if (cls.isArray()) {
				JSONArray array = (JSONArray) json;
				Class<?> componentType = cls.getComponentType();
				// For a generic array such as List<String>[], the component type keeps its
				// arguments, so each element list knows its item type.
				Type componentGeneric = type instanceof GenericArrayType
						? ((GenericArrayType) type).getGenericComponentType() : componentType;
				int length = array.length();
				Object result = Array.newInstance(componentType, length);
				for (int i = 0; i < length; i++) {
					Object item = decode(array.get(i), componentType, componentGeneric);
					// Null items are skipped because setting null into a primitive array would
					// throw; the slot keeps its default, e.g. 0 for int[].
					if (item != null) {
						Array.set(result, i, item);
					}
				}
				return result;
			}
			if (Collection.class.isAssignableFrom(cls)) {
				Type itemType = typeArgument(type, 0);
				// A Set target gets an insertion-ordered LinkedHashSet and other collections an
				// ArrayList; a concrete class that is neither is instantiated through its
				// no-argument constructor.
				Collection<Object> result = Set.class.isAssignableFrom(cls) ? new LinkedHashSet<>() : new ArrayList<>();
				if (!cls.isInterface() && !cls.isInstance(result)) {
					result = (Collection<Object>) cls.newInstance();
				}
				return decodeCollection((JSONArray) json, rawClass(itemType), itemType, result);
			}
			if (Map.class.isAssignableFrom(cls)) {
				// Argument 1 is V of Map<K,V>; keys stay the JSON member names whatever K is.
				Type valueType = typeArgument(type, 1);
				Map<String, Object> result = new HashMap<>();
				if (!cls.isInterface() && !cls.isInstance(result)) {
					result = (Map<String, Object>) cls.newInstance();
				}
				return decodeMap((JSONObject) json, rawClass(valueType), valueType, result);
			}
			return JSONFactory.fromJSON(cls, (JSONObject) json, null);
		} catch (UniException e) {
			throw e;
		} catch (Exception e) {
			// Cast failures, such as an array where an object was needed, and reflective
			// instantiation errors end here, tagged with the target class; a UniException from a
			// nested call is rethrown unchanged above.
			throw new UniException("json.value.invalid: " + cls, e);
		}
	}

	/**
	 * A map of the members of a JSON object; values are decoded as cls.
	 */
	static Map<String, Object> decodeMap(JSONObject json, Class<?> cls, Type type, Map<String, Object> result)
			throws UniException
	{
		try {
			// Each member's value is decoded into the caller's map, so that map's type decides
			// ordering.
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				result.put(key, decode(json.get(key), cls, type));
			}
			return result;
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	private static Collection<Object> decodeCollection(JSONArray json, Class<?> cls, Type type,
			Collection<Object> result) throws UniException
	{
		try {
			int length = json.length();
			for (int i = 0; i < length; i++) {
				result.add(decode(json.get(i), cls, type));
			}
			return result;
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	private static Object toNumber(Object json, Class<?> cls)
	{
		if (cls == BigDecimal.class || cls == BigInteger.class) {
			// Big types parse the value's text so no precision is lost through double; for
			// BigInteger the fraction is truncated, e.g. 2.7 gives 2.
			BigDecimal d = new BigDecimal(json.toString());
			return cls == BigInteger.class ? d.toBigInteger() : d;
		}
		Number n;
		if (json instanceof Number) {
			n = (Number) json;
		} else {
			String s = json.toString();
			// Text parses as Double when the target is floating or the text has a point, an
			// exponent, NaN or Infinity, else as Long: "42" for an Integer goes through
			// Long.valueOf, "1e3" through Double.valueOf.
			n = (cls == Float.class || cls == Double.class || s.indexOf('.') >= 0 || s.indexOf('e') >= 0
					|| s.indexOf('E') >= 0 || s.indexOf('N') >= 0 || s.indexOf('I') >= 0)
					? (Number) Double.valueOf(s) : (Number) Long.valueOf(s);
		}
		if (cls == Integer.class) {
			// Narrowing uses Number's conversions, which truncate or wrap rather than fail: 3.9
			// gives 3, and 300 as a Byte gives 44.
			return n.intValue();
		}
		if (cls == Long.class) {
			return n.longValue();
		}
		if (cls == Double.class) {
			return n.doubleValue();
		}
		if (cls == Float.class) {
			return n.floatValue();
		}
		if (cls == Short.class) {
			return n.shortValue();
		}
		if (cls == Byte.class) {
			return n.byteValue();
		}
		// Other Number subclasses get n unchanged, which need not be an instance of cls.
		return n;
	}

	private static Class<?> wrapper(Class<?> cls)
	{
		if (cls == int.class) {
			return Integer.class;
		}
		if (cls == long.class) {
			return Long.class;
		}
		if (cls == boolean.class) {
			return Boolean.class;
		}
		if (cls == double.class) {
			return Double.class;
		}
		if (cls == float.class) {
			return Float.class;
		}
		if (cls == short.class) {
			return Short.class;
		}
		if (cls == byte.class) {
			return Byte.class;
		}
		if (cls == char.class) {
			return Character.class;
		}
		return Void.class;
	}

	private static Type typeArgument(Type type, int index)
	{
		// Raw or missing type arguments default to Object, so an unparameterized container decodes
		// its items by their JSON shape.
		if (type instanceof ParameterizedType) {
			Type[] args = ((ParameterizedType) type).getActualTypeArguments();
			if (index < args.length) {
				return args[index];
			}
		}
		return Object.class;
	}

	private static Class<?> rawClass(Type type)
	{
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return rawClass(((ParameterizedType) type).getRawType());
		}
		if (type instanceof GenericArrayType) {
			// A generic array component becomes its array class by creating an empty array of the
			// raw component.
			return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		}
		return Object.class;
	}
}
