package run.kit.gateway.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.gateway.service.model.GatewayAuthorizeStatus;
import run.kit.gateway.service.model.GatewayTicket;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.StringUtils;

/**
 * 【{@link GatewayAuthorizeResult}】JSON序列化器/反序列化器
 */
public class GatewayAuthorizeResultJSONCodec extends JSONCodec {

    /**
     * A null status and UNKNOWN are both left out, so a null status decodes as UNKNOWN. A zero
     * timestamp, an empty message and a null auth or ticket are also left out.
     */
    @Override
    public JSONObject encode(Object obj, JSONObject jho, JSONObject jra) throws UniException {
        JSONObject jhs = super.encode(obj, jho, jra);
        GatewayAuthorizeResult mdlObj = (GatewayAuthorizeResult) obj;
        try {
            long timeStamp = mdlObj.getTimestamp();
            if (0 != timeStamp) jhs.put("timestamp", timeStamp);
            GatewayAuthorizeStatus status = mdlObj.getStatus();
            if (!GatewayAuthorizeStatus.isNullOrUnknown(status)) jhs.put("status", status.intValue());
            String message = mdlObj.getMessage();
            if (StringUtils.isNotEmpty(message)) jhs.put("message", message);
            GatewayAuth auth = mdlObj.getAuth();
            if (null != auth) jhs.put("auth", JSONFactory.toJSON(auth, jhs, null));
            GatewayTicket ticket = mdlObj.getTicket();
            if (null != ticket) jhs.put("ticket", JSONFactory.toJSON(ticket, jhs, null));
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jhs;
    }

    /**
     * With jho null a new result is allocated, an existing GatewayAuthorizeResult is filled in
     * place, and any other type is rejected.
     */
    @Override
    public Object decode(JSONObject jhs, Object jho) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuthorizeResult mdlObj;
        if (null == jho) {
            mdlObj = mdlFactory.allocGatewayAuthorizeResult();
        } else if (jho instanceof GatewayAuthorizeResult) {
            mdlObj = (GatewayAuthorizeResult) jho;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(jhs, mdlObj);
        try {
            // Missing keys become 0, "", UNKNOWN or null. Nested auth and ticket go through their
            // own codecs with a null target, so each gets a fresh object.
            mdlFactory.set(mdlObj,
                    jhs.has("timestamp") ? jhs.getLong("timestamp") : 0,
                    jhs.has("status") ? GatewayAuthorizeStatus.toEnum(jhs.getInt("status")) : GatewayAuthorizeStatus.UNKNOWN,
                    (jhs.has("message") && null != jhs.getString("message")) ? jhs.getString("message") : "",
                    jhs.has("auth") ? JSONFactory.fromJSON(
                            GatewayAuth.class, jhs.getJSONObject("auth"), null
                    ) : null,
                    jhs.has("ticket") ? JSONFactory.fromJSON(
                            GatewayTicket.class, jhs.getJSONObject("ticket"), null
                    ) : null
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return mdlObj;
    }

}
