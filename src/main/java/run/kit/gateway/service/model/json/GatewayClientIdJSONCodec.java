/*
 * Converts a GatewayClientId's gatewayId, number and createdTime to and from JSON, and is the base
 * that GatewayAuthIdJSONCodec extends. Each field is written only when non-zero, and any missing
 * key decodes to 0.
 */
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

    @Override
    public JSONObject encode(Object obj, JSONObject parent, JSONObject target) throws UniException {
        JSONObject json = super.encode(obj, parent, target);
        GatewayClientId mdlObj = (GatewayClientId) obj;
        try {
            int gatewayId = mdlObj.getGatewayId();
            if (0 != gatewayId) json.put("gatewayId", gatewayId);
            int number = mdlObj.getNumber();
            if (0 != number) json.put("number", number);
            // createdTime is read and written as a long, so values beyond the int range survive,
            // while gatewayId and number go through getInt.
            long createdTime = mdlObj.getCreatedTime();
            if (0 != createdTime) json.put("createdTime", createdTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    /**
     * This is also the base of GatewayAuthIdJSONCodec, which passes its own instance as target. That
     * instance is accepted by the instanceof test and filled in place.
     */
    @Override
    public Object decode(JSONObject json, Object target) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayClientId clientId;
        if (null == target) {
            clientId = mdlFactory.allocGatewayClientId();
        } else if (target instanceof GatewayClientId) {
            clientId = (GatewayClientId) target;
        } else {
            throw new UniException("args.object.invalid");
        }
        // The JSONCodec base decodes onto the same instance first, then set assigns the three ids.
        super.decode(json, clientId);
        try {
            // Example: {"gatewayId":3} yields gatewayId 3, number 0 and createdTime 0, and
            // encoding that object writes back only gatewayId.
            mdlFactory.set(clientId,
                    json.has("gatewayId") ? json.getInt("gatewayId") : 0,
                    json.has("number") ? json.getInt("number") : 0,
                    json.has("createdTime") ? json.getLong("createdTime") : 0
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return clientId;
    }

}
