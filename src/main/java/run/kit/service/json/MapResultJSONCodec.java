/*
 * Both codec methods return null without reading the object or the JSON, and neither calls the
 * ResultJSONCodec methods it overrides.
 */
package run.kit.service.json;

import org.json.JSONObject;

import run.kit.common.UniException;

public class MapResultJSONCodec extends ResultJSONCodec {

	@Override
	public JSONObject encode(Object object, JSONObject json, JSONObject context) throws UniException {
		return null;
	}

	@Override
	public Object decode(JSONObject json, Object object) throws UniException {
		return null;
	}

}
