/*
 * Adds an instance uuid and a creation time to the package-id codec. Encode lets
 * PackageIdJSONCodec and PackageNameJSONCodec write appId, platform, packageName and channel, then
 * appends uuid and createdTime. Decode lets those parents decode and set their fields on the same
 * target before reading the two instance keys. The instance keys are then stored through
 * JSONModelFactory. An empty uuid and a zero time are omitted on encode and restored as "" and 0
 * on decode.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.utils.StringUtils;

public class InstIdJSONCodec extends PackageIdJSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not an InstId fails this cast with ClassCastException rather than
        // UniException.
        final InstId             src      = (InstId)__model;
        try {
            // 实例标识
            final String      uuid = src.getUUID();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(uuid)) {
                dest.put("uuid", uuid);
            }
            // 创建时间（毫秒值）
            final long created_time = src.getCreatedTime();
            // 是否忽略零值
            if (0L != created_time) {
                dest.put("createdTime", created_time);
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
        final InstId dest;
        if (null == __dest) {
            // Allocation happens here only for a null target; the parent decoders then reuse this
            // object instead of creating their own.
            dest = factory.allocInstId();
        } else {
            if (!(__dest instanceof InstId)) {
                throw new UniException("args.object.invalid");
            }
            dest = (InstId)__dest;
        }
        // PackageNameJSONCodec sets appId, platform and packageName first, then PackageIdJSONCodec
        // sets channel, and only after that are uuid and createdTime read.
        super.decode(__src, dest);
        String uuid = "";
        long created_time = 0L;
        try {
            if (__src.has("uuid")) {
                final String uu = __src.getString("uuid");
                if (null != uu) {
                    uuid = uu;
                }
            }
            // 创建时间（毫秒值）
            if (__src.has("createdTime")) {
                created_time = __src.getLong("createdTime");
            }
            // uuid is "" and the time is 0 when their keys are missing.
            factory.set(dest, uuid, created_time);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
