/*
 * Maps an IIStatusOrdRecord to and from JSON by adding an int "index" after the long id and status
 * that LIStatusRecordJSONCodec handles. decode fills a fresh record when given null, or fills an
 * existing IIStatusOrdRecord in place; any other object fails with "args.object.invalid".
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IIStatusOrdRecord;

public class IIStatusOrdRecordJSONCodec extends LIStatusRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IIStatusOrdRecord _model = (IIStatusOrdRecord) model;
		try {
			int index = _model.getIndex();
			// An index of 0 is not written; decode turns the missing key back into 0.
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

		IIStatusOrdRecord _model = null;
		if (null == model)
			_model = factory.allocIIStatusOrdRecord();
		else if (model instanceof IIStatusOrdRecord)
			_model = (IIStatusOrdRecord) model;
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
