/*
 * Lists send outcomes with int codes and names from SendStatusConstants: OK is positive, UNKNOWN
 * is zero and each failure is negative. The static toEnum methods map either form back and default
 * to UNKNOWN. Unlike the captcha enums, it implements no shared data interfaces.
 */
package run.kit.captcha.service.model;

import static run.kit.captcha.service.model.SendStatusConstants.*;

/**
 * The constants are declared in ascending code order, -4 to 1, so ordinal order follows code
 * order.
 */
public enum SendStatus {
    FREQUENT(INT_FREQUENT, STR_FREQUENT),
    DENIED(INT_DENIED, STR_DENIED),
    TIMEOUT(INT_TIMEOUT, STR_TIMEOUT),
    NOT_EXISTS(INT_NOT_EXISTS, STR_NOT_EXISTS),
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),
    OK(INT_OK, STR_OK);

    private int num;
    private String str;

    SendStatus(int num, String str) {
        this.num = num;
        this.str = str;
    }

    /**
     * Convert int value to Enum object
     */
    public static SendStatus toEnum(int value) {
        // Any unlisted code, e.g. 2 or -5, maps to UNKNOWN, the same result that code 0 gives.
        switch (value) {
            case INT_OK:
                return OK;
            case INT_NOT_EXISTS:
                return NOT_EXISTS;
            case INT_TIMEOUT:
                return TIMEOUT;
            case INT_DENIED:
                return DENIED;
            case INT_FREQUENT:
                return FREQUENT;
        }
        return UNKNOWN;
    }

    /**
     * Convert String value to Enum object
     */
    public static SendStatus toEnum(String value) {
        // Null returns UNKNOWN before the switch, which would otherwise throw. Names match
        // case-sensitively, e.g. "notExists" but not "not_exists".
        if (value == null) {
            return UNKNOWN;
        }
        switch (value) {
            case STR_OK:
                return OK;
            case STR_NOT_EXISTS:
                return NOT_EXISTS;
            case STR_TIMEOUT:
                return TIMEOUT;
            case STR_DENIED:
                return DENIED;
            case STR_FREQUENT:
                return FREQUENT;
        }
        return UNKNOWN;
    }

    /**
     * Check if null or unknown(0)
     */
    public static boolean isNullOrUnknown(SendStatus value) {
        return ((value == null) || (UNKNOWN == value));
    }

    /**
     * The negation of isNullOrUnknown: true only for a non-null value other than UNKNOWN.
     */
    public static boolean isNotUnknown(SendStatus value) {
        return ((value != null) && (UNKNOWN != value));
    }

    public int intValue() {
        return this.num;
    }

    public String stringValue() {
        return this.str;
    }
}
