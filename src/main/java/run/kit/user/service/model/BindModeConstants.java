/*
 * String and integer codes for bind modes. BindMode takes its string codes from here, but it
 * stores no integer code, so the INT_ values stand apart from it.
 */
package run.kit.user.service.model;

public interface BindModeConstants {

    String STR_UNKNOWN = "unknown";
    String STR_MOBILE = "mobile";
    String STR_EMAIL = "email";
    String STR_EMAIL_LINK = "email_link";


    int INT_UNKNOWN = 0;

    int INT_MOBILE = 1;

    int INT_EMAIL = 2;

    int INT_EMAIL_LINK = 3;

    int INT_FACEBOOK = 4;

}
