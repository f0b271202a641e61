/*
 * Converts an ObjectArrayResult to and from JSON. The type attribute names the element type with
 * "[]" appended, and "return" holds one JSON value per element. Encode maps the element class to a
 * registered type name when JSONFactory has one and converts each element with JSONFactory.toJSON.
 * Decode reverses the name mapping, loads the element class, and rebuilds the array with
 * JSONUtils.toArray. The element class is stored alongside the values, even when the array is
 * null.
 */
package run.kit.service.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.json.JSONUtils;
import run.kit.service.model.ObjectArrayResult;
import run.kit.utils.StringUtils;

public class ObjectArrayResultJSONCodec extends ArrayResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		ObjectArrayResult result = (ObjectArrayResult) object;
		try {
			Class<?> element_type = result.getElementType();
			String type_name = JSONFactory.getTypeMapping(element_type);
			// A registered mapping wins; otherwise the class name is used, so an unmapped class
			// com.example.Item is tagged "com.example.Item[]".
			type_name = StringUtils.isNullOrEmpty(type_name) ? element_type.getName() : type_name;
			type_name = type_name + "[]";

			json.put(JSONFactory.getTypeAttrName(), type_name);

			int len = result.length();

			// An empty array is written as JSON null, and decode turns both null and [] into a
			// null value.
			if (len == 0) {
				return json.put("return", JSONObject.NULL);
			}

			element_type = (element_type == Object.class ? null : element_type);

			JSONArray vals = new JSONArray();
			for (int i = 0; i < len; i++) {
				Object value = result.get(i);

				// Null elements stay as JSON null entries, so element positions are kept.
				if (value == null) {
					vals.put(JSONObject.NULL);
				} else {
					vals.put(JSONFactory.toJSON(value, json, null, element_type));
				}
			}

			return json.put("return", vals);

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		ObjectArrayResult result;
		if (object == null) {
			result = jf.allocObjectArrayResult();
		} else if (object instanceof ObjectArrayResult) {
			result = (ObjectArrayResult) object;
		} else {
			throw new UniException("args.object.invalid");
		}
		super.decode(json, result);

		String ta_name = JSONFactory.getTypeAttrName();

		if (!json.has(ta_name)) {
			throw new UniException("args.json.invalid");
		}

		if (!json.has("return")) {
			throw new UniException("args.json.invalid");
		}

		try {
			String type_name = json.getString(ta_name);
			if (StringUtils.isNullOrEmpty(type_name)) {
				throw new UniException("local.typeName.null");
			}

			// Only text before the first "[]" is kept: "com.example.Item[]" gives
			// "com.example.Item", which then goes through the reverse mapping and Class.forName.
			int ti = type_name.indexOf("[]");

			if (-1 == ti) {
				throw new UniException("local.typeName.invalid");
			}

			Class<?> element_type = null;

			// replace a mapped element type name by its class name, dropping the "[]" suffix
			type_name = type_name.substring(0, ti);
			Class<?> mapped_type = JSONFactory.getTypeNameMapping(type_name);
			if (mapped_type != null) {
				type_name = mapped_type.getName();
			}

			// A class that cannot be loaded, or an array class as the element type, surfaces as
			// local.typeName.invalid with the cause attached.
			try {
				element_type = Class.forName(type_name);

				if (element_type == null) {
					throw new UniException("local.typeName.invalid");
				}

				if (element_type.isArray()) {// 预期的元素类型
					throw new UniException("local.typeName.invalid");
				}

				element_type.getComponentType();
			} catch (Exception e) {
				throw new UniException("local.typeName.invalid", e);
			}

			Object[] value = null;

			if (!json.isNull("return")) {
				JSONArray vals = json.getJSONArray("return");

				if (vals.length() > 0) {
					value = (Object[]) JSONUtils.toArray(element_type, vals);
				}
			}

			// element_type is set even when value is null, so an empty result still records which
			// element class it was declared with.
			jf.set(result, element_type, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
