/*
 * Maps an LIStatusRecord to and from JSON by adding an int "status" to the long id that
 * LongIdRecordJSONCodec handles; two other codecs here extend it and add an index.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LIStatusRecord;

public class LIStatusRecordJSONCodec extends LongIdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LIStatusRecord _model = (LIStatusRecord) model;
		try {
			int status = _model.getStatus();
			if (0!=status)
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

		LIStatusRecord _model = null;
		// Null means allocate a new record; an existing LIStatusRecord is filled in place.
		if (null == model)
			_model = factory.allocLIStatusRecord();
		else if (model instanceof LIStatusRecord)
			_model = (LIStatusRecord) model;
		else
			throw new UniException("args.object.invalid");

		// LongIdRecordJSONCodec sets "id" on this same record, so its return value can be ignored.
		super.decode(json, _model);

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
