/*
 * Codes and names for CaptchaType; 0 and "unknown" mark the fallback value.
 */
package run.kit.captcha.service.model;

public interface CaptchaTypeConstants {
    int INT_UNKNOWN = 0;
    int INT_SMS = 1;
    int INT_EMAIL = 2;
    int INT_IMAGE = 3;

    String STR_UNKNOWN = "unknown";
    String STR_SMS = "sms";
    String STR_EMAIL = "email";
    String STR_IMAGE = "image";
}
