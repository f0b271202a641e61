/*
 * Maps an LIOrdinalRecord to and from JSON by adding an int "index" on top of the long id handled
 * by LongIdRecordJSONCodec. Both methods are layered: the superclass runs first, then this class
 * adds or reads the index.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.LIOrdinalRecord;

public class LIOrdinalRecordJSONCodec extends LongIdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		LIOrdinalRecord _model = (LIOrdinalRecord) model;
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

		LIOrdinalRecord _model = null;
		if (null == model)
			_model = factory.allocLIOrdinalRecord();
		else if (model instanceof LIOrdinalRecord)
			_model = (LIOrdinalRecord) model;
		else
			throw new UniException("args.object.invalid");

		super.decode(json, _model);

		try {
			// A missing "index" sets the index to 0 even on a reused model, overwriting any
			// earlier value.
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
