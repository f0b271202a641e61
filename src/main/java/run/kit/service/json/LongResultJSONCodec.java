/*
 * Converts a LongResult to and from a JSON object: type attribute "long" and the value under
 * "return". Encode adds these keys after the parent codecs write theirs. Decode reuses a
 * LongResult or allocates one, runs the parent decode on it, requires both keys and the exact
 * "long" type name, and stores the value through ServiceJSONFactory.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.LongResult;

public class LongResultJSONCodec extends NumberResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		LongResult result = (LongResult) object;
		try {
			return json.put(JSONFactory.getTypeAttrName(), "long").put("return", result.longValue());
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		LongResult result;
		// A null argument gets a newly allocated result; a LongResult is refilled and returned;
		// any other type is rejected.
		if (object == null) {
			result = jf.allocLongResult();
		} else if (object instanceof LongResult) {
			result = (LongResult) object;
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

			// Only "long" is accepted, so JSON tagged "int" is refused even though its number
			// would fit.
			if (!type_name.equals("long")) {
				throw new UniException("local.typeName.invalid");
			}

			long value = json.getLong("return");
			jf.set(result, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
