/*
 * Key names for a send result and its captcha fields; unlike CaptchaServiceConstants, the captcha
 * keys here carry no "captcha." prefix.
 */
package run.kit.captcha.service.model;

public interface ModelConstants {
    String PARAM_STATUS = "status";
    String PARAM_MESSAGE = "message";
    String PARAM_CAPTCHA = "captcha";
    String PARAM_INTERVAL = "interval";

    String PARAM_AUTH_ID = "authId";
    String PARAM_TYPE = "type";
    String PARAM_SUBTYPE = "subtype";
    String PARAM_PREFIX = "prefix";
    String PARAM_POSTFIX = "postfix";
    String PARAM_TOKEN = "token";
    String PARAM_EXPIRES_IN = "expiresIn";
    String PARAM_EXPIRY_TIME = "expiryTime";

}
