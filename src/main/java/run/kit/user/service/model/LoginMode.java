/*
 * Lists login modes, each with an integer type. toEnum(int) parses the type. intValue returns it,
 * and toString and stringValue both print it in decimal.
 */
package run.kit.user.service.model;

public enum LoginMode {

    UNKNOWN(LoginModeConstants.INT_UNKNOWN),

    BY_ID(1),

    BY_NAME(2),

    BY_MOBILE(3),

    BY_EMAIL(4),

    BY_TPA(5),

    BY_TOKEN(6),

    BY_DEVICE(7),

    BY_MOBILE_PHRASE(8),

    /**
     * BY_COOKIE uses 10, so 9 is unused and toEnum(9) returns UNKNOWN.
     */
    BY_COOKIE(10)
    ;


    private int type;

    LoginMode(int type) {
        this.type = type;
    }


    /**
     * Each listed number maps to its constant. 0, 9, negatives and anything above 10 fall to
     * UNKNOWN.
     */
    public static LoginMode toEnum(int param) {
        switch (param) {
            case 1:
                return BY_ID;

            case 2:
                return BY_NAME;

            case 3:
                return BY_MOBILE;

            case 4:
                return BY_EMAIL;

            case 5:
                return BY_TPA;

            case 6:
                return BY_TOKEN;

            case 7:
                return BY_DEVICE;

            case 8:
                return BY_MOBILE_PHRASE;

            case 10:
                return BY_COOKIE;

            case LoginModeConstants.INT_UNKNOWN:
            default:
                return UNKNOWN;
        }
    }


    public static boolean isNullOrUnknown(LoginMode param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(LoginMode param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public String toString() {
        return Integer.toString(this.type);
    }

    public int intValue() {
        return this.type;
    }

    /**
     * Gives the decimal type rather than the constant name, for example "6" for BY_TOKEN. It is
     * the same text as toString.
     */
    public String stringValue() {
        return Integer.toString(this.type);
    }

    /**
     * Needs an instance to call; for a value that may be null, use the static isNullOrUnknown.
     */
    public boolean isUnknown() {
        return this == UNKNOWN;
    }

}
