/*
 * Encodes and decodes page size, page number, pages count and records count on top of the base
 * JSON codec. Encode drops each field that holds its decode default, so decoding restores it.
 * Decode clamps out-of-range numbers and passes all four values in one factory.set call, which the
 * data paging codec relies on before reading its records.
 */
package run.kit.data.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.Paging;
import run.kit.json.JSONCodec;

/**
 * 分页基本数据模型 JSON 编解码器
 *
 */

public class PagingJSONCodec extends JSONCodec {


    //可重载函数：编码 JSON 对象
    public JSONObject encode(final Object pagingObj, final JSONObject obj, final JSONObject opts) throws UniException {
        JSONObject jso = super.encode(pagingObj, obj, opts);   //调用父类方法
        Paging paging = (Paging) pagingObj;
        try {
            int i;
            i = paging.getPageSize();
            //与解码时的默认页大小一致时省略
            if (Paging.DEF_PAGE_SIZE != i) {
                jso.put("pageSize", i);
            }
            i = paging.getPageNumber();
            if (Paging.DEF_PAGE_NUMBER != i) {
                jso.put("pageNumber", i);
            }
            i = paging.getPagesCount();
            // Counts of zero or less are omitted; decode reads a missing count back as 0.
            if (i > 0) {
                jso.put("pagesCount", i);
            }
            i = paging.getRecordsCount();
            if (i > 0) {
                jso.put("recordsCount", i);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return jso;
    }


    //可重载函数：解码 JSON 对象
    public Object decode(final JSONObject obj, final Object pagingObj) throws UniException {
        final JSONModelFactory factory = JSONModelFactory.singleton;
        Paging paging;
        // A null target is allocated by the factory, so decode has an object to fill and return.
        if (pagingObj== null) {
            paging = factory.allocDataPaging();
        } else if (pagingObj instanceof Paging) {
            paging = (Paging) pagingObj;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(obj, paging);
        try {
            int ps = Paging.DEF_PAGE_SIZE;
            int pn = Paging.DEF_PAGE_NUMBER;
            // Missing keys keep these defaults, matching the fields encode leaves out.
            int pc = 0, rc = 0;
            if (obj.has("pageSize")) {
                ps = obj.getInt("pageSize");
                // Page size and number are floored at 1, e.g. pageSize 0 or -5 decodes as 1, while
                // negative counts below are floored at 0 instead.
                if (1 > ps) {
                    ps = 1;
                }
            }
            if (obj.has("pageNumber")) {
                pn = obj.getInt("pageNumber");
                if (1 > pn) {
                    pn = 1;
                }
            }
            if (obj.has("pagesCount")) {
                pc = obj.getInt("pagesCount");
                if (pc < 0) {
                    pc = 0;
                }
            }
            if (obj.has("recordsCount")) {
                rc = obj.getInt("recordsCount");
                if (rc < 0) {
                    rc = 0;
                }
            }
            // All four values are set together only after every key has parsed, so a malformed
            // field leaves the paging values from this step unapplied.
            factory.set(paging, ps, pn, pc, rc);
            return paging;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
