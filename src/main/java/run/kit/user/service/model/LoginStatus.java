/*
 * Enumerates login outcomes with numeric and string codes from LoginStatusConstants. Constants are
 * declared in numeric order from SKIPPED at -7 to OK at 1, so ordinal() does not equal the code.
 * Both toEnum overloads parse a code back and default to UNKNOWN. intValue, stringValue and
 * isUnknown override the two implemented interfaces' methods.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum LoginStatus implements EnumData, UnknowableData {

    /**
     * Codes are literals equal to the INT_ constants, and toEnum(int) switches on those constants,
     * so the two must change together.
     */
    SKIPPED(-7, LoginStatusConstants.STR_SKIPPED),

    NOT_SUPPORTED(-6, LoginStatusConstants.STR_NOT_SUPPORTED),

    NOT_INSTALLED(-5, LoginStatusConstants.STR_NOT_INSTALLED),

    CANCELED(-4, LoginStatusConstants.STR_CANCELED),

    EXPIRED(-3, LoginStatusConstants.STR_EXPIRED),

    DENIED(-2, LoginStatusConstants.STR_DENIED),

    NOT_EXISTS(-1, LoginStatusConstants.STR_NOT_EXISTS),

    UNKNOWN(0, LoginStatusConstants.STR_UNKNOWN),

    OK(1, LoginStatusConstants.STR_OK),
    ;


    private int num;
    private String str;

    LoginStatus(int num, String str) {
        this.num = num;
        this.str = str;
    }


    /**
     * Every code from -7 to 1 has a case. For example, toEnum(-5) gives NOT_INSTALLED, while -8 or
     * 2 give UNKNOWN.
     */
    public static LoginStatus toEnum(int param) {
        switch (param) {
            case LoginStatusConstants.INT_OK:
                return OK;

            case LoginStatusConstants.INT_NOT_EXISTS:
                return NOT_EXISTS;

            case LoginStatusConstants.INT_DENIED:
                return DENIED;

            case LoginStatusConstants.INT_EXPIRED:
                return EXPIRED;

            case LoginStatusConstants.INT_CANCELED:
                return CANCELED;

            case LoginStatusConstants.INT_NOT_INSTALLED:
                return NOT_INSTALLED;

            case LoginStatusConstants.INT_NOT_SUPPORTED:
                return NOT_SUPPORTED;

            case LoginStatusConstants.INT_SKIPPED:
                return SKIPPED;

            case LoginStatusConstants.INT_UNKNOWN:
            default:
                return UNKNOWN;
        }
    }

    /**
     * Case-sensitive camelCase match: "notExists" gives NOT_EXISTS, but "not_exists" gives
     * UNKNOWN. Null is returned early as UNKNOWN, because a switch on null would throw.
     */
    public static LoginStatus toEnum(String param) {
        if (param == null) {
            return UNKNOWN;
        }
        switch (param) {
            case LoginStatusConstants.STR_OK:
                return OK;

            case LoginStatusConstants.STR_NOT_EXISTS:
                return NOT_EXISTS;

            case LoginStatusConstants.STR_DENIED:
                return DENIED;

            case LoginStatusConstants.STR_EXPIRED:
                return EXPIRED;

            case LoginStatusConstants.STR_CANCELED:
                return CANCELED;

            case LoginStatusConstants.STR_NOT_INSTALLED:
                return NOT_INSTALLED;

            case LoginStatusConstants.STR_NOT_SUPPORTED:
                return NOT_SUPPORTED;

            case LoginStatusConstants.STR_SKIPPED:
                return SKIPPED;

            case LoginStatusConstants.STR_UNKNOWN:
            default:
                return UNKNOWN;
        }
    }


    /**
     * Complements isNotUnknown: for every input, including null, exactly one of the two is true.
     */
    public static boolean isNullOrUnknown(LoginStatus param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(LoginStatus param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public int intValue() {
        return this.num;
    }

    @Override
    public String stringValue() {
        return this.str;
    }

    @Override
    public boolean isUnknown() {
        return (UNKNOWN == this);
    }

}
