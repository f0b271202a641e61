/*
 * Adds device and service identifiers on top of the authority codec. A ClientAuthority passes
 * through JSONCodec, AppPeerJSONCodec and AppAuthorityJSONCodec before its own two keys are
 * handled. Encode writes each identifier only when it is positive. Decode reads both with getLong,
 * defaulting to 0, and stores them through one factory set call after the parent levels have set
 * their fields.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.ClientAuthority;
import run.kit.common.UniException;

public class ClientAuthorityJSONCodec extends AppAuthorityJSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                            final JSONObject __dest,
                            final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        final ClientAuthority    src      = (ClientAuthority)__model;
        try {
            // 设备标识
            final long device = src.getDevice();
            // 是否忽略零值
            if (device > 0L) {
                dest.put("device", device);
            }
            // 服务标识
            final long service = src.getService();
            // 是否忽略零值
            if (service > 0L) {
                dest.put("service", service);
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
        final ClientAuthority  dest;
        if (null == __dest) {
            // Only this outermost level allocates when no target is given. The parent levels
            // receive the allocated object and check it against their own types.
            dest = factory.allocClientAuthority();
        } else {
            if (!(__dest instanceof ClientAuthority)) {
                throw new UniException("args.object.invalid");
            }
            dest = (ClientAuthority)__dest;
        }
        // Peer and authority fields are decoded and set on dest before device and service are
        // read.
        super.decode(__src, dest);
        long device = 0L;
        long service = 0L;
        try {
            // 设备标识
            if (__src.has("device")) {
                device = __src.getLong("device");
            }
            // 服务标识
            if (__src.has("service")) {
                service = __src.getLong("service");
            }
            // Both identifiers are stored in one call, 0 for any key that is absent.
            factory.set(dest, device, service);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
