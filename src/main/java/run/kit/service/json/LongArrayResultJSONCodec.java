/*
 * Converts a LongArrayResult to and from JSON: type attribute "long[]" and the elements as a JSON
 * array under "return". Encode runs the parent codec, then sets the type and copies each element.
 * Decode allocates or reuses the result, lets the parent fill it, requires both keys and the exact
 * type name, rebuilds the long array and stores it through ServiceJSONFactory.set.
 */
package run.kit.service.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.service.model.LongArrayResult;

public class LongArrayResultJSONCodec extends ArrayResultJSONCodec {
	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		LongArrayResult result = (LongArrayResult) object;
		try {
			json.put(JSONFactory.getTypeAttrName(), "long[]");

			int len = result.length();

			// An empty result is encoded as JSON null; decode maps both null and [] to a null
			// array, so length 0 returns as null rather than an empty array.
			if (len == 0) {
				return json.put("return", JSONObject.NULL);
			}

			JSONArray arr = new JSONArray();
			for (int i = 0; i < len; i++) {
				arr.put(result.get(i));
			}

			return json.put("return", arr);

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		LongArrayResult result;
		if (object == null) {
			result = jf.allocLongArrayResult();
		} else if (object instanceof LongArrayResult) {
			result = (LongArrayResult) object;
		} else {
			throw new UniException("args.object.invalid");
		}
		// The parent decode receives the chosen result, so its fields land on the same instance.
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

			if (!type_name.equals("long[]")) {
				throw new UniException("local.typeName.invalid");
			}

			long[] value = null;

			// A "return" that is neither null nor an array makes getJSONArray throw; that
			// JSONException surfaces as a UniException.
			if (!json.isNull("return")) {
				JSONArray arr = json.getJSONArray("return");
				int len = arr.length();

				if (len > 0) {
					value = new long[len];

					for (int i = 0; i < len; i++) {
						value[i] = arr.getLong(i);
					}
				}
			}

			jf.set(result, value);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

}
