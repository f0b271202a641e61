package run.kit.platform.model;

/**
 * NetTypeConstants
 */
public interface NetTypeConstants {

    /** UNKNOWN */
    static final int INT_UNKNOWN = 0;
    /** NONE */
    static final int INT_NONE = 1;
    /** MOBILE */
    static final int INT_MOBILE = 2;
    /** WIFI */
    static final int INT_WIFI = 3;
    /** BLUETOOTH */
    static final int INT_BLUETOOTH = 4;
    /** ETHERNET */
    static final int INT_ETHERNET = 5;
    /** VPN */
    static final int INT_VPN = 6;

    /** UNKNOWN */
    static final String STR_UNKNOWN = "unknown";
    /** NONE */
    static final String STR_NONE = "none";
    /** MOBILE */
    static final String STR_MOBILE = "mobile";
    /** WIFI */
    static final String STR_WIFI = "wifi";
    /** BLUETOOTH */
    static final String STR_BLUETOOTH = "bluetooth";
    /** ETHERNET */
    static final String STR_ETHERNET = "ethernet";
    /** VPN */
    static final String STR_VPN = "vpn";

}
