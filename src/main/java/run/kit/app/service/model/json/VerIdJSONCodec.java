/*
 * Converts a VerId model, a version code and a version name, both held as strings, to and from
 * JSON. Encode lets the base JSONCodec fill the object and adds verCode and verName only when they
 * are non-empty. Decode gets or checks its target, lets the base class decode, and reads both keys
 * with "" as the default. It then stores them through one JSONModelFactory set call, rethrowing
 * any JSONException as UniException.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

public class VerIdJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not a VerId fails this cast with ClassCastException rather than
        // UniException.
        final VerId              src      = (VerId)__model;
        try {
            // 程序编号
            final String ver_code = src.getVerCode();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(ver_code)) {
                dest.put("verCode", ver_code);
            }
            // 应用版本
            final String ver_name = src.getVerName();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(ver_name)) {
                dest.put("verName", ver_name);
            }
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(final JSONObject __src,
                         final Object     __dest) throws UniException {
        final JSONModelFactory factory = JSONModelFactory.singleton;
        final VerId dest;
        if (null == __dest) {
            // A new VerId is allocated only for a null target. A target of another type is
            // rejected with UniException.
            dest = factory.allocVerId();
        } else {
            if (!(__dest instanceof VerId)) {
                throw new UniException("args.object.invalid");
            }
            dest = (VerId)__dest;
        }
        // Base-class fields are decoded into dest before the version keys are read.
        super.decode(__src, dest);
        // Both stay "" unless their key is present with a non-null string.
        String ver_code = "";
        String ver_name = "";
        try {
            // 程序编号
            if (__src.has("verCode")) {
                final String vc = __src.getString("verCode");
                if (null != vc) {
                    ver_code = vc;
                }
            }
            // 应用版本
            if (__src.has("verName")) {
                final String vn = __src.getString("verName");
                if (null != vn) {
                    ver_name = vn;
                }
            }
            // Code and name are stored on the target in one call, once both keys have been read.
            factory.set(dest, ver_code, ver_name);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
