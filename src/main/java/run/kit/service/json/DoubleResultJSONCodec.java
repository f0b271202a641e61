/*
 * Converts a DoubleResult to and from a JSON object. Encode lets the parent codecs write their
 * fields first, then sets the type attribute to "double" and "return" to the value. Decode fills a
 * given or freshly allocated result, requires both keys and the "double" type name, and stores the
 * number through the shared ServiceJSONFactory.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.DoubleResult;

public class DoubleResultJSONCodec extends NumberResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		DoubleResult result = (DoubleResult) object;
		try {
			// put replaces any type attribute an ancestor codec already wrote; org.json refuses
			// NaN and infinite doubles, and that JSONException comes back as a UniException.
			return json.put(JSONFactory.getTypeAttrName(), "double").put("return", result.doubleValue());
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		DoubleResult result;
		// A null argument gets a new result from the factory; a DoubleResult is filled in place
		// and returned; anything else is rejected before any JSON is read.
		if (object == null) {
			result = jf.allocDoubleResult();
		} else if (object instanceof DoubleResult) {
			result = (DoubleResult) object;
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
			if (type_name == null) {
				throw new UniException("local.typeName.null");
			}

			if (!type_name.equals("double")) {
				throw new UniException("local.typeName.invalid");
			}

			double value = json.getDouble("return");
			jf.set(result, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
