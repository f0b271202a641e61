/*
 * Enumerates bind outcomes, each with a numeric code and a string code. OK is positive, UNKNOWN is
 * zero and every failure code is negative. The two toEnum overloads parse either code back into a
 * constant and default to UNKNOWN. The overriding intValue, stringValue and isUnknown serve the
 * two implemented interfaces.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum BindStatus implements EnumData, UnknowableData {

    /**
     * The numeric codes are literals that equal the INT_ values in BindStatusConstants, and
     * toEnum(int) switches on those constants. If one side changes without the other, toEnum(int)
     * maps the new number to UNKNOWN.
     */
    UNKNOWN(0, BindStatusConstants.STR_UNKNOWN),

    OK(1, BindStatusConstants.STR_OK),

    EXISTS(-1, BindStatusConstants.STR_EXISTS),

    DENIED(-2, BindStatusConstants.STR_DENIED),

    EXPIRED(-3, BindStatusConstants.STR_EXPIRED),

    BOUND(-4, BindStatusConstants.STR_BOUND),

    SERVER_ERROR(-10, BindStatusConstants.STR_SERVER_ERROR),
    ;


    private int num;
    private String str;

    BindStatus(int num, String str) {
        this.num = num;
        this.str = str;
    }


    /**
     * Only the six listed codes match. For example, toEnum(-10) gives SERVER_ERROR, while 0, -5 or
     * 2 give UNKNOWN.
     */
    public static BindStatus toEnum(int param) {
        switch (param) {
            case BindStatusConstants.INT_OK:
                return OK;

            case BindStatusConstants.INT_SERVER_ERROR:
                return SERVER_ERROR;

            case BindStatusConstants.INT_EXISTS:
                return EXISTS;

            case BindStatusConstants.INT_BOUND:
                return BOUND;

            case BindStatusConstants.INT_DENIED:
                return DENIED;

            case BindStatusConstants.INT_EXPIRED:
                return EXPIRED;

            default:
                return UNKNOWN;
        }
    }

    /**
     * Case-sensitive: "serverError" gives SERVER_ERROR, but "servererror" gives UNKNOWN. Null is
     * returned early because a switch on a null String would throw NullPointerException.
     */
    public static BindStatus toEnum(String param) {
        if (param == null) {
            return UNKNOWN;
        }
        switch (param) {
            case BindStatusConstants.STR_OK:
                return OK;

            case BindStatusConstants.STR_SERVER_ERROR:
                return SERVER_ERROR;

            case BindStatusConstants.STR_EXISTS:
                return EXISTS;

            case BindStatusConstants.STR_BOUND:
                return BOUND;

            case BindStatusConstants.STR_DENIED:
                return DENIED;

            case BindStatusConstants.STR_EXPIRED:
                return EXPIRED;

            default:
                return UNKNOWN;
        }
    }


    /**
     * Complements isNotUnknown: for every input, including null, exactly one of the two is true.
     */
    public static boolean isNullOrUnknown(BindStatus param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(BindStatus param) {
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
