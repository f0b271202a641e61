/*
 * Enumerates ingress outcomes, each paired with an integer code and a string label from
 * IngressStatusConstants. The static converters map codes and labels back to constants or to each
 * other. Any input they do not recognise falls back to UNKNOWN, or to its code or label. Adding a
 * status means adding its constants and a case in all four switches, because case labels must be
 * compile-time constants.
 */
package run.kit.ingress.service.model;

import static run.kit.ingress.service.model.IngressStatusConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum IngressStatus implements EnumData, UnknowableData
{
    OK(INT_OK, STR_OK),                                                 // 正常状态
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),                                  // 未知状态 (出错)
    NOT_EXISTS(INT_NOT_EXISTS, STR_NOT_EXISTS),                         // 不存在
    DENIED(INT_DENIED, STR_DENIED),                                     // 拒绝
    EXPIRED(INT_EXPIRED, STR_EXPIRED),                                  // 过期
    OVERLOADED(INT_OVERLOADED, STR_OVERLOADED),                         // 过载
    WAITING(INT_WAITING, STR_WAITING)                                   // 等待
    ;

    private int num;
    private String label;

    private IngressStatus(int num, String label)
    {
        this.num = num;
        this.label = label;
    }

    /**
     * INT_UNKNOWN has no case and reaches default, which gives the same UNKNOWN; for example -3
     * gives EXPIRED and 7 gives UNKNOWN.
     */
    public static IngressStatus toEnum(int num)
    {
        switch (num) {
            case INT_OK: return OK;
            case INT_NOT_EXISTS: return NOT_EXISTS;
            case INT_DENIED: return DENIED;
            case INT_EXPIRED: return EXPIRED;
            case INT_OVERLOADED: return OVERLOADED;
            case INT_WAITING: return WAITING;
            default: return UNKNOWN;
        }
    }

    public static IngressStatus toEnum(String label)
    {
        if (label == null) {
            return UNKNOWN;
        }
        // Labels match exactly and case-sensitively, so "ok" gives OK but "OK" gives UNKNOWN.
        switch (label) {
            case STR_OK: return OK;
            case STR_NOT_EXISTS: return NOT_EXISTS;
            case STR_DENIED: return DENIED;
            case STR_EXPIRED: return EXPIRED;
            case STR_OVERLOADED: return OVERLOADED;
            case STR_WAITING: return WAITING;
            default: return UNKNOWN;
        }
    }

    /**
     * Converts a label straight to its code without building the enum; for example "denied" gives
     * -2 and null gives 0.
     */
    public static int intValue(String label)
    {
        if (label == null) {
            return INT_UNKNOWN;
        }
        switch (label) {
            case STR_OK: return INT_OK;
            case STR_NOT_EXISTS: return INT_NOT_EXISTS;
            case STR_DENIED: return INT_DENIED;
            case STR_EXPIRED: return INT_EXPIRED;
            case STR_OVERLOADED: return INT_OVERLOADED;
            case STR_WAITING: return INT_WAITING;
            default: return INT_UNKNOWN;
        }
    }

    /**
     * For example -4 gives "overloaded" and 99 gives "unknown".
     */
    public static String stringValue(int num)
    {
        switch (num) {
            case INT_OK: return STR_OK;
            case INT_NOT_EXISTS: return STR_NOT_EXISTS;
            case INT_DENIED: return STR_DENIED;
            case INT_EXPIRED: return STR_EXPIRED;
            case INT_OVERLOADED: return STR_OVERLOADED;
            case INT_WAITING: return STR_WAITING;
            default: return STR_UNKNOWN;
        }
    }

    /**
     * Null counts as unknown here, while isNotUnknown(null) returns false, so the two methods are
     * exact complements.
     */
    public static boolean isNullOrUnknown(IngressStatus value)
    {
        return value == null || UNKNOWN == value;
    }

    public static boolean isNotUnknown(IngressStatus value)
    {
        return value != null && UNKNOWN != value;
    }

    @Override
    public int intValue()
    {
        return this.num;
    }

    @Override
    public String stringValue()
    {
        return this.label;
    }

    @Override
    public boolean isUnknown()
    {
        return UNKNOWN == this;
    }
}
