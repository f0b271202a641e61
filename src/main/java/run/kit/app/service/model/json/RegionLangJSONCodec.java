/*
 * Converts a RegionLang model, a region and a language string, to and from JSON. Encode lets the
 * base JSONCodec fill the object and then writes each string only when it is non-empty. Decode
 * gets or checks its target and lets the base class decode. It then reads region and lang, keeping
 * "" for a missing key or a null value, and stores both through one JSONModelFactory set call. A
 * JSONException at either step is rethrown as UniException.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.RegionLang;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

public class RegionLangJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not a RegionLang fails this cast with ClassCastException rather than
        // UniException.
        final RegionLang         src      = (RegionLang)__model;
        try {
            // 地区名称
            final String region = src.getRegion();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(region)) {
                dest.put("region", region);
            }
            // 语言名称
            final String lang = src.getLang();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(lang)) {
                dest.put("lang", lang);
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
        final RegionLang dest;
        if (null == __dest) {
            // A fresh RegionLang is allocated only when no target is given. A target of another
            // type is rejected with UniException before reading.
            dest = factory.allocRegionLang();
        } else {
            if (!(__dest instanceof RegionLang)) {
                throw new UniException("args.object.invalid");
            }
            dest = (RegionLang)__dest;
        }
        // The base class decodes first, so its fields are set before region and lang are read.
        super.decode(__src, dest);
        // Both stay "" unless their key exists with a non-null string.
        String region = "";
        String lang = "";
        try {
            // 地区名称
            if (__src.has("region")) {
                final String rg = __src.getString("region");
                if (null != rg) {
                    region = rg;
                }
            }
            // 语言名称
            if (__src.has("lang")) {
                final String ln = __src.getString("lang");
                if (null != ln) {
                    lang = ln;
                }
            }
            // Region and language are stored on the target in one call.
            factory.set(dest, region, lang);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
