/*
 * Codes and names for SMSCaptchaType; code 0 and "unknown" are what its lookups return for
 * unmatched input, and the names match case-sensitively.
 */
package run.kit.captcha.service.model;

public interface SMSCaptchaTypeConstants {
    int INT_UNKNOWN = 0;
    int INT_REGISTER = 1;
    int INT_UNREGISTER = 2;
    int INT_LOGIN = 3;
    int INT_CHANGE_PASSWORD = 4;
    int INT_REVOKING = 5;

    String STR_UNKNOWN = "unknown";
    String STR_REGISTER = "register";
    String STR_UNREGISTER = "unregister";
    String STR_LOGIN = "login";
    String STR_CHANGE_PASSWORD = "changePassword";
    String STR_REVOKING = "revoking";
}
