/*
 * Extends the paging JSON codec with the record list. Encode writes the parent's paging fields
 * first and then a records array. Decode lets the parent set the counts first and then reads the
 * array. The array length must equal the records count the paging step decoded, though an absent
 * or empty array is accepted while that count is zero. Records go through JSONFactory in both
 * directions, null entries map to JSON null, and the result is handed to the shared
 * JSONModelFactory.
 */
package run.kit.data.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.DataPaging;
import run.kit.json.JSONFactory;

/**
 * 分页数据模型 JSON 编解码器
 *
 */

public class DataPagingJSONCodec extends PagingJSONCodec {


    //可重载函数：编码 JSON 对象
    public JSONObject encode(final Object pagingObj, final JSONObject obj, final JSONObject opts) throws UniException {
        JSONObject jso = super.encode(pagingObj, obj, opts);   //调用父类方法
        DataPaging dps = (DataPaging) pagingObj;
        try {
            //编码数据列表
            final int r_count = dps.getRecordsCount();
            // With no records the key is left out, and decode accepts a missing key only while
            // recordsCount is also zero or absent.
            if (r_count > 0) {
                JSONArray ja = new JSONArray();
                for (int i = 0; i < r_count; ++i) {
                    Object item = dps.getRecordAt(i);
                    if (item == null) ja.put(JSONObject.NULL);
                    else ja.put(JSONFactory.toJSON(item));
                }
                jso.put("records", ja);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jso;
    }


    //可重载函数：解码 JSON 对象
    public Object decode(final JSONObject obj, final Object pagingObj) throws UniException {
        final JSONModelFactory factory = JSONModelFactory.singleton;
        DataPaging dps;
        // A null target gets a fresh object from the factory, and passing it on to super.decode
        // makes the paging step fill this same object instead of allocating another.
        if (pagingObj == null) {
            dps = factory.allocBasePaging();
        } else if (pagingObj instanceof DataPaging) {
            dps = (DataPaging) pagingObj;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(obj, dps);
        try {
            // Read after super.decode has passed recordsCount to factory.set; e.g. recordsCount 3
            // with a two-element array throws args.json.invalid.
            final int r_count = dps.getRecordsCount();
            Object[] records = null;
            if (obj.has("records")) {
                JSONArray ja = obj.getJSONArray("records");
                final int j_cnt = ja.length();
                if (j_cnt > 0) {
                    if (r_count != j_cnt) {
                        throw new UniException("args.json.invalid");
                    }
                    records = new Object[r_count];
                    for (int i = 0; i < r_count; ++i) {
                        // Null slots stay null in the array; a non-null element that is not a JSON
                        // object makes getJSONObject throw, which is rethrown as UniException
                        // below.
                        if (ja.isNull(i)) continue;
                        records[i] = JSONFactory.fromJSON(Object.class, ja.getJSONObject(i), null);
                    }
                } else if (r_count > 0) {
                    throw new UniException("args.json.invalid");
                }
            } else {
                if (r_count > 0) {
                    throw new UniException("args.json.invalid");
                }
            }
            //设置对象并返回
            factory.set(dps, records, 0);
            return dps;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
