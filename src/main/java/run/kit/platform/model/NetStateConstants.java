package run.kit.platform.model;

/**
 * NetStateConstants
 */
public interface NetStateConstants {

    /** UNKNOWN */
    static final int INT_UNKNOWN = 0;
    /** NOT_CONNECTED */
    static final int INT_NOT_CONNECTED = 1;
    /** CONNECTING */
    static final int INT_CONNECTING = 2;
    /** CONNECTED */
    static final int INT_CONNECTED = 3;
    /** DISCONNECTED */
    static final int INT_DISCONNECTED = 4;
    /** SENDING */
    static final int INT_SENDING = 5;
    /** RECEIVING */
    static final int INT_RECEIVING = 6;
    /** TWO_WAY */
    static final int INT_TWO_WAY = 7;
    /** IDLE */
    static final int INT_IDLE = 8;

    /** UNKNOWN */
    static final String STR_UNKNOWN = "unknown";
    /** NOT_CONNECTED */
    static final String STR_NOT_CONNECTED = "notConnected";
    /** CONNECTING */
    static final String STR_CONNECTING = "connecting";
    /** CONNECTED */
    static final String STR_CONNECTED = "connected";
    /** DISCONNECTED */
    static final String STR_DISCONNECTED = "disconnected";
    /** SENDING */
    static final String STR_SENDING = "sending";
    /** RECEIVING */
    static final String STR_RECEIVING = "receiving";
    /** TWO_WAY */
    static final String STR_TWO_WAY = "twoWay";
    /** IDLE */
    static final String STR_IDLE = "idle";

}
