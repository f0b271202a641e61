/*
 * Maps a LongIdRecord to and from JSON by adding a long "id" to what SyncBaseJSONCodec, through
 * IdRecordJSONCodec, handles; LIStatusRecordJSONCodec and LIOrdinalRecordJSONCodec build on it.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LongIdRecord;

public class LongIdRecordJSONCodec extends IdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LongIdRecord _model = (LongIdRecord) model;
		try {
			long id = _model.getId();
			// Skipping 0L means a zero id produces no "id" key; a value such as 42 is written as
			// "id":42.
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

		LongIdRecord _model = null;
		if (null == model)
			_model = factory.allocLongIdRecord();
		else if (model instanceof LongIdRecord)
			_model = (LongIdRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);
		
		try {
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
