/*
 * Maps each authorization status to an int code and a string code from
 * GatewayAuthorizeStatusConstants, and converts in both directions. Every conversion falls back to
 * UNKNOWN, or to its codes, for null or unmatched input, so the decoders never throw and never
 * return null. toString is not overridden, so it gives the constant name, such as NOT_EXISTS,
 * rather than the string code notExists.
 */
package run.kit.gateway.service.model;

import static run.kit.gateway.service.model.GatewayAuthorizeStatusConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * 网关授权状态
 */
public enum GatewayAuthorizeStatus implements EnumData, UnknowableData {

    OK(INT_OK, STR_OK),

    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

    NOT_EXISTS(INT_NOT_EXISTS, STR_NOT_EXISTS),

    DENIED(INT_DENIED, STR_DENIED),

    EXPIRED(INT_EXPIRED, STR_EXPIRED),

    OVERLOADED(INT_OVERLOADED, STR_OVERLOADED),

    WAITING(INT_WAITING, STR_WAITING);

    /**
     * The case labels must be distinct compile-time constants. INT_UNKNOWN has no case because the
     * default already returns UNKNOWN; for example, 7 and 0 both give UNKNOWN.
     */
    static public GatewayAuthorizeStatus toEnum(int inValue) {
        switch (inValue) {
            case INT_OK:
                return OK;
            case INT_NOT_EXISTS:
                return NOT_EXISTS;
            case INT_DENIED:
                return DENIED;
            case INT_EXPIRED:
                return EXPIRED;
            case INT_OVERLOADED:
                return OVERLOADED;
            case INT_WAITING:
                return WAITING;
            default:
                return UNKNOWN;
        }
    }

    /**
     * The null check is needed because a switch on a null String throws NullPointerException.
     * Matching uses equals and is case-sensitive: "ok" gives OK, but "OK" gives UNKNOWN.
     */
    static public GatewayAuthorizeStatus toEnum(String inValue) {
        if (inValue == null) return UNKNOWN;
        switch (inValue) {
            case STR_OK:
                return OK;
            case STR_NOT_EXISTS:
                return NOT_EXISTS;
            case STR_DENIED:
                return DENIED;
            case STR_EXPIRED:
                return EXPIRED;
            case STR_OVERLOADED:
                return OVERLOADED;
            case STR_WAITING:
                return WAITING;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Turns an int code into its string code without going through the enum; for example, -3 gives
     * "expired" and 9 gives "unknown".
     */
    static public String stringValue(int inValue) {
        switch (inValue) {
            case INT_OK:
                return STR_OK;
            case INT_NOT_EXISTS:
                return STR_NOT_EXISTS;
            case INT_DENIED:
                return STR_DENIED;
            case INT_EXPIRED:
                return STR_EXPIRED;
            case INT_OVERLOADED:
                return STR_OVERLOADED;
            case INT_WAITING:
                return STR_WAITING;
            default:
                return STR_UNKNOWN;
        }
    }

    /**
     * Reverses the static stringValue, with the same null and case rules as toEnum(String); for
     * example, "denied" gives -2.
     */
    static public int intValue(String inValue) {
        if (inValue == null) return INT_UNKNOWN;
        switch (inValue) {
            case STR_OK:
                return INT_OK;
            case STR_NOT_EXISTS:
                return INT_NOT_EXISTS;
            case STR_DENIED:
                return INT_DENIED;
            case STR_EXPIRED:
                return INT_EXPIRED;
            case STR_OVERLOADED:
                return INT_OVERLOADED;
            case STR_WAITING:
                return INT_WAITING;
            default:
                return INT_UNKNOWN;
        }
    }

    /**
     * These helpers accept null and treat a missing status the same as UNKNOWN.
     */
    static public boolean isNullOrUnknown(GatewayAuthorizeStatus instance) {
        return (instance == null) || (GatewayAuthorizeStatus.UNKNOWN == instance);
    }

    static public boolean isNotUnknown(GatewayAuthorizeStatus instance) {
        return (instance != null) && (GatewayAuthorizeStatus.UNKNOWN != instance);
    }

    GatewayAuthorizeStatus(int num, String str) {
        this.num = num;
        this.str = str;
    }

    private int num;

    private String str;

    @Override
    public int intValue() {
        return num;
    }

    @Override
    public String stringValue() {
        return str;
    }

    @Override
    public boolean isUnknown() {
        return GatewayAuthorizeStatus.UNKNOWN == this;
    }
}
