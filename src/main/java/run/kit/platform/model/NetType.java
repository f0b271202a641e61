/*
 * Enumerates kinds of network link, each pairing an int code and a string from NetTypeConstants,
 * and converts among enum, code and string with UNKNOWN as the fallback for unmatched or null
 * input. NONE and UNKNOWN are distinct: NONE is its own entry with code 1, while UNKNOWN takes
 * input that could not be matched. The isNone and isNotNone helpers rely on that split. The string
 * switches repeat the constant texts as literals, so changes must be kept in step.
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * NetType
 */
public enum NetType implements EnumData, UnknowableData {

    /**
     * Codes run from 0 for UNKNOWN to 6 for VPN in declaration order; NetInfo XORs these codes
     * into its hash.
     */
    UNKNOWN(NetTypeConstants.INT_UNKNOWN, NetTypeConstants.STR_UNKNOWN),
    NONE(NetTypeConstants.INT_NONE, NetTypeConstants.STR_NONE),
    MOBILE(NetTypeConstants.INT_MOBILE, NetTypeConstants.STR_MOBILE),
    WIFI(NetTypeConstants.INT_WIFI, NetTypeConstants.STR_WIFI),
    BLUETOOTH(NetTypeConstants.INT_BLUETOOTH, NetTypeConstants.STR_BLUETOOTH),
    ETHERNET(NetTypeConstants.INT_ETHERNET, NetTypeConstants.STR_ETHERNET),
    VPN(NetTypeConstants.INT_VPN, NetTypeConstants.STR_VPN),
    ;

    private int num;
    private String str;

    private NetType(int num, String str) {
        this.num = num;
        this.str = str;
    }

    // Static Logic

    public static NetType toEnum(int v) {
        // Codes 1 to 6 pick an entry, while 0, negatives and 7 or more fall to default: toEnum(3)
        // gives WIFI and toEnum(7) gives UNKNOWN.
        NetType ret = null;
        switch (v) {
            case NetTypeConstants.INT_NONE: {
                ret = NONE;
                break;
            }
            case NetTypeConstants.INT_MOBILE: {
                ret = MOBILE;
                break;
            }
            case NetTypeConstants.INT_WIFI: {
                ret = WIFI;
                break;
            }
            case NetTypeConstants.INT_BLUETOOTH: {
                ret = BLUETOOTH;
                break;
            }
            case NetTypeConstants.INT_ETHERNET: {
                ret = ETHERNET;
                break;
            }
            case NetTypeConstants.INT_VPN: {
                ret = VPN;
                break;
            }
            default: {
                ret = UNKNOWN;
                break;
            }
        }
        return ret;
    }

    public static NetType toEnum(String str) {
        NetType ret = null;
        // Null is handled before the switch, because switching on a null String throws
        // NullPointerException; it yields UNKNOWN.
        if (str == null) {
            ret = UNKNOWN;
        } else {
            // Exact, case-sensitive match: "wifi" gives WIFI, while "WiFi" or "WIFI" give UNKNOWN.
            switch (str) {
                case "none": {
                    ret = NONE;
                    break;
                }
                case "mobile": {
                    ret = MOBILE;
                    break;
                }
                case "wifi": {
                    ret = WIFI;
                    break;
                }
                case "bluetooth": {
                    ret = BLUETOOTH;
                    break;
                }
                case "ethernet": {
                    ret = ETHERNET;
                    break;
                }
                case "vpn": {
                    ret = VPN;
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
     * Same result as toEnum(str).intValue(): "ethernet" gives 5, "vpn" gives 6 and null gives 0.
     */
    public static int intValue(String str) {
        int ret = NetTypeConstants.INT_UNKNOWN;
        if (str == null) {
            ret = NetTypeConstants.INT_UNKNOWN;
        } else {
            switch (str) {
                case "none": {
                    ret = NetTypeConstants.INT_NONE;
                    break;
                }
                case "mobile": {
                    ret = NetTypeConstants.INT_MOBILE;
                    break;
                }
                case "wifi": {
                    ret = NetTypeConstants.INT_WIFI;
                    break;
                }
                case "bluetooth": {
                    ret = NetTypeConstants.INT_BLUETOOTH;
                    break;
                }
                case "ethernet": {
                    ret = NetTypeConstants.INT_ETHERNET;
                    break;
                }
                case "vpn": {
                    ret = NetTypeConstants.INT_VPN;
                    break;
                }
                default: {
                    ret = NetTypeConstants.INT_UNKNOWN;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * isNullOrUnknown and isNotUnknown are exact opposites, and unlike isNotNone, isNotUnknown is
     * true for NONE.
     */
    public static boolean isNullOrUnknown(NetType val) {
        return val == null || UNKNOWN == val;
    }

    public static boolean isNotUnknown(NetType val) {
        return val != null && UNKNOWN != val;
    }

    /**
     * True only for NONE itself; null and UNKNOWN both give false.
     */
    public static boolean isNone(NetType val) {
        return val != null && NONE == val;
    }

    /**
     * True only for MOBILE, WIFI, BLUETOOTH, ETHERNET and VPN; null, UNKNOWN and NONE give false,
     * so for UNKNOWN both isNone and isNotNone are false and the two are not opposites.
     */
    public static boolean isNotNone(NetType val) {
        return val != null && UNKNOWN != val && NONE != val;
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
        return UNKNOWN == this;
    }

    /**
     * Maps a code directly to its text: 4 gives "bluetooth", and 0 or -1 give "unknown".
     */
    public static String stringValue(int val) {
        String ret = NetTypeConstants.STR_UNKNOWN;
        switch (val) {
            case NetTypeConstants.INT_NONE: {
                ret = NetTypeConstants.STR_NONE;
                break;
            }
            case NetTypeConstants.INT_MOBILE: {
                ret = NetTypeConstants.STR_MOBILE;
                break;
            }
            case NetTypeConstants.INT_WIFI: {
                ret = NetTypeConstants.STR_WIFI;
                break;
            }
            case NetTypeConstants.INT_BLUETOOTH: {
                ret = NetTypeConstants.STR_BLUETOOTH;
                break;
            }
            case NetTypeConstants.INT_ETHERNET: {
                ret = NetTypeConstants.STR_ETHERNET;
                break;
            }
            case NetTypeConstants.INT_VPN: {
                ret = NetTypeConstants.STR_VPN;
                break;
            }
            default: {
                ret = NetTypeConstants.STR_UNKNOWN;
                break;
            }
        }
        return ret;
    }

}
