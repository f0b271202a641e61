/*
 * Maps an LIExpiryRecord to and from JSON by adding a long "id" to the fields
 * IdExpiryRecordJSONCodec handles, writing after the superclass in encode and reading after it in
 * decode.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LIExpiryRecord;

public class LIExpiryRecordJSONCodec extends IdExpiryRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LIExpiryRecord _model = (LIExpiryRecord) model;
		try {
			long id = _model.getId();
			if (0L != id)
				json.put("id", id);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return json;
	}

	public Object decode(JSONObject json, Object model)
			throws UniException {
		JSONModelFactory factory = JSONModelFactory.singleton;

		LIExpiryRecord _model = null;
		if (null == model)
			_model = factory.allocLIExpiryRecord();
		else if (model instanceof LIExpiryRecord)
			_model = (LIExpiryRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);

		try {
			// When filling an existing model, a missing "id" still resets its id to 0L rather than
			// keeping the old value; getLong makes the long overload of set apply.
			factory.set(
					_model,
					json.has("id") ? json.getLong("id") : 0L);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return _model;
	}
}
