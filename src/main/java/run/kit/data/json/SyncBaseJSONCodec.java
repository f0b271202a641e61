/*
 * Writes and reads a SyncBase's created, modified and accessed timestamps as JSON numbers under
 * those three keys. A zero time is left out on encode and a missing key decodes as zero, so the
 * two sides round-trip. Decode reuses a given SyncBase or allocates one from the shared factory,
 * then sets all three times in one factory call.
 */
package run.kit.data.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.SyncBase;
import run.kit.json.JSONCodec;

/**
 * 同步基本数据模型 JSON 编解码器
 *
 */

public class SyncBaseJSONCodec extends JSONCodec {


    //可重载函数：编码 JSON 对象
    public JSONObject encode(final Object syncObj, final JSONObject obj, final JSONObject opts) throws UniException {
        JSONObject jso = super.encode(syncObj, obj, opts);   //调用父类方法
        SyncBase sync = (SyncBase) syncObj;
        try {
            long t = sync.getCreatedTime();
            // Each time is omitted only when zero; any non-zero value, including a negative one,
            // is written.
            if (0 != t) {
                jso.put("created", t);
            }
            t = sync.getLastModified();
            if (0 != t) {
                jso.put("modified", t);
            }
            t = sync.getLastAccessed();
            if (0 != t) {
                jso.put("accessed", t);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jso;
    }


    //可重载函数：解码 JSON 对象
    public Object decode(final JSONObject obj, final Object syncObj) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        SyncBase sync;
        if (syncObj == null) {
            sync = factory.allocSyncBase();
        } else if (syncObj instanceof SyncBase) {
            sync = (SyncBase) syncObj;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(obj, sync);   //调用父类方法
        try {
            // Unlike the paging codec, these values are not clamped; they reach factory.set
            // exactly as read.
            long c = 0, m = 0, a = 0;
            if (obj.has("created")) {
                c = obj.getLong("created");
            }
            if (obj.has("modified")) {
                m = obj.getLong("modified");
            }
            if (obj.has("accessed")) {
                a = obj.getLong("accessed");
            }
            factory.set(sync, c, m, a);
            return sync;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
