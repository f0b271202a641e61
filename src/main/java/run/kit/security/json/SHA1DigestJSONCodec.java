/*
 * Adds an "algorithm" value of "sha1" on top of the digest JSON codec. Encode writes it after the
 * inherited fields. Decode reuses a given SHA1Digest or allocates one from the shared factory,
 * runs the parent decode, and only then validates the tag.
 */
package run.kit.security.json;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.security.SHA1Digest;

public class SHA1DigestJSONCodec extends DigestJSONCodec {

    public JSONObject encode(Object o, JSONObject ctx, JSONObject obj) throws UniException {
        obj = super.encode(o, ctx, obj);
        SHA1Digest digest = (SHA1Digest) o;
        try {
            obj.put("algorithm", "sha1");
            return obj;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    public Object decode(JSONObject ctx, Object o) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        SHA1Digest digest;
        // The parent decode rejects null, so a new digest must exist before it is called.
        if(o == null) {
            digest = factory.allocSHA1Digest();
        } else if (o instanceof SHA1Digest) {
            digest = (SHA1Digest) o;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(ctx, digest);
        try {
            if(ctx.has("algorithm")) {
                String algorithm = ctx.getString("algorithm");
                // The match is case-sensitive, so "SHA1" is rejected; a JSON object with no
                // "algorithm" key passes.
                if(!Objects.equals("sha1", algorithm)) {
                    throw new UniException("args.json.invalid");
                }
            }
            return digest;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
