package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.UserNode;

/**
 * 用户节点的JSON编码和解码器
 *
 * @see UserNode
 */
public class UserNodeJSONCodec extends JSONCodec
{
    public UserNodeJSONCodec() {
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
        final UserNode o = (UserNode)pa;

        try {
            InstId instId = o.getInstId();
            if( instId != null ) {
                // Both node fields are nested through JSONFactory under their own keys. A null
                // value is omitted and decodes back to null.
                JSONObject jsonObj = JSONFactory.toJSON(instId, jo, null, InstId.class);
                jo.put("instId", jsonObj);
            }

            OpenId openId = o.getOpenId();
            if( openId != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(openId, jo, null, OpenId.class);
                jo.put("openId", jsonObj);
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

        UserNode o;

        // With no target a new node comes from the factory. A passed UserNode, or a subclass such
        // as BindResult, is filled in place. Any other type is rejected.
        if( pa == null ) {
            o = factory.allocUserNode();
        }
        else if( pa instanceof UserNode ) {
            o = (UserNode)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        super.decode(jo, o);

        try {
            InstId instId = null;
            if( jo.has("instId") ) {
                JSONObject jsonObj = jo.getJSONObject("instId");
                instId = JSONFactory.fromJSON(InstId.class, jsonObj, null);
            }

            OpenId openId = null;
            if( jo.has("openId") ) {
                JSONObject jsonObj = jo.getJSONObject("openId");
                openId = JSONFactory.fromJSON(OpenId.class, jsonObj, null);
            }

            factory.set(o, instId, openId);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
