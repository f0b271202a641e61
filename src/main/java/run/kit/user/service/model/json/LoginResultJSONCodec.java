/*
 * Maps a LoginResult to and from JSON: instance id, open id, login status, message, nested
 * UserAuth, UnionId and UserInfo, and two flags marking a newly created union id or open id.
 * encode skips null, empty, UNKNOWN and false values, and decode supplies those same defaults for
 * missing keys, so a round trip keeps them. Nested objects are converted through JSONFactory by
 * class, and decode applies all fields with one JSONModelFactory.set call.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.LoginStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserInfo;
import run.kit.utils.StringUtils;

/**
 * 登录结果信息JSON编码和解码器
 *
 * @see LoginResult
 */
public class LoginResultJSONCodec extends JSONCodec
{
    public LoginResultJSONCodec() {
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
        // Base JSONCodec output comes first; the returned object is the one extended with the
        // login fields.
        jo = super.encode(pa, jo, jc);
        final LoginResult o = (LoginResult)pa;

        try {
            InstId instId = o.getInstId();
            if( instId != null ) {
                // instId is nested as its own JSON object rather than flattened, and is omitted
                // when null.
                JSONObject jsonObj = JSONFactory.toJSON(instId, jo, null, InstId.class);
                jo.put("instId", jsonObj);
            }

            String openId = o.getOpenId();
            if( StringUtils.isNotEmpty(openId) ) {
                jo.put("openId", openId);
            }

            LoginStatus status = o.getStatus();
            // Status is stored as its int code and left out when null or UNKNOWN.
            if( ! LoginStatus.isNullOrUnknown(status) ) {
                jo.put("status", status.intValue());
            }

            String message = o.getMessage();
            if( StringUtils.isNotEmpty(message) ) {
                jo.put("message", message);
            }

            UserAuth userAuth = o.getUserAuth();
            if( userAuth != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(userAuth, jo, null, UserAuth.class);
                jo.put("userAuth", jsonObj);
            }

            UnionId unionId = o.getUnionId();
            if( unionId != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(unionId, jo, null, UnionId.class);
                jo.put("unionId", jsonObj);
            }

            UserInfo userInfo = o.getUserInfo();
            if( userInfo != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(userInfo, jo, null, UserInfo.class);
                jo.put("userInfo", jsonObj);
            }

            // Flags are written only when true, so a false flag produces no key and decodes back
            // to false.
            if( o.isNewUnionId() ) {
                jo.put("isNewUnionId", true);
            }

            if( o.isNewOpenId() ) {
                jo.put("isNewOpenId", true);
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

        LoginResult o;

        // The target is a new object when pa is null or pa itself when it is a LoginResult; any
        // other type fails with args.object.invalid.
        if( pa == null ) {
            o = factory.allocLoginResult();
        }
        else if( pa instanceof LoginResult ) {
            o = (LoginResult)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        super.decode(jo, o);

        try {
            // Nested objects default to null when their key is absent, while openId and message
            // default to empty strings.
            InstId instId = null;
            if( jo.has("instId") ) {
                JSONObject jsonObj = jo.getJSONObject("instId");
                instId = JSONFactory.fromJSON(InstId.class, jsonObj, null);
            }

            String openId = "";
            if( jo.has("openId") ) {
                openId = jo.getString("openId");
                if( openId == null ) openId = "";
            }

            LoginStatus status = LoginStatus.UNKNOWN;
            if( jo.has("status") ) {
                status = LoginStatus.toEnum(jo.getInt("status"));
            }

            String message = "";
            if( jo.has("message") ) {
                message = jo.getString("message");
                if( message == null ) message = "";
            }

            UserAuth userAuth = null;
            if( jo.has("userAuth") ) {
                JSONObject jsonObj = jo.getJSONObject("userAuth");
                userAuth = JSONFactory.fromJSON(UserAuth.class, jsonObj, null);
            }

            UnionId unionId = null;
            if( jo.has("unionId") ) {
                JSONObject jsonObj = jo.getJSONObject("unionId");
                unionId = JSONFactory.fromJSON(UnionId.class, jsonObj, null);
            }

            UserInfo userInfo = null;
            if( jo.has("userInfo") ) {
                JSONObject jsonObj = jo.getJSONObject("userInfo");
                userInfo = JSONFactory.fromJSON(UserInfo.class, jsonObj, null);
            }

            boolean isNewUnionId = false;
            if( jo.has("isNewUnionId") ) {
                isNewUnionId = jo.getBoolean("isNewUnionId");
            }

            boolean isNewOpenId = false;
            if( jo.has("isNewOpenId") ) {
                isNewOpenId = jo.getBoolean("isNewOpenId");
            }

            // Argument order must match the factory's set overload for LoginResult, where openId
            // and message are both strings and would compile if swapped; all fields are replaced,
            // so keys missing from jo clear values on a reused pa.
            factory.set(o, instId, openId, status, message, userAuth, unionId, userInfo, isNewUnionId, isNewOpenId);

        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
