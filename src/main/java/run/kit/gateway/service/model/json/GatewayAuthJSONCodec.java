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

    /**
     * Fields holding 0, null, an empty string or an UNKNOWN gateway type are not written. Decode
     * restores a missing key as 0, null, "" or GatewayType.UNKNOWN, so such values survive a round
     * trip.
     */
    @Override
    public JSONObject encode(Object obj, JSONObject jho, JSONObject jra) throws UniException {
        JSONObject jhs = super.encode(obj, jho, jra);
        GatewayAuth auth = (GatewayAuth) obj;
        try {
            InstId instId = auth.getInstId();
            // The nested values get jhs as parent and their declared class, so InstId and
            // GatewayAuthId are encoded by their own codecs.
            if (null != instId) jhs.put("instId", JSONFactory.toJSON(instId, jhs, null, InstId.class));
            GatewayAuthId authId = auth.getAuthId();
            if (null != authId) jhs.put("authId", JSONFactory.toJSON(authId, jhs, null, GatewayAuthId.class));
            GatewayType gatewayType = auth.getGatewayType();
            if (GatewayType.isNotUnknown(gatewayType)) jhs.put("gatewayType", gatewayType.intValue());
            int expiresIn = auth.getExpiresIn();
            if (0 != expiresIn) jhs.put("expiresIn", expiresIn);
            String clientKey = auth.getClientKey();
            if (StringUtils.isNotEmpty(clientKey)) jhs.put("clientKey", clientKey);
            String location = auth.getLocation();
            if (StringUtils.isNotEmpty(location)) jhs.put("location", location);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jhs;
    }

    /**
     * With jho null a new GatewayAuth is allocated, an existing GatewayAuth is filled in place,
     * and any other type is rejected.
     */
    @Override
    public Object decode(JSONObject jhs, Object jho) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuth auth;
        if (null == jho) {
            auth = mdlFactory.allocGatewayAuth();
        } else if (jho instanceof GatewayAuth) {
            auth = (GatewayAuth) jho;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(jhs, auth);
        try {
            // A key present with the wrong JSON type, such as text under gatewayType, throws
            // JSONException and is reported as UniException.
            mdlFactory.set(auth,
                    jhs.has("instId") ? JSONFactory.fromJSON(
                            InstId.class, jhs.getJSONObject("instId"), null
                    ) : null,
                    jhs.has("authId") ? JSONFactory.fromJSON(
                            GatewayAuthId.class, jhs.getJSONObject("authId"), null
                    ) : null,
                    jhs.has("gatewayType") ? GatewayType.toEnum(jhs.getInt("gatewayType")) : GatewayType.UNKNOWN,
                    jhs.has("expiresIn") ? jhs.getInt("expiresIn") : 0,
                    (jhs.has("clientKey") && null != jhs.getString("clientKey")) ? jhs.getString("clientKey") : "",
                    (jhs.has("location") && null != jhs.getString("location")) ? jhs.getString("location") : ""
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return auth;
    }

}
