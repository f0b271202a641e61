/*
 * Serializes a GatewayAuthorizeResult into JSON and rebuilds it. The result carries a timestamp, a
 * status, a message and an optional nested GatewayAuth and GatewayTicket, and the nested values go
 * through JSONFactory. On decode, the top-level fields and the decoded nested objects are
 * collected first, then applied together through one JSONModelFactory set call.
 */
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

    @Override
    public JSONObject encode(Object obj, JSONObject parent, JSONObject target) throws UniException {
        JSONObject json = super.encode(obj, parent, target);
        GatewayAuthorizeResult mdlObj = (GatewayAuthorizeResult) obj;
        try {
            long timeStamp = mdlObj.getTimestamp();
            // A timestamp of 0 is not written, and an absent timestamp decodes as 0.
            if (0 != timeStamp) json.put("timestamp", timeStamp);
            GatewayAuthorizeStatus status = mdlObj.getStatus();
            // A status that is null or UNKNOWN is omitted and decodes back as UNKNOWN, so a null
            // status comes back as UNKNOWN rather than null.
            if (!GatewayAuthorizeStatus.isNullOrUnknown(status)) json.put("status", status.intValue());
            String message = mdlObj.getMessage();
            if (StringUtils.isNotEmpty(message)) json.put("message", message);
            GatewayAuth auth = mdlObj.getAuth();
            // auth and ticket are written as nested objects with json as parent. On decode each is
            // read with getJSONObject, so a non-object value under these keys raises
            // JSONException, which is rethrown as UniException.
            if (null != auth) json.put("auth", JSONFactory.toJSON(auth, json, null));
            GatewayTicket ticket = mdlObj.getTicket();
            if (null != ticket) json.put("ticket", JSONFactory.toJSON(ticket, json, null));
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    /**
     * With target null a new result is allocated, an existing GatewayAuthorizeResult is filled in
     * place, and any other type is rejected.
     */
    @Override
    public Object decode(JSONObject json, Object target) throws UniException {
        JSONModelFactory mdlFactory = JSONModelFactory.singleton;
        GatewayAuthorizeResult mdlObj;
        if (null == target) {
            mdlObj = mdlFactory.allocGatewayAuthorizeResult();
        } else if (target instanceof GatewayAuthorizeResult) {
            mdlObj = (GatewayAuthorizeResult) target;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, mdlObj);
        try {
            // All five values are evaluated before set is called, so a failure on any key leaves
            // mdlObj with only what super.decode put on it.
            mdlFactory.set(mdlObj,
                    json.has("timestamp") ? json.getLong("timestamp") : 0,
                    json.has("status") ? GatewayAuthorizeStatus.toEnum(json.getInt("status")) : GatewayAuthorizeStatus.UNKNOWN,
                    (json.has("message") && null != json.getString("message")) ? json.getString("message") : "",
                    json.has("auth") ? JSONFactory.fromJSON(
                            GatewayAuth.class, json.getJSONObject("auth"), null
                    ) : null,
                    json.has("ticket") ? JSONFactory.fromJSON(
                            GatewayTicket.class, json.getJSONObject("ticket"), null
                    ) : null
            );
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return mdlObj;
    }

}
