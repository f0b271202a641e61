/*
 * Maps an IIStatusRecord to and from JSON by adding an int "status" to the id handled by
 * IntIdRecordJSONCodec. encode extends and returns the JSONObject the superclass gives back;
 * decode fills the record the superclass has already given its id.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IIStatusRecord;

public class IIStatusRecordJSONCodec extends IntIdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IIStatusRecord _model = (IIStatusRecord) model;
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

		IIStatusRecord _model = null;
		if (null == model)
			_model = factory.allocIIStatusRecord();
		else if (model instanceof IIStatusRecord)
			_model = (IIStatusRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);

		try {
			// The set overload is fixed at compile time by _model's declared type and the int
			// argument.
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
