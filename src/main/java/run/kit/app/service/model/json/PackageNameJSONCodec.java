/*
 * Converts a PackageName model, an app id, platform type and package name, to and from JSON.
 * Encode lets the base JSONCodec fill the object, then writes each field only when the string is
 * non-empty or the platform is not unknown. Decode gets or checks its target, lets the base class
 * decode, and reads the three keys with "" and UNKNOWN as defaults before storing them in one
 * JSONModelFactory set call. PackageIdJSONCodec and InstIdJSONCodec extend this class and rely on
 * it for these three keys.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageName;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.PlatformType;
import run.kit.utils.StringUtils;

public class PackageNameJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        final PackageName        src      = (PackageName)__model;
        try {
            // 应用程序标识
            final String appId = src.getAppId();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(appId)) {
                dest.put("appId", appId);
            }
            // 系统平台类型
            final PlatformType platform = src.getPlatformType();
            // 是否忽略未知平台值
            if (PlatformType.isNotUnknown(platform)) {
                dest.put("platform", platform.stringValue());
            }
            // 包名
            final String packageName = src.getPackageName();
            if (StringUtils.isNotEmpty(packageName)) {
                dest.put("packageName", packageName);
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
        final PackageName dest;
        if (null == __dest) {
            // Subclass decoders pass their own object in, so this allocation runs only when the
            // codec is used directly with a null target.
            dest = factory.allocPackageName();
        } else {
            if (!(__dest instanceof PackageName)) {
                throw new UniException("args.object.invalid");
            }
            dest = (PackageName)__dest;
        }
        super.decode(__src, dest);
        // Defaults for absent keys. All three go to factory.set, so a missing key reaches the
        // target as "" or UNKNOWN.
        String appId = "";
        PlatformType platformType = PlatformType.UNKNOWN;
        String packageName = "";
        try {
            // 应用程序标识
            if (__src.has("appId")) {
                final String app_id = __src.getString("appId");
                if (null != app_id) {
                    appId = app_id;
                }
            }
            // 系统平台类型
            if (__src.has("platform")) {
                platformType = PlatformType.toEnum(__src.getString("platform"));
            }
            // 包名
            if (__src.has("packageName")) {
                final String pkg = __src.getString("packageName");
                if (null != pkg) {
                    packageName = pkg;
                }
            }
            // The three package fields are stored together once every key has been read.
            factory.set(dest, appId, platformType, packageName);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
