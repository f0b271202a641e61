/*
 * Holds the string keys shared across the service. AccountServiceReflect uses them as the
 * parameter-name arrays for each remote call, and AccountServiceUtils uses them as keys in the map
 * that is signed.
 */
package run.kit.user.service;

/**
 * 参数名称索引.
 */
public interface AccountServiceConstants {

    /**
     * These values are the wire and sign-map names, so changing one changes both the parameter
     * name the handler receives and the sign source.
     */
    String PARAM_APP_ID = "appId";
    String PARAM_AUTH_ID = "authId";
    String PARAM_AUTO_REGISTER = "autoRegister";
    String PARAM_CAPTCHA = "captcha";
    String PARAM_CAPTCHA_HASH = "captchaHash";
    String PARAM_CHANNEL = "channel";//int
    String PARAM_EXPIRY_TIME = "expiryTime";
    String PARAM_INST_ID = "instId";
    String PARAM_MOBILE = "mobile";
    String PARAM_OPEN_ID = "openId";
    String PARAM_PACKAGE_NAME = "packageName";
    String PARAM_PASSWORD = "password";
    String PARAM_PLATFORM = "platform";
    String PARAM_QUERY_TYPE = "queryType";
    String PARAM_SIGN = "sign";
    String PARAM_SIGN_TYPE = "signType";
    String PARAM_STATUS = "status";
    String PARAM_TIMESTAMP = "timestamp";
    String PARAM_TPA = "tpa";
    String PARAM_TPA_CODE = "tpaCode";
    String PARAM_TPA_TYPE = "tpaType";
    String PARAM_USER_TYPE = "userType";
    String PARAM_UUID = "uuid";
}
