/*
 * Enumerates network quality levels, each pairing an int code and a string from
 * NetQualityConstants, and converts between the enum, the code and the string. Every lookup falls
 * back to UNKNOWN, or to its code or string, instead of returning null or throwing, so
 * unrecognised input becomes UNKNOWN. The string switches repeat the constant texts as literals,
 * so a change to a constant must be mirrored there. toString returns the same string as
 * stringValue, so printing a value shows that string rather than the constant name.
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * NetQuality
 */
public enum NetQuality implements EnumData, UnknowableData {

    /**
     * Codes run from 0 for UNKNOWN to 6 for GREAT in declaration order, but the lookups match on
     * the constants, not on ordinal().
     */
    UNKNOWN(NetQualityConstants.INT_UNKNOWN, NetQualityConstants.STR_UNKNOWN),
    BAD(NetQualityConstants.INT_BAD, NetQualityConstants.STR_BAD),
    NET_BAD(NetQualityConstants.INT_NET_BAD, NetQualityConstants.STR_NET_BAD),
    OKAY(NetQualityConstants.INT_OKAY, NetQualityConstants.STR_OKAY),
    GOOD(NetQualityConstants.INT_GOOD, NetQualityConstants.STR_GOOD),
    VERY_GOOD(NetQualityConstants.INT_VERY_GOOD, NetQualityConstants.STR_VERY_GOOD),
    GREAT(NetQualityConstants.INT_GREAT, NetQualityConstants.STR_GREAT),
    ;

    private int num;
    private String str;

    private NetQuality(int num, String str) {
        this.num = num;
        this.str = str;
    }

    // Static Logic

    public static NetQuality toEnum(int v) {
        // Any code outside 1 to 6, including 0, negatives and values such as 7, lands in default
        // and yields UNKNOWN, so the result is never null.
        NetQuality ret = null;
        switch (v) {
            case NetQualityConstants.INT_BAD: {
                ret = BAD;
                break;
            }
            case NetQualityConstants.INT_NET_BAD: {
                ret = NET_BAD;
                break;
            }
            case NetQualityConstants.INT_OKAY: {
                ret = OKAY;
                break;
            }
            case NetQualityConstants.INT_GOOD: {
                ret = GOOD;
                break;
            }
            case NetQualityConstants.INT_VERY_GOOD: {
                ret = VERY_GOOD;
                break;
            }
            case NetQualityConstants.INT_GREAT: {
                ret = GREAT;
                break;
            }
            default: {
                ret = UNKNOWN;
                break;
            }
        }
        return ret;
    }

    /**
     * Matching is exact and case-sensitive: "good" gives GOOD, "Good" or "GOOD" gives UNKNOWN, and
     * null gives UNKNOWN before the switch.
     */
    public static NetQuality toEnum(String str) {
        NetQuality ret = null;
        if (str == null) {
            ret = UNKNOWN;
        } else {
            switch (str) {
                case "bad": {
                    ret = BAD;
                    break;
                }
                // NET_BAD pairs with the text "notBad", the same as STR_NET_BAD, so passing the
                // enum name "NET_BAD" returns UNKNOWN.
                case "notBad": {
                    ret = NET_BAD;
                    break;
                }
                case "okay": {
                    ret = OKAY;
                    break;
                }
                case "good": {
                    ret = GOOD;
                    break;
                }
                case "veryGood": {
                    ret = VERY_GOOD;
                    break;
                }
                case "great": {
                    ret = GREAT;
                    break;
                }
                default: {
                    ret = UNKNOWN;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Gives the same result as toEnum(str).intValue() without the enum step: "veryGood" gives 5,
     * and "unknown" or null give 0.
     */
    public static int intValue(String str) {
        int ret = NetQualityConstants.INT_UNKNOWN;
        if (str == null) {
            ret = NetQualityConstants.INT_UNKNOWN;
        } else {
            switch (str) {
                case "bad": {
                    ret = NetQualityConstants.INT_BAD;
                    break;
                }
                case "notBad": {
                    ret = NetQualityConstants.INT_NET_BAD;
                    break;
                }
                case "okay": {
                    ret = NetQualityConstants.INT_OKAY;
                    break;
                }
                case "good": {
                    ret = NetQualityConstants.INT_GOOD;
                    break;
                }
                case "veryGood": {
                    ret = NetQualityConstants.INT_VERY_GOOD;
                    break;
                }
                case "great": {
                    ret = NetQualityConstants.INT_GREAT;
                    break;
                }
                default: {
                    ret = NetQualityConstants.INT_UNKNOWN;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * isNullOrUnknown and isNotUnknown are exact opposites for every input, null included.
     */
    public static boolean isNullOrUnknown(NetQuality val) {
        return val == null || UNKNOWN == val;
    }

    public static boolean isNotUnknown(NetQuality val) {
        return val != null && UNKNOWN != val;
    }

    // Override

    @Override
    public String toString() {
        return str;
    }

    // EnumData

    @Override
    public int intValue() {
        return num;
    }

    @Override
    public String stringValue() {
        return str;
    }

    // UnknowableData

    @Override
    public boolean isUnknown() {
        // Enum constants are singletons, so an identity comparison is enough here.
        return UNKNOWN == this;
    }

    /**
     * Maps a code straight to its string, matching toEnum(val).stringValue(): 3 gives "okay" and 9
     * gives "unknown".
     */
    public static String stringValue(int val) {
        String ret = NetQualityConstants.STR_UNKNOWN;
        switch (val) {
            case NetQualityConstants.INT_BAD: {
                ret = NetQualityConstants.STR_BAD;
                break;
            }
            case NetQualityConstants.INT_NET_BAD: {
                ret = NetQualityConstants.STR_NET_BAD;
                break;
            }
            case NetQualityConstants.INT_OKAY: {
                ret = NetQualityConstants.STR_OKAY;
                break;
            }
            case NetQualityConstants.INT_GOOD: {
                ret = NetQualityConstants.STR_GOOD;
                break;
            }
            case NetQualityConstants.INT_VERY_GOOD: {
                ret = NetQualityConstants.STR_VERY_GOOD;
                break;
            }
            case NetQualityConstants.INT_GREAT: {
                ret = NetQualityConstants.STR_GREAT;
                break;
            }
            default: {
                ret = NetQualityConstants.STR_UNKNOWN;
                break;
            }
        }
        return ret;
    }

}
