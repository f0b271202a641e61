/*
 * Holds the parameter key names for a send request, plus the dotted keys under which captcha
 * details are written into a string map.
 */
package run.kit.captcha.service;

public interface CaptchaServiceConstants {
    /**
     * These request keys appear in the same names and order in
     * CaptchaServiceReflect.sendCaptchaSMS$.
     */
    String PARAM_INST_ID = "instId";
    String PARAM_AUTH_ID = "authId";
    String PARAM_SUBTYPE = "subtype";
    String PARAM_MOBILE = "mobile";
    String PARAM_REGION = "region";
    String PARAM_LANG = "lang";
    String PARAM_TIMESTAMP = "timestamp";
    String PARAM_SIGN = "sign";

    /**
     * CaptchaServiceUtils.put writes under these dotted keys, but it stores the subtype under the
     * plain PARAM_SUBTYPE key.
     */
    String PARAM_CAPTCHA_TYPE = "captcha.type";
    String PARAM_CAPTCHA_AUTH_ID = "captcha.authId";
    String PARAM_CAPTCHA_PREFIX = "captcha.prefix";
    String PARAM_CAPTCHA_POSTFIX = "captcha.postfix";
    String PARAM_CAPTCHA_TOKEN = "captcha.token";
    String PARAM_CAPTCHA_EXPIRES_IN = "captcha.expiresIn";
    String PARAM_CAPTCHA_EXPIRY_TIME = "captcha.expiryTime";
}
