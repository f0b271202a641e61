/*
 * Enumerates the purposes an SMS captcha can serve, each with an int code and a string name from
 * SMSCaptchaTypeConstants. Besides mapping either form to a constant, it converts directly between
 * the string and int forms. Every lookup returns UNKNOWN, its code 0 or its name "unknown" for
 * null or unmatched input.
 */
package run.kit.captcha.service.model;

import static run.kit.captcha.service.model.SMSCaptchaTypeConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum SMSCaptchaType implements EnumData, UnknowableData {
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),
    REGISTER(INT_REGISTER, STR_REGISTER),
    UNREGISTER(INT_UNREGISTER, STR_UNREGISTER),
    LOGIN(INT_LOGIN, STR_LOGIN),
    CHANGE_PASSWORD(INT_CHANGE_PASSWORD, STR_CHANGE_PASSWORD),
    REVOKING(INT_REVOKING, STR_REVOKING);

    /**
     * toString is not overridden here, unlike in CaptchaType, so it returns the constant name such
     * as CHANGE_PASSWORD rather than "changePassword".
     */
    private int num;
    private String str;

    SMSCaptchaType(int num, String str) {
        this.num = num;
        this.str = str;
    }

    /**
     * Convert int value to Enum object
     */
    public static SMSCaptchaType toEnum(int value) {
        // Codes 1 to 5 map to their constants; anything else, e.g. 9 or -1, gives UNKNOWN.
        switch (value) {
            case INT_REGISTER:
                return REGISTER;
            case INT_UNREGISTER:
                return UNREGISTER;
            case INT_LOGIN:
                return LOGIN;
            case INT_CHANGE_PASSWORD:
                return SMSCaptchaType.CHANGE_PASSWORD;
            case INT_REVOKING:
                return REVOKING;
        }
        return UNKNOWN;
    }

    /**
     * Convert String value to Enum object
     */
    public static SMSCaptchaType toEnum(String value) {
        // Null is checked first because a switch on a null String throws.
        if (value == null) {
            return UNKNOWN;
        }
        switch (value) {
            case STR_REGISTER:
                return REGISTER;
            case STR_UNREGISTER:
                return UNREGISTER;
            case STR_LOGIN:
                return LOGIN;
            // Matching is exact and case-sensitive: "changePassword" matches, while
            // "change_password" or "ChangePassword" gives UNKNOWN.
            case STR_CHANGE_PASSWORD:
                return SMSCaptchaType.CHANGE_PASSWORD;
            case STR_REVOKING:
                return REVOKING;
        }
        return UNKNOWN;
    }

    /**
     * Convert String value to int value
     */
    public static int intValue(String value) {
        // Gives the same result as toEnum(value).intValue() without the constant lookup, e.g.
        // "login" gives 3 and an unmatched "logout" gives 0.
        if (value == null) {
            return INT_UNKNOWN;
        }
        switch (value) {
            case STR_REGISTER:
                return INT_REGISTER;
            case STR_UNREGISTER:
                return INT_UNREGISTER;
            case STR_LOGIN:
                return INT_LOGIN;
            case STR_CHANGE_PASSWORD:
                return INT_CHANGE_PASSWORD;
            case STR_REVOKING:
                return INT_REVOKING;
        }
        return INT_UNKNOWN;
    }

    /**
     * Check if null or unknown(0)
     */
    public static boolean isNullOrUnknown(SMSCaptchaType value) {
        return ((value == null) || (UNKNOWN == value));
    }

    /**
     * The negation of isNullOrUnknown: true only for a non-null value other than UNKNOWN.
     */
    public static boolean isNotUnknown(SMSCaptchaType value) {
        return ((value != null) && (UNKNOWN != value));
    }

    @Override
    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    @Override
    public int intValue() {
        return this.num;
    }

    @Override
    public String stringValue() {
        return this.str;
    }

    /**
     * Convert int value to String value
     */
    public static String stringValue(int value) {
        // The inverse of intValue(String) for known codes, e.g. 4 gives "changePassword"; any
        // other code, 0 included, gives "unknown".
        switch (value) {
            case INT_REGISTER:
                return STR_REGISTER;
            case INT_UNREGISTER:
                return STR_UNREGISTER;
            case INT_LOGIN:
                return STR_LOGIN;
            case INT_CHANGE_PASSWORD:
                return STR_CHANGE_PASSWORD;
            case INT_REVOKING:
                return STR_REVOKING;
        }
        return STR_UNKNOWN;
    }

}
