/*
 * Enumerates captcha kinds, each paired with an int code and a string name from
 * CaptchaTypeConstants. The static toEnum methods map either form back to a constant and fall back
 * to UNKNOWN. The instance methods expose the pair through the EnumData and UnknowableData
 * interfaces.
 */
package run.kit.captcha.service.model;

import static run.kit.captcha.service.model.CaptchaTypeConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum CaptchaType implements EnumData, UnknowableData {
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),
    SMS(INT_SMS, STR_SMS),
    EMAIL(INT_EMAIL, STR_EMAIL),
    IMAGE(INT_IMAGE, STR_IMAGE);

    private int num;
    private String str;

    CaptchaType(int num, String str) {
        this.num = num;
        this.str = str;
    }

    /**
     * Convert int value to Enum object
     */
    public static CaptchaType toEnum(int value) {
        // Any code other than 1 to 3, including 0, maps to UNKNOWN, e.g. toEnum(7) returns
        // UNKNOWN.
        switch (value) {
            case INT_SMS:
                return SMS;
            case INT_EMAIL:
                return EMAIL;
            case INT_IMAGE:
                return IMAGE;
        }
        return UNKNOWN;
    }

    /**
     * Convert String value to Enum object
     */
    public static CaptchaType toEnum(String value) {
        // Null is handled first because a switch on a null String throws NullPointerException.
        if (value == null) {
            return UNKNOWN;
        }
        // Matching is exact and case-sensitive, so "SMS" yields UNKNOWN while "sms" yields SMS.
        switch (value) {
            case STR_SMS:
                return SMS;
            case STR_EMAIL:
                return EMAIL;
            case STR_IMAGE:
                return IMAGE;
        }
        return UNKNOWN;
    }

    /**
     * Check if null or unknown(0)
     */
    public static boolean isNullOrUnknown(CaptchaType value) {
        return ((value == null) || (UNKNOWN == value));
    }

    public static boolean isNotUnknown(CaptchaType value) {
        return ((value != null) && (UNKNOWN != value));
    }

    /**
     * Returns the lowercase name, e.g. "sms", not the constant name, so it always equals
     * stringValue.
     */
    @Override
    public String toString() {
        return this.str;
    }

    @Override
    public boolean isUnknown() {
        return (this == UNKNOWN);
    }

    @Override
    public int intValue() {
        return this.num;
    }

    @Override
    public String stringValue() {
        return this.str;
    }

}
