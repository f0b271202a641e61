/*
 * Converts a Digest to and from JSON by adding a "digest" field to the fields the base JSONCodec
 * handles. Encoding writes the digest's string form. Decoding needs an existing Digest and lets
 * the base codec fill the common fields. It then reads the hex text and hands the bytes to the
 * shared JSONModelFactory, which stores them in the digest.
 */
package run.kit.security.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.security.Digest;
import run.kit.utils.StringUtils;

public class DigestJSONCodec extends JSONCodec {

    public JSONObject encode(Object o, JSONObject ctx, JSONObject obj) throws UniException {
        obj = super.encode(o, ctx, obj);
        Digest digest = (Digest) o;
        try {
            String s = digest.toString();
            // When toString gives an empty string, no "digest" key is written, so a later decode
            // passes null bytes.
            if(StringUtils.isNotEmpty(s)) {
                obj.put("digest", s);
            }
            return obj;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    public Object decode(JSONObject ctx, Object o) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        if(o == null) {
            throw new UniException("args.object.null");
        }
        if(!(o instanceof Digest)) {
            throw new UniException("args.object.invalid");
        }
        Digest digest = (Digest) o;
        super.decode(ctx, digest);
        byte[] digestBytes = null;
        try {
            if(ctx.has("digest")) {
                String s = ctx.getString("digest");
                // Text that fails the hex check, such as "xyz", is ignored rather than rejected
                // and leaves digestBytes null; a missing key has the same result.
                if(StringUtils.isHexString(s)) {
                    digestBytes = StringUtils.toByteArray(s);
                }
            }
            factory.set(digest, digestBytes);
            return digest;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
