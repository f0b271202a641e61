package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;

/**
 * 【{@link GatewayAuthId}】JSON序列化器/反序列化器
 */
public class GatewayAuthIdJSONCodec extends GatewayClientIdJSONCodec {

    /**
     * Writes the client-ID fields first, then expiresIn and expiryTime. A zero value is left out,
     * and decode reads a missing key back as 0.
     */
    @Override
    public JSONObject encode(Object obj, JSONObject jho, JSONObject jra) throws UniException {
        JSONObject jhs = super.encode(obj, jho, jra);
        GatewayAuthId authId = (GatewayAuthId) obj;
        try {
            int expiresIn = authId.getExpiresIn();
            if (0 != expiresIn) jhs.put("expiresIn", expiresIn);
            long expiryTime = authId.getExpiryTime();
            if (0 != expiryTime) jhs.put("expiryTime", expiryTime);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jhs;
    }

    @Override
    public Object decode(JSONObject jhs, Object jho) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuthId authId;
        if (null == jho) {
            authId = mdlFactory.allocGatewayAuthId();
        } else if (jho instanceof GatewayAuthId) {
            authId = (GatewayAuthId) jho;
        } else {
            throw new UniException("args.object.invalid");
        }
        // Passing authId instead of null makes the base codec fill this same instance rather than
        // allocate a plain GatewayClientId.
        super.decode(jhs, authId);
        try {
            mdlFactory.set(authId,
                    jhs.has("expiresIn") ? jhs.getInt("expiresIn") : 0,
                    jhs.has("expiryTime") ? jhs.getLong("expiryTime") : 0);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return authId;
    }

}
