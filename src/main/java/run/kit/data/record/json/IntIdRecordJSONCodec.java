/*
 * Maps an IntIdRecord to and from JSON by adding an int "id" to what SyncBaseJSONCodec, through
 * IdRecordJSONCodec, handles; several codecs here extend it and call it first from their own
 * encode and decode.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IntIdRecord;

public class IntIdRecordJSONCodec extends IdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IntIdRecord _model = (IntIdRecord) model;
		try {
			int id = _model.getId();
			if (0!=id)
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

		IntIdRecord _model = null;
		// With no model, a new record comes from the shared factory; a model of another type is
		// rejected.
		if (null == model)
			_model = factory.allocIntIdRecord();
		else if (model instanceof IntIdRecord)
			_model = (IntIdRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);

		try {
			factory.set(
					_model,
					json.has("id") ? json.getInt("id") : 0);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return _model;
	}
}
