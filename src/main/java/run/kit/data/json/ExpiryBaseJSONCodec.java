/*
 * Adds the expiry time to the sync-time JSON encoding and decoding, with zero meaning absent in
 * both directions.
 */
package run.kit.data.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.ExpiryBase;

/**
 * 时效基本数据模型 JSON 编解码器
 *
 */

public class ExpiryBaseJSONCodec extends SyncBaseJSONCodec {


    //可重载函数：编码 JSON 对象
    public JSONObject encode(final Object syncObj, final JSONObject obj, final JSONObject opts) throws UniException {
        JSONObject jso = super.encode(syncObj, obj, opts);   //调用父类方法
        ExpiryBase exp = (ExpiryBase) syncObj;
        try {
            long expiry = exp.getExpiryTime();
            // Zero is omitted, and decode reads a missing key back as zero, so a round trip keeps
            // the value.
            if (0 != expiry) {
                jso.put("expiry", expiry);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jso;
    }


    //可重载函数：解码 JSON 对象
    public Object decode(final JSONObject obj, final Object syncObj) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        ExpiryBase exp;
        if (syncObj == null) {
            exp = factory.allocExpiryBase();
        } else if (syncObj instanceof ExpiryBase) {
            exp = (ExpiryBase) syncObj;
        } else {
            throw new UniException("args.object.invalid");
        }
        // The parent decode fills created, modified and accessed into this same object before the
        // expiry is applied.
        super.decode(obj, exp);   //调用父类方法
        try {
            long t = 0;
            if (obj.has("expiry")) {
                // getLong throws JSONException for a non-numeric value, which is rethrown as
                // UniException; no range check is applied.
                t = obj.getLong("expiry");
            }
            factory.set(exp, t);
            return exp;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
