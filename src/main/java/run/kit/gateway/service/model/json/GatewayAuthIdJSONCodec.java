/*
 * Converts a GatewayAuthId to and from JSON on top of the client id codec. The parent first
 * handles gatewayId, number and createdTime, then this class adds expiresIn and expiryTime.
 * Decoding picks or allocates the object before calling the parent, so both layers fill one
 * instance.
 */
package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;

/**
 * 【{@link GatewayAuthId}】JSON序列化器/反序列化器
 */
public class GatewayAuthIdJSONCodec extends GatewayClientIdJSONCodec {

    @Override
    public JSONObject encode(Object obj, JSONObject parent, JSONObject target) throws UniException {
        JSONObject json = super.encode(obj, parent, target);
        GatewayAuthId authId = (GatewayAuthId) obj;
        try {
            int expiresIn = authId.getExpiresIn();
            // A zero expiresIn or expiryTime is left out, and decode turns an absent key back into
            // 0, so a zero survives a round trip as absence.
            if (0 != expiresIn) json.put("expiresIn", expiresIn);
            long expiryTime = authId.getExpiryTime();
            if (0 != expiryTime) json.put("expiryTime", expiryTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    @Override
    public Object decode(JSONObject json, Object target) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuthId authId;
        if (null == target) {
            authId = mdlFactory.allocGatewayAuthId();
        } else if (target instanceof GatewayAuthId) {
            authId = (GatewayAuthId) target;
        } else {
            throw new UniException("args.object.invalid");
        }
        // This call runs after the target is chosen, so the parent receives this GatewayAuthId and
        // fills its client id fields on it instead of allocating a plain GatewayClientId.
        super.decode(json, authId);
        try {
            mdlFactory.set(authId,
                    json.has("expiresIn") ? json.getInt("expiresIn") : 0,
                    json.has("expiryTime") ? json.getLong("expiryTime") : 0);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return authId;
    }

}
