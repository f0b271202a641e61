/*
 * Converts an IntResult to and from a JSON object: type attribute "int" and the value under
 * "return". Encode appends these keys after the parent codecs. Decode takes a given IntResult or
 * allocates one, runs the parent decode on it, requires both keys and the "int" type name, and
 * stores the number through the shared factory.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.IntResult;

public class IntResultJSONCodec extends NumberResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		IntResult result = (IntResult) object;
		try {
			return json.put(JSONFactory.getTypeAttrName(), "int").put("return", result.intValue());
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		IntResult result;
		// Null gets a fresh result and a matching type is reused; any other object is refused
		// before the JSON is touched.
		if (object == null) {
			result = jf.allocIntResult();
		} else if (object instanceof IntResult) {
			result = (IntResult) object;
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

			// The name must match exactly, so a result encoded as "long" is rejected here.
			if (!type_name.equals("int")) {
				throw new UniException("local.typeName.invalid");
			}

			int value = json.getInt("return");
			jf.set(result, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
