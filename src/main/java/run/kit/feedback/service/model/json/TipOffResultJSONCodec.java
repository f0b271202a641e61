/*
 * Converts TipOffResult objects to and from org.json objects, carrying a status code and a message
 * on top of the fields JSONCodec handles. Encoding leaves out a null or unknown status and an
 * empty message. Decoding restores them as TipOffStatus.UNKNOWN and "" before passing both to the
 * shared factory.
 */
package run.kit.feedback.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.feedback.service.model.TipOffStatus;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

/**
 * JSON检举结果编码器类。<br>
 * <br>
 */
public class TipOffResultJSONCodec extends JSONCodec {

	@Override
	public JSONObject encode(Object object, JSONObject codec, JSONObject params) throws UniException {
		JSONObject jo = super.encode(object, codec, params);
		TipOffResult tipOffResult = (TipOffResult)object;
		try {
			TipOffStatus status = tipOffResult.getStatus();
			if(!TipOffStatus.isNullOrUnknown(status)) {
				// The status is sent as its integer value and is mapped back through
				// TipOffStatus.toEnum on decode.
				jo.put("status", status.intValue());
			}
			String message = tipOffResult.getMessage();
			if(StringUtils.isNotEmpty(message)) {
				jo.put("message", message);
			}
		} catch(JSONException e) {
			throw new UniException(e);
		}
		return jo;
	}

	@Override
	public Object decode(JSONObject codec, Object object) throws UniException {
		JSONModelFactory factory = JSONModelFactory.singleton;
		TipOffResult tipOffResult = null;
		// A null target allocates a new result, an existing TipOffResult is filled in place, and
		// any other type throws.
		if(object == null) {
			tipOffResult = factory.allocTipOffResult();
		} else {
			if(object instanceof TipOffResult) {
				tipOffResult = (TipOffResult)object;
			} else {
				throw new UniException("args.object.invalid");
			}
		}
		super.decode(codec, tipOffResult);
		try {
			TipOffStatus status = TipOffStatus.UNKNOWN;
			if(codec.has("status")) {
				status = TipOffStatus.toEnum(codec.getInt("status"));
			}
			String message = "";
			if(codec.has("message")) {
				message = codec.getString("message");
				if(message == null) {
					message = "";
				}
			}
			factory.set(tipOffResult, status, message);
		} catch(JSONException e) {
			throw new UniException(e);
		}
		return tipOffResult;
	}

}
