/*
 * Lists bind modes, each holding the lowercase string it is written as. toEnum maps that string
 * back to a constant and toString returns it, so every constant round-trips. UNKNOWN does too: its
 * string "unknown" falls to the default branch, which gives UNKNOWN.
 */
package run.kit.user.service.model;

public enum BindMode {
    UNKNOWN(BindModeConstants.STR_UNKNOWN),

    MOBILE(BindModeConstants.STR_MOBILE),

    EMAIL(BindModeConstants.STR_EMAIL),

    EMAIL_LINK(BindModeConstants.STR_EMAIL_LINK),

    FACEBOOK("facebook"),

    GOOGLE("google"),

    QQ("qq"),

    WEIBO("weibo"),

    WECHAT("wechat"),

    ALIPAY("alipay")
    ;


    private String mode;

    BindMode(String mode) {
        this.mode = mode;
    }


    /**
     * Matching is exact and case-sensitive, so "Mobile" gives UNKNOWN. Null is returned early as
     * UNKNOWN, because a switch on a null String would throw NullPointerException.
     */
    public static BindMode toEnum(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        switch (value) {
            case BindModeConstants.STR_MOBILE:
                return MOBILE;

            case BindModeConstants.STR_EMAIL:
                return EMAIL;

            case BindModeConstants.STR_EMAIL_LINK:
                return EMAIL_LINK;

            case "facebook":
                return FACEBOOK;

            case "google":
                return GOOGLE;

            case "qq":
                return QQ;

            case "weibo":
                return WEIBO;

            case "wechat":
                return WECHAT;

            case "alipay":
                return ALIPAY;

            default:
                return UNKNOWN;
        }
    }


    /**
     * This check and isNotUnknown are exact complements: for any input, including null, one is
     * true and the other false.
     */
    public static boolean isNullOrUnknown(BindMode param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(BindMode param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public String toString() {
        return this.mode;
    }

}
