/*
 * Adds a single user id field to the LongIdRecord JSON codec for LIUserRecord objects, writing it
 * only when positive and reading it back with 0 as the default.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LongIdRecordJSONCodec;
import run.kit.user.service.model.LIUserRecord;

/**
 * 用户记录数据有些的数字ID的JSON编码和解码器
 *
 */
public class LIUserRecordJSONCodec extends LongIdRecordJSONCodec
{
    public LIUserRecordJSONCodec() {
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
        final LIUserRecord o = (LIUserRecord)pa;

        try {
            long user = o.getUser();
            // Zero and negative ids are both omitted, so for example -5 encodes to no key and
            // decodes as 0.
            if( user > 0 ) jo.put("user", user);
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

        LIUserRecord o;

        // A null pa allocates a new record, a LIUserRecord is filled in place, and any other type
        // fails with args.object.invalid.
        if( pa == null ) {
            o = factory.allocLIUserRecord();
        }
        else if( pa instanceof LIUserRecord ) {
            o = (LIUserRecord)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        // LongIdRecord fields are decoded first; the user id is then set through the factory,
        // overwriting any value on a reused record even when the key is absent.
        super.decode(jo, o);

        try {
            long user = 0;
            if( jo.has("user") ) {
                user = jo.getLong("user");
            }
            factory.set(o, user);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
