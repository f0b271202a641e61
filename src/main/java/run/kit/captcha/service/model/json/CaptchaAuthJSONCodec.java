/*
 * Maps a CaptchaAuth model to and from a JSON object, on top of the base JSONCodec, which runs
 * first in both directions. encode writes a key only when the field holds a value. decode reads
 * each key back with an empty, UNKNOWN or zero default, so an omitted key and an empty field mean
 * the same thing. Decoding either fills a CaptchaAuth the caller passes in or allocates one from
 * the shared JSONModelFactory, and all decoded fields go to the factory in one set call. Any
 * JSONException is rethrown as UniException.
 */
package run.kit.captcha.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.CaptchaType;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

/**
 * 验证码授权JSON编解码器。
 */
public class CaptchaAuthJSONCodec extends JSONCodec {

    /**
     * 构造方法。
     */
    public CaptchaAuthJSONCodec() {

        super();
    }

    @Override
    public JSONObject encode(final Object _model, final JSONObject _parent, final JSONObject _json)
            throws UniException {

        // The base codec builds or reuses the JSON object first, and the fields below are added to
        // whatever it returns. The cast that follows throws ClassCastException for any model that
        // is not a CaptchaAuth.
        final JSONObject json = super.encode(_model, _parent, _json);
        final CaptchaAuth model = (CaptchaAuth) _model;

        try {
            final CaptchaType type = model.getType();

            if (CaptchaType.isNotUnknown(type)) {
                json.put("type", type.stringValue());
            }

            final String subType = model.getSubtype();

            if (StringUtils.isNotEmpty((subType))) {
                json.put("subtype", subType);
            }

            final String authId = model.getAuthId();

            if (StringUtils.isNotEmpty(authId)) {
                json.put("authId", authId);
            }

            final String prefix = model.getPrefix();

            if (StringUtils.isNotEmpty(prefix)) {
                json.put("prefix", prefix);
            }

            final String postfix = model.getPostfix();

            if (StringUtils.isNotEmpty(postfix)) {
                json.put("postfix", postfix);
            }

            final String token = model.getToken();

            if (StringUtils.isNotEmpty(token)) {
                json.put("token", token);
            }

            // Only positive values are written, so a zero or negative expiresIn is left out and
            // decodes back as 0; for example -5 encodes to no key and returns as 0. The same holds
            // for expiryTime below.
            final int expiresIn = model.getExpiresIn();

            if (expiresIn > 0) {
                json.put("expiresIn", expiresIn);
            }

            final long expiryTime = model.getExpiryTime();

            if (expiryTime > 0) {
                json.put("expiryTime", expiryTime);
            }
        } catch (final JSONException _e) {
            throw new UniException(_e);
        }

        return json;
    }

    @Override
    public Object decode(final JSONObject _json, final Object _model)
            throws UniException {

        final JSONModelFactory factory = JSONModelFactory.singleton;

        final CaptchaAuth model;

        // A null model means a fresh one is allocated; a model of any other type is refused rather
        // than partly filled.
        if (_model == null) {
            model = factory.allocCaptchaInfo();

        } else if (_model instanceof CaptchaAuth) {
            model = (CaptchaAuth) _model;

        } else {
            throw new UniException("args.object.invalid");
        }

        // Base fields are decoded into the same model before the fields of this class are read.
        super.decode(_json, model);

        try {
            // A missing type key yields UNKNOWN; encode leaves the key out whenever isNotUnknown
            // is false, so such a type comes back as UNKNOWN.
            final CaptchaType type = _json.has("type")
                    ? CaptchaType.toEnum(_json.getString("type"))
                    : CaptchaType.UNKNOWN;

            final String subType = _json.has("subtype")
                    ? (_json.getString("subtype") != null
                            ? _json.getString("subtype")
                            : "")
                    : "";

            final String authId = _json.has("authId")
                    ? (_json.getString("authId") != null
                            ? _json.getString("authId")
                            : "")
                    : "";

            final String prefix = _json.has("prefix")
                    ? (_json.getString("prefix") != null
                            ? _json.getString("prefix")
                            : "")
                    : "";

            final String postfix = _json.has("postfix")
                    ? (_json.getString("postfix") != null
                            ? _json.getString("postfix")
                            : "")
                    : "";

            final String token = _json.has("token")
                    ? (_json.getString("token") != null
                            ? _json.getString("token")
                            : "")
                    : "";

            final int expiresIn = _json.has("expiresIn")
                    ? _json.getInt("expiresIn")
                    : 0;

            final long expiryTime = _json.has("expiryTime")
                    ? _json.getLong("expiryTime")
                    : 0L;

            // Defaults for absent keys are passed to set along with real values, so set cannot
            // tell a missing key from an empty or zero one.
            factory.set(model, type, subType, authId, prefix, postfix, token, expiresIn, expiryTime);

            return model;

        } catch (final JSONException _e) {
            throw new UniException(_e);
        }
    }

}
