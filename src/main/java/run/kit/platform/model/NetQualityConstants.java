package run.kit.platform.model;

/**
 * NetQualityConstants
 */
public interface NetQualityConstants {

    /** UNKNOWN */
    static final int INT_UNKNOWN = 0;
    /** BAD */
    static final int INT_BAD = 1;
    /** NET_BAD */
    static final int INT_NET_BAD = 2;
    /** OKAY */
    static final int INT_OKAY = 3;
    /** GOOD */
    static final int INT_GOOD = 4;
    /** VERY_GOOD */
    static final int INT_VERY_GOOD = 5;
    /** GREAT */
    static final int INT_GREAT = 6;

    /** UNKNOWN */
    static final String STR_UNKNOWN = "unknown";
    /** BAD */
    static final String STR_BAD = "bad";
    /** NET_BAD */
    static final String STR_NET_BAD = "notBad";
    /** OKAY */
    static final String STR_OKAY = "okay";
    /** GOOD */
    static final String STR_GOOD = "good";
    /** VERY_GOOD */
    static final String STR_VERY_GOOD = "veryGood";
    /** GREAT */
    static final String STR_GREAT = "great";

}
