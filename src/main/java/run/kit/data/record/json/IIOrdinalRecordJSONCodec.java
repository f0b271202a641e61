/*
 * Maps an IIOrdinalRecord to and from JSON by adding an int "index" on top of the id handled by
 * IntIdRecordJSONCodec; encode writes the superclass fields first, and decode allocates a record
 * through the shared factory when none is given.
 */
package run.kit.data.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.IIOrdinalRecord;

public class IIOrdinalRecordJSONCodec extends IntIdRecordJSONCodec {

	public JSONObject encode(Object model, JSONObject json,
			JSONObject options) throws UniException {

		json = super.encode(model, json, options);

		IIOrdinalRecord _model = (IIOrdinalRecord) model;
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

		IIOrdinalRecord _model = null;
		if (null == model)
			_model = factory.allocIIOrdinalRecord();
		else if (model instanceof IIOrdinalRecord)
			_model = (IIOrdinalRecord) model;
		else
			throw new UniException("args.object.invalid");

		// Passing _model rather than model keeps the superclass from allocating its own record
		// when model is null.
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
