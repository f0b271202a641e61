/*
 * Maps an IIExpiryRecord to and from JSON by adding an int "id" to the fields
 * IdExpiryRecordJSONCodec handles. Both directions run the superclass first, then the id, and
 * decoding hands the superclass the same record it later fills with the id.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IIExpiryRecord;

public class IIExpiryRecordJSONCodec extends IdExpiryRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IIExpiryRecord _model = (IIExpiryRecord) model;
		try {
			int id = _model.getId();
			// Zero is left out, and decode reads a missing "id" back as 0, so the round trip keeps
			// it.
			if (0 != id)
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

		IIExpiryRecord _model = null;
		if (null == model)
			_model = factory.allocIIExpiryRecord();
		else if (model instanceof IIExpiryRecord)
			_model = (IIExpiryRecord) model;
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
