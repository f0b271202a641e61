/*
 * Converts an AppPeer model to and from JSON using the keys id, app, platform, region and name.
 * Encode runs the base JSONCodec first and adds each field only when it holds a positive id, a
 * non-empty string or a known platform. Decode gets or checks the target, lets the base class
 * decode, then collects the five keys into locals and stores them in one JSONModelFactory set
 * call. AppAuthorityJSONCodec extends this class and relies on it to handle the peer part of its
 * objects.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.AppPeer;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.PlatformType;
import run.kit.utils.StringUtils;

/**
 * {@code JSON} 编解码器实现一个。
 *
 * @see run.kit.app.service.model.AppPeer
 */
public class AppPeerJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                            final JSONObject __dest,
                            final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not an AppPeer fails this cast with ClassCastException, outside the
        // UniException wrapping below.
        final AppPeer            src      = (AppPeer)__model;
        try {
            // 应用程序标识
            final long   id = src.getId();
            // 是否忽略零值
            if (id > 0L) {
                dest.put("id", id);
            }
            // 应用程序名称
            final String app = src.getApp();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(app)) {
                dest.put("app", app);
            }
            // 应用程序平台
            final PlatformType platform = src.getPlatform();
            // 是否忽略未知类型
            if (!PlatformType.isNullOrUnknown(platform)) {
                dest.put("platform", platform.stringValue());
            }
            // 地区名称
            final String region = src.getRegion();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(region)) {
                dest.put("region", region);
            }
            // 应用程序实例
            final String name = src.getName();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(name)) {
                dest.put("name", name);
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
        final AppPeer     dest;
        if (null == __dest) {
            // Subclass decoders pass their own object in, so this allocation runs only when
            // AppPeerJSONCodec is used directly with a null target.
            dest = factory.allocAppPeer();
        } else {
            if (!(__dest instanceof AppPeer)) {
                throw new UniException("args.object.invalid");
            }
            dest = (AppPeer)__dest;
        }
        // The base class decodes first, so its fields are already set when this level's keys are
        // read.
        super.decode(__src, dest);
        // Defaults for absent keys. All five are passed to factory.set, so missing keys reach the
        // target as 0, "" or UNKNOWN.
        long   id = 0L;
        String app = "";
        PlatformType platform = PlatformType.UNKNOWN;
        String region = "";
        String name = "";
        try {
            // 应用程序标识
            if (__src.has("id")) {
                id = __src.getLong("id");
            }
            // 应用程序名称
            if (__src.has("app")) {
                final String ap = __src.getString("app");
                if (null != ap) {
                    app = ap;
                }
            }
            // 应用程序平台
            if (__src.has("platform")) {
                // A missing key keeps UNKNOWN, which matches encode leaving unknown platforms out.
                platform = PlatformType.toEnum(__src.getString("platform"));
            }
            // 地区名称
            if (__src.has("region")) {
                final String rg = __src.getString("region");
                if (null != rg) {
                    region = rg;
                }
            }
            // 应用程序实例
            if (__src.has("name")) {
                final String nm = __src.getString("name");
                if (null != nm) {
                    name = nm;
                }
            }
            // One set call stores all the peer fields at once, after every key has been read.
            factory.set(dest, id, app, platform, region, name);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
