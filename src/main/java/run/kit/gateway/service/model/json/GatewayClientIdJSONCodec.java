package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayClientId;
import run.kit.json.JSONCodec;

/**
 * 【{@link GatewayClientId}】JSON序列化器/反序列化器
 */
public class GatewayClientIdJSONCodec extends JSONCodec {

    /**
     * Zero fields are not written, and decode turns a missing key back into 0, so zero and absent
     * mean the same.
     */
    @Override
    public JSONObject encode(Object obj, JSONObject jho, JSONObject jra) throws UniException {
        JSONObject jhs = super.encode(obj, jho, jra);
        GatewayClientId mdlObj = (GatewayClientId) obj;
        try {
            int gatewayId = mdlObj.getGatewayId();
            if (0 != gatewayId) jhs.put("gatewayId", gatewayId);
            int number = mdlObj.getNumber();
            if (0 != number) jhs.put("number", number);
            long createdTime = mdlObj.getCreatedTime();
            if (0 != createdTime) jhs.put("createdTime", createdTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jhs;
    }

    /**
     * This is also the base of GatewayAuthIdJSONCodec, which passes its own instance as jho. That
     * instance is accepted by the instanceof test and filled in place.
     */
    @Override
    public Object decode(JSONObject jhs, Object jho) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayClientId clientId;
        if (null == jho) {
            clientId = mdlFactory.allocGatewayClientId();
        } else if (jho instanceof GatewayClientId) {
            clientId = (GatewayClientId) jho;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(jhs, clientId);
        try {
            mdlFactory.set(clientId,
                    jhs.has("gatewayId") ? jhs.getInt("gatewayId") : 0,
                    jhs.has("number") ? jhs.getInt("number") : 0,
                    jhs.has("createdTime") ? jhs.getLong("createdTime") : 0
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return clientId;
    }

}
