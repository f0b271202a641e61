/*
 * Maps an IIStatusExpRecord to and from JSON by adding an int "status" after the id and expiry
 * fields that IIExpiryRecordJSONCodec handles. The chain runs from the base class down, each level
 * adding its field to the JSONObject the superclass returns or reading it into the record passed
 * down.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IIStatusExpRecord;

public class IIStatusExpRecordJSONCodec extends IIExpiryRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IIStatusExpRecord _model = (IIStatusExpRecord) model;
		try {
			int status = _model.getStatus();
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

		IIStatusExpRecord _model = null;
		if (null == model)
			_model = factory.allocIIStatusExpRecord();
		else if (model instanceof IIStatusExpRecord)
			_model = (IIStatusExpRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json,
				_model);

		try {
			// A value that getInt cannot read as an int raises JSONException, rethrown here as
			// UniException.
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
