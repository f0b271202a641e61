/*
 * Converts a UserAuth to and from a JSON object, adding its own keys to what the base JSONCodec
 * reads and writes. encode nests the auth id through JSONFactory, writes the authorities as an
 * array of strings, and writes code and token as strings, leaving out a null id and empty strings.
 * decode fills the UserAuth passed in, or a new one from JSONModelFactory, reads those keys back
 * with missing ones as null or "", and hands all four values to the factory's set in one call.
 * JSON errors in either direction surface as UniException.
 */
package run.kit.user.service.model.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

/**
 * 用户凭证的JSON编码和解码器
 *
 * @see UserAuth
 */
public class UserAuthJSONCodec extends JSONCodec
{
    public UserAuthJSONCodec() {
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
        // The base codec runs first and returns the object the keys below are added to, which may
        // be a new one when jo is null.
        jo = super.encode(pa, jo, jc);
        // The cast requires pa to be a UserAuth, or a subclass of it.
        final UserAuth o = (UserAuth)pa;

        try {
            UserAuthId authId = o.getAuthId();
            if( authId != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(authId, jo, null, UserAuthId.class);
                jo.put("authId", jsonObj);
            }

            // The authorities array is written only when the auth holds some; decode reads a
            // missing key as no authorities.
            int count = o.getAuthoritiesCount();
            if( count > 0 ) {
                JSONArray authorities = new JSONArray();
                for( int i = 0; i < count; i++ ) {
                    authorities.put(o.getAuthorityAt(i));
                }
                jo.put("authorities", authorities);
            }

            String code = o.getCode();
            // A null or empty code is left out, and decode turns the missing key back into "".
            if( StringUtils.isNotEmpty(code) ) {
                jo.put("code", code);
            }

            String token = o.getToken();
            if( StringUtils.isNotEmpty(token) ) {
                jo.put("token", token);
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

        UserAuth o;

        if( pa == null ) {
            o = factory.allocUserAuth();
        }
        else if( pa instanceof UserAuth ) {
            o = (UserAuth)pa;
        }
        else {
            // Any target other than null or a UserAuth is rejected before any key is read.
            throw new UniException("args.object.invalid");
        }

        // The base codec decodes its keys into o before the UserAuth keys below are read.
        super.decode(jo, o);

        try {
            UserAuthId authId = null;
            if( jo.has("authId") ) {
                JSONObject jsonObj = jo.getJSONObject("authId");
                authId = JSONFactory.fromJSON(UserAuthId.class, jsonObj, null);
            }

            String[] authorities = null;
            if( jo.has("authorities") ) {
                JSONArray array = jo.getJSONArray("authorities");
                int len = array.length();
                // An empty JSON array gives a zero-length array, while a missing key leaves
                // authorities null.
                authorities = new String[len];
                for( int i = 0; i < len; i++ ) {
                    authorities[i] = array.getString(i);
                }
            }

            String code = "";
            if( jo.has("code") ) {
                code = jo.getString("code");
                // A null result is kept as "", the same value a missing key gives.
                if( code == null ) code = "";
            }

            String token = "";
            if( jo.has("token") ) {
                token = jo.getString("token");
                if( token == null ) token = "";
            }

            // The factory passes authorities through setAuthorities, which drops empty entries
            // and duplicates.
            factory.set(o, authId, authorities, code, token);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        // Returns the object that was passed in, filled in place, or the newly allocated one.
        return o;
    }
}
