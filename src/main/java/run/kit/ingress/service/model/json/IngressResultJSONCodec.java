/*
 * Converts an IngressResult to and from a JSON object. Encoding starts from the object returned by
 * the base codec and writes a field only when it holds a meaningful value: a non-zero timestamp, a
 * known status as its int value, a non-empty message, and the auth, which JSONFactory encodes.
 * Decoding uses the caller's IngressResult or allocates one from the JSONModelFactory singleton.
 * It reads each key with a default when the key is absent, then stores all four values in one
 * factory call. A JSONException in either direction is wrapped in UniException.
 */
package run.kit.ingress.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.ingress.service.model.IngressResult;
import run.kit.ingress.service.model.IngressStatus;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.StringUtils;

/**
 * 网关结果体的 JSON 编码/解码实现。
 *
 * @see IngressResult
 */
public class IngressResultJSONCodec extends JSONCodec {
    /**
     * 将IngressResult对象编码为JSON对象
     *
     * @param o      用于编码的IngressResult对象
     * @param source 源JSON对象
     * @param target 目标JSON对象
     * 
     * @return 转换后的JSON对象
     */
    @Override
    public JSONObject encode(Object o, JSONObject source, JSONObject target) throws UniException {
        // 调用父类的实现来完成instance和jsonObject的检查
        JSONObject jsonObject = super.encode(o, source, target);
        // 父类已校验o的类型，故可以直接强转。
        IngressResult result = (IngressResult) o;
        try {
            // 如果时间有效, 则编码时间
            long timestamp = result.getTimestamp();
            // Zero is treated as unset and left out, and decode turns a missing key back into 0,
            // so an unset timestamp survives a round trip.
            if (0 != timestamp) jsonObject.put("timestamp", timestamp);

            // 如果状态不为null且不是未知状态,
            // 则编码状态有效位。
            IngressStatus status = result.getStatus();
            // Only the int code is written, and decode maps it back with IngressStatus.toEnum.
            if (!IngressStatus.isNullOrUnknown(status))
                jsonObject.put("status", status.intValue());

            // 如果消息不为空, 则编码消息有效位
            String message = result.getMessage();
            if (StringUtils.isNotEmpty(message))
                jsonObject.put("message", message);

            // 如果认证不为空, 则编码认证有效位。
            // 认证的编码将使用JSONFactory#toJSON方法。
            GatewayAuth auth = result.getAuth();
            // The current object is passed as the tree reference and null as the target.
            if (null != auth)
                jsonObject.put("auth", JSONFactory.toJSON(auth, jsonObject, null));
            return jsonObject;
        } catch (JSONException je) {
            throw new UniException(je);
        }
    }

    /**
     * 将JSON对象解码为IngressResult对象。
     * <p>
     * 如果arg为null，则从{@link JSONModelFactory}中分配一个IngressResult对象，
     * 解析出的字段通过{@link JSONModelFactory}填充到该对象中并返回。
     * 
     * @param jsonObject 用来解析的JSON对象
     * @param arg        用来指定解析结果对象的参数，
     *                   如果arg为null，则将内部分配一个新的对象来保存解析结果。
     * @return 解析后的IngressResult对象
     */
    @Override
    public Object decode(JSONObject jsonObject, Object arg) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        IngressResult reply;
        if (arg == null) {
            // With no target object, a new result comes from the shared factory instead of a
            // caller-owned instance.
            reply = factory.allocIngressResult();
        } else {
            // Any other type is rejected before the base decode runs.
            if (arg instanceof IngressResult)
                reply = (IngressResult) arg;
            else
                throw new UniException("args.object.invalid");
        }

        // 解析基类
        super.decode(jsonObject, reply);
        try {
            // The defaults are 0, UNKNOWN, "" and null, so absent keys still produce defined
            // values for the set call below.
            long timestamp = 0;
            if (jsonObject.has("timestamp")) {
                // A non-numeric value makes getLong throw JSONException, which is rethrown as
                // UniException below.
                timestamp = jsonObject.getLong("timestamp");
            }

            // 如果JSON对象中有status, 则通过status值转换为对应的状态,
            // 否则status维持为IngressStatus.UNKNOWN
            IngressStatus status = IngressStatus.UNKNOWN;
            if (jsonObject.has("status"))
                status = IngressStatus.toEnum(jsonObject.getInt("status"));
            else
                status = IngressStatus.UNKNOWN;

            // 如果JSON对象中有message, 则直接设置message
            String message = "";
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
                if (null == message)
                    message = "";
            }

            // 如果JSON对象中有认证, 则从JSON对象中获取认证对象.
            // JSON对象的网关认证解析将使用JSONFactory#fromJSON方法。
            GatewayAuth auth = null;
            if (jsonObject.has("auth"))
                auth = JSONFactory.fromJSON(GatewayAuth.class, jsonObject.getJSONObject("auth"), null);

            // All fields are parsed before this single write, so a parse error leaves reply
            // unchanged by this method.
            factory.set(reply, timestamp, status, message, auth);
            return reply;
        } catch (JSONException je) {
            throw new UniException(je);
        }
    }
}
