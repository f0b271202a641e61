/*
 * Adds a channel number to the package-name codec. Encode lets PackageNameJSONCodec write appId,
 * platform and packageName, then writes channel when it is non-zero. Decode lets the parent decode
 * and set those fields before reading channel and storing it through JSONModelFactory.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;

public class PackageIdJSONCodec extends PackageNameJSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not a PackageId fails this cast with ClassCastException, outside the
        // catch below.
        final PackageId          src      = (PackageId)__model;
        try {
            // 渠道编号
            final int channel = src.getChannel();
            // 是否忽略零值
            if (0 != channel) {
                dest.put("channel", channel);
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
        final PackageId dest;
        if (null == __dest) {
            // A new PackageId is allocated only for a null target, and the parent decoder reuses
            // it.
            dest = factory.allocPackageId();
        } else {
            if (!(__dest instanceof PackageId)) {
                throw new UniException("args.object.invalid");
            }
            dest = (PackageId)__dest;
        }
        // PackageNameJSONCodec sets its three fields on dest before channel is read.
        super.decode(__src, dest);
        int channel = 0;
        try {
            // 渠道编号
            if (__src.has("channel")) {
                channel = __src.getInt("channel");
            }
            // channel is 0 when the key is absent, matching what encode omits.
            factory.set(dest, channel);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
