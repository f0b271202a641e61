/*
 * Converts an ObjectResult to and from JSON. The type attribute carries the value's type name, and
 * "return" holds the converted value or JSON null. Encode writes code and message through
 * ResultJSONCodec first, then the type and value. Decode fills a given or new result with those
 * fields, maps the type name back to a class, loads it, and rebuilds the value with
 * JSONFactory.fromJSON.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.ObjectResult;
import run.kit.utils.StringUtils;

public class ObjectResultJSONCodec extends ResultJSONCodec {

	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		ObjectResult result = (ObjectResult) object;
		try {
			Class<?> value_type = result.getValueType();

			String value_type_name = JSONFactory.getTypeMapping(value_type);
			// A registered type name is preferred; without one the class name is written, and
			// decode accepts either form.
			value_type_name = (StringUtils.isNullOrEmpty(value_type_name) ? value_type.getName() : value_type_name);
			json.put(JSONFactory.getTypeAttrName(), value_type_name);

			Object vals = result.getValue();

			// A null value is written as JSON null, and decode turns it back into a null value
			// that still keeps its type.
			if (vals == null) {
				return json.put("return", JSONObject.NULL);
			}

			return json.put("return", JSONFactory.toJSON(vals, json, null, value_type));

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;

		// allocator
		ObjectResult result;
		if (object == null) {
			result = jf.allocObjectResult();
		} else if (object instanceof ObjectResult) {
			result = (ObjectResult) object;
		} else {
			throw new UniException("args.object.invalid");
		}
		// Passing the chosen result lets ResultJSONCodec store code and message on this instance
		// instead of allocating its own.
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

			// replace a mapped type name by its class name
			Class<?> mapped_type = JSONFactory.getTypeNameMapping(type_name);
			if (mapped_type != null) {
				type_name = mapped_type.getName();
			}

			Class<?> value_type = null;
			try {
				// Any failure to load the class is wrapped as local.typeName.invalid, keeping the
				// cause.
				value_type = Class.forName(type_name);

				if (value_type == null) {
					throw new UniException("local.type.null");
				}

			} catch (Exception e) {
				throw new UniException("local.typeName.invalid", e);
			}

			Object value = null;

			if (!json.isNull("return")) {
				// getJSONObject requires "return" to be a JSON object; a string, number or array
				// throws, and that becomes a UniException.
				value = JSONFactory.fromJSON(value_type, json.getJSONObject("return"), null);
			}

			jf.set(result, value_type, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
