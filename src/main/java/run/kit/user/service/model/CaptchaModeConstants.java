/*
 * Unknown codes for captcha modes. CaptchaMode's UNKNOWN uses INT_UNKNOWN as its zero type.
 */
package run.kit.user.service.model;

public interface CaptchaModeConstants {

    String STR_UNKNOWN = "unknown";


    int INT_UNKNOWN = 0;

}
