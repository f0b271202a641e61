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
    public JSONObject encode(Object obj, JSONObject jho, JSONObject jra) throws UniException {
        JSONObject jhs = super.encode(obj, jho, jra);
        GatewayTicket mdlObj = (GatewayTicket) obj;
        try {
            int number = mdlObj.getNumber();
            // number, position and intervalTime are written only when positive, so a negative
            // value is dropped and decodes as 0. waitingTime is kept whenever it is non-zero,
            // negative included.
            if (number > 0) jhs.put("number", number);
            int position = mdlObj.getPosition();
            if (position > 0) jhs.put("position", position);
            String captcha = mdlObj.getCaptcha();
            if (StringUtils.isNotEmpty(captcha)) jhs.put("captcha", captcha);
            int intervalTime = mdlObj.getIntervalTime();
            if (intervalTime > 0) jhs.put("intervalTime", intervalTime);
            long waitingTime = mdlObj.getWaitingTime();
            if (0 != waitingTime) jhs.put("waitingTime", waitingTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jhs;
    }

    @Override
    public Object decode(JSONObject jhs, Object jho) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayTicket mdlObj;
        if (null == jho) {
            mdlObj = mdlFactory.allocGatewayTicket();
        } else if (jho instanceof GatewayTicket) {
            mdlObj = (GatewayTicket) jho;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(jhs, mdlObj);
        try {
            // Missing keys decode as 0 or "", the same values encode leaves out. A key with the
            // wrong JSON type ends in UniException.
            mdlFactory.set(mdlObj,
                    jhs.has("number") ? jhs.getInt("number") : 0,
                    jhs.has("position") ? jhs.getInt("position") : 0,
                    (jhs.has("captcha") && null != jhs.getString("captcha")) ? jhs.getString("captcha") : "",
                    jhs.has("intervalTime") ? jhs.getInt("intervalTime") : 0,
                    jhs.has("waitingTime") ? jhs.getLong("waitingTime") : 0
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return mdlObj;
    }

}
