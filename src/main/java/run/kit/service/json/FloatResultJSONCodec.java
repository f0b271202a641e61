/*
 * Converts a FloatResult to and from a JSON object whose type attribute is "float" and whose
 * "return" key holds the value. Encode adds these keys after the parent codecs have written
 * theirs. Decode reuses a FloatResult or allocates one, runs the parent decode on it, checks both
 * keys and the type name, and stores the value through ServiceJSONFactory.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.FloatResult;

public class FloatResultJSONCodec extends NumberResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		FloatResult result = (FloatResult) object;
		try {
			return json.put(JSONFactory.getTypeAttrName(), "float").put("return", result.floatValue());
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		FloatResult result;
		if (object == null) {
			result = jf.allocFloatResult();
		} else if (object instanceof FloatResult) {
			result = (FloatResult) object;
		} else {
			throw new UniException("args.object.invalid");
		}
		super.decode(json, result);

		String ta_name = JSONFactory.getTypeAttrName();

		// Both missing keys raise the same message, so the message alone does not say which key
		// was absent.
		if (!json.has(ta_name)) {
			throw new UniException("args.json.invalid");
		}

		if (!json.has("return")) {
			throw new UniException("args.json.invalid");
		}

		try {
			String type_name = json.getString(ta_name);
			if (type_name == null) {
				throw new UniException("local.typeName.null");
			}

			if (!type_name.equals("float")) {
				throw new UniException("local.typeName.invalid");
			}

			// The number is read as a double and then cast, so 2.5 stays 2.5f, 0.1 becomes 0.1f,
			// and a value above the float range, such as 1e39, becomes Infinity.
			float value = (float) json.getDouble("return");
			jf.set(result, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
