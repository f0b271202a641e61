/*
 * Maps an LIStatusExpRecord to and from JSON by adding an int "status" after the long id and
 * expiry fields handled through LIExpiryRecordJSONCodec. decode returns the instance it was given,
 * or a new one when given null.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LIStatusExpRecord;

public class LIStatusExpRecordJSONCodec extends LIExpiryRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LIStatusExpRecord _model = (LIStatusExpRecord) model;
		try {
			int status = _model.getStatus();
			// A status of 0 is omitted; for example status 3 becomes "status":3 while 0 leaves no
			// key, and decode maps no key back to 0.
			if (0 != status)
				json.put("status", status);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return json;
	}

	public Object decode(JSONObject json, Object model)
			throws UniException {
		JSONModelFactory factory = JSONModelFactory.singleton;

		LIStatusExpRecord _model = null;
		if (null == model)
			_model = factory.allocLIStatusExpRecord();
		else if (model instanceof LIStatusExpRecord)
			_model = (LIStatusExpRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json,
				_model);

		try {
			factory.set(
					_model,
					json.has("status") ? json.getInt("status") : 0);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return _model;
	}
}
