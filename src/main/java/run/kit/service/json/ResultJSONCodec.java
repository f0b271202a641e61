/*
 * Base codec for results. Encode writes the numeric "code" and the "message" after JSONCodec's own
 * fields. Decode fills a given BaseResult or one allocated by ServiceJSONFactory, requires both
 * keys, and stores them with a single set call. The value codecs pass their own result instance
 * down, so these fields land on that instance.
 */
package run.kit.service.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.service.model.BaseResult;

public class ResultJSONCodec extends JSONCodec {

	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		json = super.encode(object, json, context);
		BaseResult result = (BaseResult) object;
		try {
			return json.put("code", result.getCode()).put("message", result.getMessage());
		} catch (JSONException e) {
			throw new UniException(e);
		}
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		ServiceJSONFactory jf = ServiceJSONFactory.singleton;
		BaseResult result;
		// Only a null or a BaseResult is accepted; any other object raises args.object.invalid
		// before the JSON is read.
		if (object == null) {
			result = jf.allocResult();
		} else if (object instanceof BaseResult) {
			result = (BaseResult) object;
		} else {
			throw new UniException("args.object.invalid");
		}
		super.decode(json, result);

		// Each missing key has its own message, so callers can tell which field was absent.
		if (!json.has("code")) {
			throw new UniException("args.json.fields.code.empty");
		}

		if (!json.has("message")) {
			throw new UniException("args.json.fields.message.empty");
		}

		try {
			int code = json.getInt("code");
			String message = json.getString("message");
			// A null message is replaced before set, so set never receives a null message.
			jf.set(result, code, message == null ? "" : message);

			return result;

		} catch (JSONException e) {
			throw new UniException(e);
		}
	}
}
