package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.user.service.model.UserAuthId;

/**
 * 用户凭证标识的JSON编码和解码器
 *
 * @see UserAuthId
 */
public class UserAuthIdJSONCodec extends UserNodeJSONCodec
{
    public UserAuthIdJSONCodec() {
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
        // UserNodeJSONCodec encodes the node fields first, into the same object.
        jo = super.encode(pa, jo, jc);
        final UserAuthId o = (UserAuthId)pa;

        try {
            // Zero values are omitted, and decode reads a missing key back as 0.
            int expiresIn = o.getExpiresIn();
            if( expiresIn != 0 ) {
                jo.put("expiresIn", expiresIn);
            }

            long expiryTime = o.getExpiryTime();
            if( expiryTime != 0L ) {
                jo.put("expiryTime", expiryTime);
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

        UserAuthId o;

        if( pa == null ) {
            o = factory.allocUserAuthId();
        }
        else if( pa instanceof UserAuthId ) {
            o = (UserAuthId)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        // Passing o makes the node codec fill this instance rather than allocate a plain UserNode.
        super.decode(jo, o);

        try {
            int expiresIn = 0;
            if( jo.has("expiresIn") ) {
                expiresIn = jo.getInt("expiresIn");
            }

            long expiryTime = 0L;
            if( jo.has("expiryTime") ) {
                expiryTime = jo.getLong("expiryTime");
            }

            factory.set(o, expiresIn, expiryTime);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
