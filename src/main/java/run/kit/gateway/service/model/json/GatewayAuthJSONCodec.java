/*
 * Maps a GatewayAuth to a JSON object and back. Encoding writes only the fields that are set and
 * passes the nested instId and authId to JSONFactory. Decoding reads each key and falls back to
 * null, UNKNOWN, 0 or an empty string when the key is absent. It then passes all six values in one
 * set call on the shared JSONModelFactory singleton.
 */
package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayType;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.StringUtils;

/**
 * 【{@link GatewayAuth}】JSON序列化器/反序列化器
 */
public class GatewayAuthJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object obj, JSONObject parent, JSONObject target) throws UniException {
        JSONObject json = super.encode(obj, parent, target);
        GatewayAuth auth = (GatewayAuth) obj;
        try {
            InstId instId = auth.getInstId();
            // The nested values get json as parent and their declared class, so InstId and
            // GatewayAuthId are encoded by their own codecs.
            if (null != instId) json.put("instId", JSONFactory.toJSON(instId, json, null, InstId.class));
            GatewayAuthId authId = auth.getAuthId();
            if (null != authId) json.put("authId", JSONFactory.toJSON(authId, json, null, GatewayAuthId.class));
            GatewayType gatewayType = auth.getGatewayType();
            // gatewayType is stored as its int value, and only when isNotUnknown passes; a missing
            // key decodes back to GatewayType.UNKNOWN.
            if (GatewayType.isNotUnknown(gatewayType)) json.put("gatewayType", gatewayType.intValue());
            int expiresIn = auth.getExpiresIn();
            if (0 != expiresIn) json.put("expiresIn", expiresIn);
            String clientKey = auth.getClientKey();
            // An empty clientKey or location is not written, and decoding yields "" for it, so an
            // empty string and an absent one read back the same.
            if (StringUtils.isNotEmpty(clientKey)) json.put("clientKey", clientKey);
            String location = auth.getLocation();
            if (StringUtils.isNotEmpty(location)) json.put("location", location);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    /**
     * With target null a new GatewayAuth is allocated, an existing GatewayAuth is filled in place,
     * and any other type is rejected.
     */
    @Override
    public Object decode(JSONObject json, Object target) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuth auth;
        if (null == target) {
            auth = mdlFactory.allocGatewayAuth();
        } else if (target instanceof GatewayAuth) {
            auth = (GatewayAuth) target;
        } else {
            throw new UniException("args.object.invalid");
        }
        // The base codec decodes onto the chosen object first, then the gateway fields are set on
        // top of it.
        super.decode(json, auth);
        try {
            // Nested objects are decoded with a null target, so nothing auth already holds is
            // reused as their target. Every argument is read before set runs, so a JSONException
            // from any key, such as a non-object under instId, leaves auth with only what
            // super.decode gave it.
            mdlFactory.set(auth,
                    json.has("instId") ? JSONFactory.fromJSON(
                            InstId.class, json.getJSONObject("instId"), null
                    ) : null,
                    json.has("authId") ? JSONFactory.fromJSON(
                            GatewayAuthId.class, json.getJSONObject("authId"), null
                    ) : null,
                    json.has("gatewayType") ? GatewayType.toEnum(json.getInt("gatewayType")) : GatewayType.UNKNOWN,
                    json.has("expiresIn") ? json.getInt("expiresIn") : 0,
                    (json.has("clientKey") && null != json.getString("clientKey")) ? json.getString("clientKey") : "",
                    (json.has("location") && null != json.getString("location")) ? json.getString("location") : ""
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return auth;
    }

}
