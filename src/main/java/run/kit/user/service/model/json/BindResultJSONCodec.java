/*
 * Encodes and decodes a BindResult on top of the UserNode fields handled by the parent codec,
 * adding a bind status as its int code, a message, and nested UnionId and UserAuth objects. Nested
 * objects go through JSONFactory by class, and decode builds each field from its default before
 * setting them all at once through JSONModelFactory.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.BindStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

/**
 * 数据绑定结果的JSON编码和解码器
 *
 * @see BindResult
 */
public class BindResultJSONCodec extends UserNodeJSONCodec
{
    public BindResultJSONCodec() {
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
        jo = super.encode(pa, jo, jc);
        BindResult o = (BindResult)pa;

        try {
            BindStatus status = o.getStatus();
            // A null or UNKNOWN status is left out, so decode reads it back as UNKNOWN; unlike
            // userType, status is stored as a number.
            if( ! BindStatus.isNullOrUnknown(status) ) {
                jo.put("status", status.intValue());
            }

            String message = o.getMessage();
            if( StringUtils.isNotEmpty(message) ) {
                jo.put("message", message);
            }

            UnionId unionId = o.getUnionId();
            if( unionId != null ) {
                // Nested values are converted through JSONFactory by their declared class and
                // stored as sub-objects under their own keys; null ones produce no key.
                JSONObject jsonObj = JSONFactory.toJSON(unionId, jo, null, UnionId.class);
                jo.put("unionId", jsonObj);
            }

            UserAuth userAuth = o.getUserAuth();
            if( userAuth != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(userAuth, jo, null, UserAuth.class);
                jo.put("userAuth", jsonObj);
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

        BindResult o;

        // Allocates a new BindResult when pa is null, reuses pa when it already is one, and
        // rejects anything else before reading JSON.
        if( pa == null ) {
            o = factory.allocBindResult();
        }
        else if( pa instanceof BindResult ) {
            o = (BindResult)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        // The parent UserNode codec decodes its fields into o first.
        super.decode(jo, o);

        try {
            BindStatus status = BindStatus.UNKNOWN;
            if( jo.has("status") ) {
                status = BindStatus.toEnum(jo.getInt("status"));
            }

            String message = "";
            if( jo.has("message") ) {
                message = jo.getString("message");
                if( message == null ) message = "";
            }

            // A missing unionId or userAuth key leaves the field null rather than an empty object,
            // mirroring encode, which skips null values.
            UnionId unionId = null;
            if( jo.has("unionId") ) {
                JSONObject jsonObj = jo.getJSONObject("unionId");
                unionId = JSONFactory.fromJSON(UnionId.class, jsonObj, null);
            }

            UserAuth userAuth = null;
            if( jo.has("userAuth") ) {
                JSONObject jsonObj = jo.getJSONObject("userAuth");
                userAuth = JSONFactory.fromJSON(UserAuth.class, jsonObj, null);
            }

            // Applying every field through the factory means keys missing from jo reset those
            // fields on a reused object.
            factory.set(o, status, message, unionId, userAuth);

        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
