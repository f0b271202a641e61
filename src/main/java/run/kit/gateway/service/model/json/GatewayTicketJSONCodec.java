/*
 * Converts a GatewayTicket to and from JSON. Encode writes number, position and intervalTime only
 * when positive, waitingTime when non-zero, and captcha when non-empty. Decode substitutes 0 or ""
 * for absent keys and sets all five values through the shared JSONModelFactory.
 */
package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayTicket;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

/**
 * 【{@link GatewayTicket}】JSON序列化器/反序列化器
 */
public class GatewayTicketJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object obj, JSONObject parent, JSONObject target) throws UniException {
        JSONObject json = super.encode(obj, parent, target);
        GatewayTicket mdlObj = (GatewayTicket) obj;
        try {
            int number = mdlObj.getNumber();
            // The > 0 tests drop negatives as well as zero: a position of -1 is not written and
            // decodes back as 0, while a negative waitingTime is kept because it is tested with !=
            // 0.
            if (number > 0) json.put("number", number);
            int position = mdlObj.getPosition();
            if (position > 0) json.put("position", position);
            String captcha = mdlObj.getCaptcha();
            if (StringUtils.isNotEmpty(captcha)) json.put("captcha", captcha);
            int intervalTime = mdlObj.getIntervalTime();
            if (intervalTime > 0) json.put("intervalTime", intervalTime);
            long waitingTime = mdlObj.getWaitingTime();
            if (0 != waitingTime) json.put("waitingTime", waitingTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    @Override
    public Object decode(JSONObject json, Object target) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayTicket mdlObj;
        if (null == target) {
            mdlObj = mdlFactory.allocGatewayTicket();
        } else if (target instanceof GatewayTicket) {
            mdlObj = (GatewayTicket) target;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, mdlObj);
        try {
            // All five values are read before set runs, so a JSONException on any key leaves the
            // ticket with only what super.decode set.
            mdlFactory.set(mdlObj,
                    json.has("number") ? json.getInt("number") : 0,
                    json.has("position") ? json.getInt("position") : 0,
                    (json.has("captcha") && null != json.getString("captcha")) ? json.getString("captcha") : "",
                    json.has("intervalTime") ? json.getInt("intervalTime") : 0,
                    json.has("waitingTime") ? json.getLong("waitingTime") : 0
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return mdlObj;
    }

}
