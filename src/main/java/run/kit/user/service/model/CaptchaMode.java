/*
 * Lists captcha modes, each tied to an integer type. intValue returns it, toString prints it in
 * decimal, and toEnum(int) maps it back.
 */
package run.kit.user.service.model;

public enum CaptchaMode {

    UNKNOWN(CaptchaModeConstants.INT_UNKNOWN),

    BY_MOBILE(1),

    BY_EMAIL(2)
    ;


    private int type;

    CaptchaMode(int type) {
        this.type = type;
    }


    /**
     * The INT_UNKNOWN case shares the default branch, so 0 and any unlisted value, such as 3 or
     * -1, both give UNKNOWN.
     */
    public static CaptchaMode toEnum(int param) {
        switch (param) {
            case 1:
                return BY_MOBILE;

            case 2:
                return BY_EMAIL;

            case CaptchaModeConstants.INT_UNKNOWN:
            default:
                return UNKNOWN;
        }
    }


    public static boolean isNullOrUnknown(CaptchaMode param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(CaptchaMode param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public String toString() {
        return Integer.toString(this.type);
    }

    public int intValue() {
        return this.type;
    }

}
