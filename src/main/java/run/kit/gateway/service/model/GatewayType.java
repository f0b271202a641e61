/*
 * Maps each gateway type to an int code and a string code from GatewayTypeConstants, and converts
 * in both directions. Null or unmatched input falls back to UNKNOWN or its codes. Unlike
 * GatewayAuthorizeStatus, toString returns the string code, so string concatenation and logging
 * print web, kit or unknown.
 */
package run.kit.gateway.service.model;

import static run.kit.gateway.service.model.GatewayTypeConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * 网关类型
 */
public enum GatewayType implements EnumData, UnknowableData {

    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

    WEB(INT_WEB, STR_WEB),

    KIT(INT_KIT, STR_KIT);

    static public GatewayType toEnum(int inValue) {
        switch (inValue) {
            case INT_WEB:
                return WEB;
            case INT_KIT:
                return KIT;
            default:
                return UNKNOWN;
        }
    }

    /**
     * The null check avoids the NullPointerException that a String switch throws. Matching is
     * case-sensitive, so "WEB" gives UNKNOWN.
     */
    static public GatewayType toEnum(String inValue) {
        if (inValue == null) return UNKNOWN;
        switch (inValue) {
            case STR_WEB:
                return WEB;
            case STR_KIT:
                return KIT;
            default:
                return UNKNOWN;
        }
    }

    /**
     * For example, 2 gives "kit", while 0 or an unassigned code such as 3 gives "unknown".
     */
    static public String stringValue(int inValue) {
        switch (inValue) {
            case INT_WEB:
                return STR_WEB;
            case INT_KIT:
                return STR_KIT;
            default:
                return STR_UNKNOWN;
        }
    }

    static public int intValue(String inValue) {
        if (inValue == null) return INT_UNKNOWN;
        switch (inValue) {
            case STR_WEB:
                return INT_WEB;
            case STR_KIT:
                return INT_KIT;
            default:
                return INT_UNKNOWN;
        }
    }

    static public boolean isNullOrUnknown(GatewayType instance) {
        return (instance == null) || (GatewayType.UNKNOWN == instance);
    }

    static public boolean isNotUnknown(GatewayType instance) {
        return (instance != null) && (GatewayType.UNKNOWN != instance);
    }

    GatewayType(int num, String str) {
        this.num = num;
        this.str = str;
    }

    private int num;

    private String str;

    /**
     * Because toString is overridden, code that needs the constant name WEB rather than web must
     * call name().
     */
    @Override
    public String toString() {
        return str;
    }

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
        return GatewayType.UNKNOWN == this;
    }
}
