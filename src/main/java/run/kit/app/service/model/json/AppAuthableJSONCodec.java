/*
 * Converts an AppAuthable model to and from a JSON object. Encode lets the base JSONCodec fill the
 * object first, then adds app, platform, scope, expires_in and a permits array. Decode gets or
 * checks its target and lets the base class decode first. It then reads the same keys into locals
 * and hands them to the shared JSONModelFactory in one set call. Empty strings, an unknown
 * platform and non-positive numbers are left out on encode, and decode uses empty, UNKNOWN or zero
 * for missing keys. Any JSONException is rethrown wrapped in UniException.
 */
package run.kit.app.service.model.json;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.AppAuthable;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.PlatformType;
import run.kit.utils.StringUtils;

/**
 * {@code JSON Json}编解码器实现一个。
 *
 * @see run.kit.app.service.model.AppAuthable
 */
public class AppAuthableJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object     __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not an AppAuthable fails this cast with ClassCastException, which the
        // catch below does not turn into UniException.
        final AppAuthable        src      = (AppAuthable)__model;
        try {
            // 应用程序名称
            final String       app = src.getApp();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(app)) {
                dest.put("app", app);
            }
            // 应用程序平台
            final PlatformType platform = src.getPlatform();
            // 是否忽略未知平台
            if (!PlatformType.isNullOrUnknown(platform)) {
                dest.put("platform", platform.stringValue());
            }
            // 应用程序域
            final String       scope = src.getScope();
            // 是否忽略空白字串
            if (StringUtils.isNotEmpty(scope)) {
                dest.put("scope", scope);
            }
            // 过期时间（秒）
            final int          expires_in = src.getExpiresIn();
            // 是否忽略零值
            if (expires_in > 0) {
                // A zero or negative lifetime is not written, and decode reads the missing key as
                // 0, so an expires_in of -5 comes back as 0.
                dest.put("expires_in", expires_in);
            }
            final int          permit_cnt = src.getPermitsCount();
            // The array is written whenever the count is positive, even if every entry is skipped.
            // A count of 2 with entries null and "" yields "permits": []. Entries keep their index
            // order, and repeated permits are not removed here.
            if (permit_cnt > 0) {
                final JSONArray permits = new JSONArray();
                String          permit ;
                for (int i = 0; i < permit_cnt; ++i) {
                    permit = src.getPermitAt(i);
                    if (!StringUtils.isNullOrEmpty(permit)) {
                        permits.put(permit);
                    }
                }
                dest.put("permits", permits);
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
        final AppAuthable dest;
        // With no target, a fresh AppAuthable comes from the factory. A non-null target of another
        // type is rejected with UniException before any key is read.
        if (null == __dest) {
            dest = factory.allocAppAuthable();
        } else {
            if (!(__dest instanceof AppAuthable)) {
                throw new UniException("args.object.invalid");
            }
            dest = (AppAuthable)__dest;
        }
        // Base-class fields are decoded into the same target before this class reads its own keys.
        super.decode(__src, dest);
        // These defaults stand for any key the source lacks. All five values go to factory.set
        // together, so a reused target is handed these defaults for every absent key.
        String  app  = "";
        String  scopeName  = "";
        PlatformType platform = PlatformType.UNKNOWN;
        int  expires_in = 0;
        // Stays null when the key is missing or when no entry is non-empty.
        String[] permits = null;
        String  permit ;
        int     i;
        try {
            // 应用程序名称
            if (__src.has("app")) {
                app = __src.getString("app");
                // scopeName is still the empty string here because scope is read below; moving the scope
                // block above this one would give a null app the scope value.
                if (null == app) {
                    app = scopeName;
                }
            }
            // 应用程序平台
            if (__src.has("platform")) {
                platform = PlatformType.toEnum(__src.getString("platform"));
            }
            // 应用程序域
            if (__src.has("scope")) {
                final String scope = __src.getString("scope");
                if (null != scope) {
                    scopeName = scope;
                }
            }
            // 过期时间（秒）
            if (__src.has("expires_in")) {
                // A value that is not a number makes getInt throw JSONException, which the catch
                // rethrows as UniException.
                expires_in = __src.getInt("expires_in");
            }
            if (__src.has("permits")) {
                // The set drops repeated permits, so ["read", "", "read", "write"] becomes two
                // entries. HashSet order is unspecified, so the resulting array need not follow
                // the JSON order.
                final HashSet<String> hs_permits = new HashSet<>();
                final JSONArray permits_arr = __src.getJSONArray("permits");
                final int ln = permits_arr.length();
                for (i = 0; i < ln; ++i) {
                    permit = permits_arr.getString(i);
                    if (!StringUtils.isNullOrEmpty(permit)) {
                        hs_permits.add(permit);
                    }
                }
                final int p_cnt = hs_permits.size();
                // If no entry survives, permits stays null rather than an empty array, so the []
                // that encode can write decodes to null.
                if (p_cnt > 0) {
                    permits = new String[p_cnt];
                    hs_permits.toArray(permits);
                }
            }
            // One call stores every decoded field of this level on the target.
            factory.set(dest, app, platform, scopeName, expires_in, permits);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
