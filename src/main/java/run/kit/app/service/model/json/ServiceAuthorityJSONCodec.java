/*
 * Adds an API link, a static link and a client identifier to the authority codec. A
 * ServiceAuthority passes through JSONCodec, AppPeerJSONCodec and AppAuthorityJSONCodec before
 * these three keys are handled. Encode writes the links only when non-empty and the client only
 * when positive. Decode reads them with "" and 0 as defaults and stores them through one
 * JSONModelFactory set call after the parent levels have set their fields.
 */
package run.kit.app.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.ServiceAuthority;
import run.kit.common.UniException;
import run.kit.utils.StringUtils;

public class ServiceAuthorityJSONCodec extends AppAuthorityJSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                             final JSONObject __dest,
                             final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        // A model that is not a ServiceAuthority fails this cast with ClassCastException, outside
        // the catch below.
        final ServiceAuthority   src      = (ServiceAuthority)__model;
        try {
            // API连接
            final String api_link = src.getApiLink();
            // 是否忽略空字串
            if (StringUtils.isNotEmpty(api_link)) {
                dest.put("api_link", api_link);
            }
            // 静态链接
            final String static_link = src.getStaticLink();
            // 是否忽略空字串
            if (StringUtils.isNotEmpty(static_link)) {
                dest.put("static_link", static_link);
            }
            // 客户端标识
            final long client = src.getClient();
            // 是否忽略零值
            if (client > 0L) {
                dest.put("client", client);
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
        final ServiceAuthority dest;
        if (null == __dest) {
            // Only this outermost level allocates for a null target. The parent levels receive the
            // new object and check it against their own types.
            dest = factory.allocServiceAuthority();
        } else {
            if (!(__dest instanceof ServiceAuthority)) {
                throw new UniException("args.object.invalid");
            }
            dest = (ServiceAuthority)__dest;
        }
        // Parent levels decode and set the peer and authority fields on dest before the link keys
        // are read.
        super.decode(__src, dest);
        String api_link = "";
        String static_link = "";
        long client = 0L;
        try {
            // API链接
            if (__src.has("api_link")) {
                final String apiLink = __src.getString("api_link");
                // 是否忽略空字串
                if (null != apiLink) {
                    api_link = apiLink;
                }
            }
            // 静态链接
            if (__src.has("static_link")) {
                final String staticLink = __src.getString("static_link");
                if (null != staticLink) {
                    static_link = staticLink;
                }
            }
            // 客户端标识
            if (__src.has("client")) {
                client = __src.getLong("client");
            }
            // Both links and the client are stored together, as "" and 0 when absent.
            factory.set(dest, api_link, static_link, client);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
