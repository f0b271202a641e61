/*
 * Converts an AccessToken to and from a flat JSON object, on top of the fields handled by the
 * JSONCodec base class. encode writes each field only when it differs from its empty default,
 * except channel, which it always writes, and turns platform and user type into their string
 * codes. decode reads each key if present, starting from the same defaults, and hands all values
 * to JSONModelFactory.set in one call. Any JSONException is rethrown wrapped in UniException.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.PlatformType;
import run.kit.user.service.model.AccessToken;
import run.kit.user.service.model.UserType;
import run.kit.utils.StringUtils;

/**
 * 访问令牌信息的JSON编码和解码器
 *
 */
public class AccessTokenJSONCodec extends JSONCodec
{
    public AccessTokenJSONCodec() {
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
        // The base encoder runs first and the object it returns, not the argument, is filled in
        // here; the cast below throws ClassCastException if pa is not an AccessToken.
        jo = super.encode(pa, jo, jc);
        AccessToken o = (AccessToken)pa;

        try {
            String appId = o.getAppId();
            if( StringUtils.isNotEmpty(appId) ) {
                jo.put("appId", appId);
            }

            PlatformType platformType = o.getPlatformType();
            if( PlatformType.isNotUnknown(platformType) ) {
                jo.put("platform", platformType.stringValue());
            }

            String packageName = o.getPackageName();
            if( StringUtils.isNotEmpty(packageName) ) {
                jo.put("packageName", packageName);
            }

            // Channel is written even when zero, unlike every other field here, so the key is
            // present in all encoded tokens.
            jo.put("channel", o.getChannel());

            String uuid = o.getUUID();
            if( StringUtils.isNotEmpty(uuid) ) {
                jo.put("uuid", uuid);
            }

            String openId = o.getOpenId();
            if( StringUtils.isNotEmpty(openId) ) {
                jo.put("openId", openId);
            }

            UserType userType = o.getUserType();
            if( UserType.isNotUnknown(userType) ) {
                jo.put("userType", userType.stringValue());
            }

            // Zero means unset for expiresIn, expiryTime and timestamp, so these keys are omitted
            // and decode restores 0 for them.
            int expiresIn = o.getExpiresIn();
            if( expiresIn != 0 ) { jo.put("expiresIn", expiresIn); }

            long expiryTime = o.getExpiryTime();
            if( expiryTime != 0 ) { jo.put("expiryTime", expiryTime); }

            long timestamp = o.getTimestamp();
            if( timestamp != 0 ) jo.put("timestamp", timestamp);

            String signType = o.getSignType();
            if( StringUtils.isNotEmpty(signType) ) {
                jo.put("signType", signType);
            }

            String sign = o.getSign();
            if( StringUtils.isNotEmpty(sign) ) {
                jo.put("sign", sign);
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
        // The target is a fresh object from the factory when pa is null or the caller's
        // AccessToken reused in place; any other type is rejected with the args.object.invalid key
        // before anything is read.
        JSONModelFactory factory = JSONModelFactory.singleton;

        AccessToken o;

        if( pa == null ) {
            o = factory.allocAccessToken();
        }
        else if( pa instanceof AccessToken ) {
            o = (AccessToken)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        // Base fields are decoded into the same object before the token fields are collected.
        super.decode(jo, o);

        try {
            String appId = "";
            if( jo.has("appId") ) {
                appId = jo.getString("appId");
                if( appId == null ) appId = "";
            }

            PlatformType platformType = PlatformType.UNKNOWN;
            if( jo.has("platform") ) {
                platformType = PlatformType.toEnum(jo.getString("platform"));
            }

            String packageName = "";
            if( jo.has("packageName") ) {
                packageName = jo.getString("packageName");
                if( packageName == null ) packageName = "";
            }

            int channel = 0;
            if( jo.has("channel") ) {
                channel = jo.getInt("channel");
            }

            String uuid = "";
            if( jo.has("uuid") ) {
                uuid = jo.getString("uuid");
                if( uuid == null ) uuid = "";
            }

            String openId = "";
            if( jo.has("openId") ) {
                openId = jo.getString("openId");
                if( openId == null ) openId = "";
            }

            // userType is read as a string code, matching encode; for example "tpa" becomes TPA
            // and any other text becomes UNKNOWN.
            UserType userType = UserType.UNKNOWN;
            if( jo.has("userType") ) {
                userType = UserType.toEnum(jo.getString("userType"));
            }

            int expiresIn = 0;
            if( jo.has("expiresIn") ) {
                expiresIn = jo.getInt("expiresIn");
            }

            long expiryTime = 0;
            if( jo.has("expiryTime") ) {
                expiryTime = jo.getLong("expiryTime");
            }

            long timestamp = 0;
            if( jo.has("timestamp") ) {
                timestamp = jo.getLong("timestamp");
            }

            String signType = "";
            if( jo.has("signType") ) {
                signType = jo.getString("signType");
                if( signType == null ) signType = "";
            }

            String sign = "";
            if( jo.has("sign") ) {
                sign  = jo.getString("sign");
                if( openId == null ) sign = "";
            }

            // All fields are applied together through the factory, so a missing key resets that
            // field to its default rather than keeping the value already on a reused pa.
            factory.set(o, appId, platformType, packageName, channel, uuid, openId, userType, expiresIn, expiryTime, timestamp, signType, sign);

        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
