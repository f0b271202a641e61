/*
 * Builds default model objects and fills their protected fields in place, so code can set values
 * on classes that have no setters.
 */
package run.kit.captcha.service.model;

public class ModelFactory {
    /**
     * The constructor is protected, so instances come only from subclasses or code in the same
     * package.
     */
    protected ModelFactory() {
    }

    /**
     * Create Captcha Info. Object
     */
    public CaptchaAuth allocCaptchaInfo() {
        return new CaptchaAuth();
    }

    /**
     * Create SendResult Object
     */
    public SendResult allocSendResult() {
        return new SendResult();
    }

    /**
     * Set CaptchaAuth Arguments
     */
    public void set(CaptchaAuth captchaAuth,
            CaptchaType type, String subtype, String authId,
            String prefix, String postfix,
            String token, int expiresIn, long expiryTime) {
        // Overwrites every field without checks; a null captchaAuth throws NullPointerException.
        captchaAuth.type = type;
        captchaAuth.subtype = subtype;
        captchaAuth.authId = authId;
        captchaAuth.prefix = prefix;
        captchaAuth.postfix = postfix;
        captchaAuth.token = token;
        captchaAuth.expiresIn = expiresIn;
        captchaAuth.expiryTime = expiryTime;
    }

    /**
     * Set SendResult Arguments
     */
    public void set(SendResult sendResult,
            String authId,
            SendStatus status, String message,
            CaptchaAuth captcha, int interval) {
        // The status is stored as given, so nothing here ties OK to a present captcha or a failure
        // status to a null one.
        sendResult.authId = authId;
        sendResult.status = status;
        sendResult.message = message;
        sendResult.captcha = captcha;
        sendResult.interval = interval;
    }
}
