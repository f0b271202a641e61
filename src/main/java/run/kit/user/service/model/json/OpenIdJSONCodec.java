/*
 * Encodes an OpenId as appId, openId and userType keys and decodes them back, writing only
 * non-empty strings and a known user type. decode starts each field at its empty or UNKNOWN
 * default, fills it from jo when the key exists, and sets all three through JSONModelFactory.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.UserType;
import run.kit.utils.StringUtils;

/**
 * 用户OpenID信息的JSON编码和解码器
 *
 */
public class OpenIdJSONCodec extends JSONCodec
{
    public OpenIdJSONCodec() {
    }

    //
    // JSONCodec
    //

    /**
     * 将数据值编码为JSON数据对象
     *
     * @param pa 调用参数, 可能为null
     * @param jo 要编码的目标JSON数据, 可能为null
     * @param jc JSON数据编码器上下文, 可能为null
     *
     * @return 已编码的JSON数据对象
     *
     * @throws UniException 编码过程中发生异常
     */
    @Override
    public JSONObject encode(Object pa, JSONObject jo, JSONObject jc)
        throws UniException {
        // The base codec's output is extended; a pa that is not an OpenId fails at the cast with
        // ClassCastException.
        jo = super.encode(pa, jo, jc);
        final OpenId o = (OpenId)pa;

        try {
            String appId = o.getAppId();
            if( StringUtils.isNotEmpty(appId) ) jo.put("appId", appId);

            String openId = o.getOpenId();
            if( StringUtils.isNotEmpty(openId) ) jo.put("openId", openId);

            UserType userType = o.getUserType();
            // userType is stored as its string code, for example GUEST as "guest", and UNKNOWN or
            // null is omitted.
            if( UserType.isNotUnknown(userType) ) {
                jo.put("userType", userType.stringValue());
            }
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return jo;
    }

    /**
     * 将JSON数据对象解码为指定的数据值
     *
     * @param jo 要解码的JSON数据, 可能为null
     * @param pa 调用参数, 可能为null
     *
     * @return 已解码的数据值
     *
     * @throws UniException 解码过程中发生异常
     */
    @Override
    public Object decode(JSONObject jo, Object pa)
        throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;

        OpenId o;

        // A null pa yields a freshly allocated OpenId; a non-null pa of another type is rejected
        // before any decoding.
        if( pa == null ) {
            o = factory.allocOpenId();
        }
        else if( pa instanceof OpenId ) {
            o = (OpenId)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        super.decode(jo, o);

        try {
            String appId = "";
            if( jo.has("appId") ) {
                appId = jo.getString("appId");
                if( appId == null ) appId = "";
            }

            String openId = "";
            if( jo.has("openId") ) {
                openId = jo.getString("openId");
                if( openId == null ) openId = "";
            }

            UserType userType = UserType.UNKNOWN;
            if( jo.has("userType") ) {
                // Any string that is not one of the known codes, including "unknown", decodes to
                // UNKNOWN.
                userType = UserType.toEnum(jo.getString("userType"));
            }

            // Setting all three fields at once means absent keys reset a reused OpenId to empty
            // values.
            factory.set(o, appId, openId, userType);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
