/*
 * Extends the AppPeer JSON codec with the authority fields scope, secret, ticks and expiry. Encode
 * lets AppPeerJSONCodec write id, app, platform, region and name first, then adds these four.
 * Decode lets the parent decode and set the peer fields on the same target before this class sets
 * its own through JSONModelFactory. Empty strings and zero values are omitted when writing and
 * come back as empty or zero defaults when reading. The client and service authority codecs build
 * on this class in turn.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.AppAuthority;
import run.kit.common.UniException;
import run.kit.utils.StringUtils;

/**
 * {@code JSON Json}编解码器实现一个。
 *
 * @see run.kit.app.service.model.AppAuthority
 */
public class AppAuthorityJSONCodec extends AppPeerJSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                            final JSONObject __dest,
                            final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not an AppAuthority fails this cast with ClassCastException rather than
        // UniException.
        final AppAuthority src      = (AppAuthority)__model;
        try {
            // 应用程序域
            final String scope = src.getScope();
            // 是否忽略空白字串（空字串无用）
            if (StringUtils.isNotEmpty(scope)) {
                dest.put("scope", scope);
            }
            // 密钥
            final String secret = src.getSecret();
            // 是否忽略空字串
            if (StringUtils.isNotEmpty(secret)) {
                dest.put("secret", secret);
            }
            // 权限令牌
            final int ticks = src.getTicks();
            // 是否忽略零值
            if (ticks > 0) {
                // ticks is written only when positive, but expiry below is written for any
                // non-zero value. An expiry of -1 therefore appears in the output while ticks of
                // -1 does not.
                dest.put("ticks", ticks);
            }
            // 过期时间（毫秒值）
            final long expiry = src.getExpiryTime();
            // 是否忽略零值
            if (0L != expiry) {
                dest.put("expiry", expiry);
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
        final AppAuthority dest;
        if (null == __dest) {
            // Allocation happens here only when the caller passes null, so one new object serves
            // both this level and the parent.
            dest = factory.allocAppAuthority();
        } else {
            if (!(__dest instanceof AppAuthority)) {
                throw new UniException("args.object.invalid");
            }
            dest = (AppAuthority)__dest;
        }
        // AppPeerJSONCodec.decode gets dest as a non-null target, so it skips allocation. It still
        // runs its instanceof AppPeer check and sets the peer fields before the authority keys
        // below are read.
        super.decode(__src, dest);
        String      scope  = "";
        String      secret = "";
        int  ticks = 0;
        long expiry = 0L;
        try {
            // 应用程序域
            if (__src.has("scope")) {
                final String _scope_ = __src.getString("scope");
                // 是否忽略空白字串
                if (null != _scope_) {
                    scope = _scope_;
                }
            }
            // 密钥
            if (__src.has("secret")) {
                final String _secret_ = __src.getString("secret");
                // 是否忽略空字串
                if (null != _secret_) {
                    secret = _secret_;
                }
            }
            // 权限令牌
            if (__src.has("ticks")) {
                ticks = __src.getInt("ticks");
            }
            // 过期时间（毫秒）
            if (__src.has("expiry")) {
                // A missing key leaves expiry at 0, the same value encode leaves out, so an unset
                // expiry round-trips.
                expiry = __src.getLong("expiry");
            }
            // Scope and secret are the empty string when absent or null, and ticks and expiry are
            // 0.
            factory.set(dest, scope, secret, ticks, expiry);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
