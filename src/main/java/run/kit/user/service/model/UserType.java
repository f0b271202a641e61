/*
 * Enumerates user kinds, each tied to an int code and a string code from UserTypeConstants, and
 * converts in both directions between those codes and the enum. Every static lookup falls back to
 * UNKNOWN or its codes for null or unmatched input, so toEnum never returns null.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * 用户类型
 *
 * <p><b>Note:</b></p>
 * <p>
 * 用户类型与平台类型不同之处在于: 用户类型针对用户本身, 无论是否在登录或者在用户主动请求或者是第三方集成等. 平台类型更加侧重于
 * 描述用户在当前请求中所代表角色的特征和属性.
 * </p>
 *
 * @see run.kit.platform.model.PlatformType
 */
public enum UserType implements EnumData, UnknowableData
{
    // 未知
    UNKNOWN(UserTypeConstants.INT_UNKNOWN, UserTypeConstants.STR_UNKNOWN),

    // 用户
    USER(UserTypeConstants.INT_USER, UserTypeConstants.STR_USER),
    // 访客用户
    GUEST(UserTypeConstants.INT_GUEST, UserTypeConstants.STR_GUEST),
    // 第三方平台用户
    TPA(UserTypeConstants.INT_TPA, UserTypeConstants.STR_TPA),
    ;

    UserType(int i, String s) { this.num = i; this.str = s; }

    /**
     * The default branch catches INT_UNKNOWN as well as any unmatched value, so for example 7
     * gives UNKNOWN.
     */
    public static UserType toEnum(int v) {
        switch(v) {
        default: return UNKNOWN;
        case UserTypeConstants.INT_USER: return USER;
        case UserTypeConstants.INT_GUEST: return GUEST;
        case UserTypeConstants.INT_TPA: return TPA;
        }
    }

    /**
     * Matching is exact and case-sensitive; null is checked first because a switch on a null
     * String throws NullPointerException.
     */
    public static UserType toEnum(String v) {
        if( v == null ) return UNKNOWN;
        switch(v) {
        default: return UNKNOWN;
        case UserTypeConstants.STR_USER: return USER;
        case UserTypeConstants.STR_GUEST: return GUEST;
        case UserTypeConstants.STR_TPA: return TPA;
        }
    }

    /**
     * Converts a string code straight to its int code without going through the enum; null or
     * unknown text gives INT_UNKNOWN, and for example "guest" gives 2.
     */
    public static int intValue(String v) {
        if( v == null ) return UserTypeConstants.INT_UNKNOWN;
        switch(v) {
        default: return UserTypeConstants.INT_UNKNOWN;
        case UserTypeConstants.STR_USER: return UserTypeConstants.INT_USER;
        case UserTypeConstants.STR_GUEST: return UserTypeConstants.INT_GUEST;
        case UserTypeConstants.STR_TPA: return UserTypeConstants.INT_TPA;
        }
    }

    public static String stringValue(int i) {
        switch(i) {
        default: return UserTypeConstants.STR_UNKNOWN;
        case UserTypeConstants.INT_USER: return UserTypeConstants.STR_USER;
        case UserTypeConstants.INT_GUEST: return UserTypeConstants.STR_GUEST;
        case UserTypeConstants.INT_TPA: return UserTypeConstants.STR_TPA;
        }
    }

    public static boolean isNullOrUnknown(UserType v) {
        return ( v == null || UNKNOWN == v );
    }

    public static boolean isNotUnknown(UserType v) {
        return ( v != null && UNKNOWN != v );
    }

    // toString
    @Override
    public String toString() { return Integer.toString(this.num); }

    @Override
    public int intValue() { return this.num; }

    @Override
    public String stringValue() { return this.str; }

    @Override
    public boolean isUnknown() { return ( this == UNKNOWN ); }

    /**
     * Numeric code returned by both toString and intValue; stringValue returns str instead, which
     * is the form the JSON codecs write for userType.
     */
    private int num;

    private String str;
}
