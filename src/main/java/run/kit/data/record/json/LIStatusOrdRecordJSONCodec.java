/*
 * Maps an LIStatusOrdRecord to and from JSON by adding an int "index" to the long id and status
 * handled by LIStatusRecordJSONCodec, in the same order: superclass first, then this class's
 * field.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LIStatusOrdRecord;

public class LIStatusOrdRecordJSONCodec extends LIStatusRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LIStatusOrdRecord _model = (LIStatusOrdRecord) model;
		try {
			int index = _model.getIndex();
			if (0!=index)
				json.put("index", index);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return json;
	}

	public Object decode(JSONObject json, Object model)
			throws UniException {
		JSONModelFactory factory = JSONModelFactory.singleton;

		LIStatusOrdRecord _model = null;
		// A null model gets a new LIStatusOrdRecord from the shared factory; anything not of that
		// type fails with UniException before any field is read.
		if (null == model)
			_model = factory.allocLIStatusOrdRecord();
		else if (model instanceof LIStatusOrdRecord)
			_model = (LIStatusOrdRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);

		try {
			factory.set(
					_model,
					json.has("index") ? json.getInt("index") : 0);
		}
		catch (JSONException e) {
			throw new UniException(e);
		}

		return _model;
	}
}
