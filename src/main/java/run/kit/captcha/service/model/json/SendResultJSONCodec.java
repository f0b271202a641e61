/*
 * Maps a SendResult to and from a JSON object on top of the base JSONCodec, with an optional
 * CaptchaAuth carried as a nested object. encode leaves out fields that hold no value. decode
 * supplies empty, UNKNOWN, zero or null defaults for missing keys, then passes every field to the
 * shared JSONModelFactory in one set call. A JSONException in either direction is rethrown as
 * UniException.
 */
package run.kit.captcha.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.SendResult;
import run.kit.captcha.service.model.SendStatus;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.StringUtils;

/**
 * 发送结果JSON编解码器。
 */
public class SendResultJSONCodec extends JSONCodec {

    /**
     * 构造方法。
     */
    public SendResultJSONCodec() {

        super();
    }

    @Override
    public JSONObject encode(final Object _model, final JSONObject _parent, final JSONObject _json)
            throws UniException {

        final JSONObject json = super.encode(_model, _parent, _json);
        final SendResult model = (SendResult) _model;

        try {
            final String authId = model.getAuthId();

            if (StringUtils.isNotEmpty(authId)) {
                json.put("authId", authId);
            }

            final SendStatus status = model.getStatus();

            if (SendStatus.isNotUnknown(status)) {
                // The status travels as its integer code, and decode turns it back into an enum
                // with SendStatus.toEnum.
                json.put("status", status.intValue());
            }

            final String message = model.getMessage();

            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }

            final CaptchaAuth captcha = model.getCaptcha();

            if (captcha != null) {
                // The nested captcha is converted through JSONFactory with this object as its
                // parent, and the result is stored under the captcha key.
                json.put("captcha", JSONFactory.toJSON(captcha, json, null, null));
            }

            final int interval = model.getInterval();

            // Unlike the expiry fields of CaptchaAuth, any nonzero interval is written, so a
            // negative value survives a round trip while 0 is the same as an absent key.
            if (interval != 0) {
                json.put("interval", interval);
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

        final SendResult model;

        // A null model allocates a new SendResult; a model of any other type is refused.
        if (_model == null) {
            model = factory.allocSendResult();

        } else if (_model instanceof SendResult) {
            model = (SendResult) _model;

        } else {
            throw new UniException("args.object.invalid");
        }

        super.decode(_json, model);

        try {
            final String authId = _json.has("authId")
                    ? (_json.getString("authId") != null
                            ? _json.getString("authId")
                            : "")
                    : "";

            final SendStatus status = _json.has("status")
                    ? SendStatus.toEnum(_json.getInt("status"))
                    : SendStatus.UNKNOWN;

            final String message = _json.has("message")
                    ? (_json.getString("message") != null
                            ? _json.getString("message")
                            : "")
                    : "";

            // A missing captcha key leaves the captcha null, the same state encode skips. A
            // present key must hold a JSON object, or getJSONObject throws JSONException, which is
            // wrapped below.
            final CaptchaAuth captcha = _json.has("captcha")
                    ? JSONFactory.fromJSON(CaptchaAuth.class,
                            _json.getJSONObject("captcha"), null)
                    : null;

            final int interval = _json.has("interval")
                    ? _json.getInt("interval")
                    : 0;

            factory.set(model, authId, status, message, captcha, interval);

            return model;

        } catch (final JSONException _e) {
            throw new UniException(_e);
        }
    }

}
