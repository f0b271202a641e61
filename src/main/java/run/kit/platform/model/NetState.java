/*
 * Enumerates connection states, each pairing an int code and a string from NetStateConstants, with
 * lookups from a code or string back to the enum and between code and string. Unlike NetQuality
 * and NetType it implements neither EnumData nor UnknowableData, so intValue, stringValue and
 * isUnknown are its own methods, and code that expects those interfaces cannot take a NetState.
 * Every lookup falls back to UNKNOWN, code 0 or "unknown" rather than null or an exception. The
 * switches repeat the constant texts as literals, so both must change together.
 */
package run.kit.platform.model;

/**
 * NetState
 */
public enum NetState {

    /**
     * Codes run from 0 for UNKNOWN to 8 for IDLE in declaration order; NetInfo hashes by XOR of
     * these codes, so renumbering changes NetInfo hashes.
     */
    UNKNOWN(NetStateConstants.INT_UNKNOWN, NetStateConstants.STR_UNKNOWN),
    NOT_CONNECTED(NetStateConstants.INT_NOT_CONNECTED, NetStateConstants.STR_NOT_CONNECTED),
    CONNECTING(NetStateConstants.INT_CONNECTING, NetStateConstants.STR_CONNECTING),
    CONNECTED(NetStateConstants.INT_CONNECTED, NetStateConstants.STR_CONNECTED),
    DISCONNECTED(NetStateConstants.INT_DISCONNECTED, NetStateConstants.STR_DISCONNECTED),
    SENDING(NetStateConstants.INT_SENDING, NetStateConstants.STR_SENDING),
    RECEIVING(NetStateConstants.INT_RECEIVING, NetStateConstants.STR_RECEIVING),
    TWO_WAY(NetStateConstants.INT_TWO_WAY, NetStateConstants.STR_TWO_WAY),
    IDLE(NetStateConstants.INT_IDLE, NetStateConstants.STR_IDLE),
    ;

    private int num;
    /**
     * Set once in the private constructor and not written anywhere else in the enum.
     */
    private String str;

    private NetState(int num, String str) {
        this.num = num;
        this.str = str;
    }

    // Static Logic

    public static NetState toEnum(int v) {
        // Codes 1 to 8 each select one state, while 0, negatives and anything above 8 fall to
        // default: toEnum(7) gives TWO_WAY and toEnum(9) gives UNKNOWN.
        NetState ret = null;
        switch (v) {
            case NetStateConstants.INT_NOT_CONNECTED: {
                ret = NOT_CONNECTED;
                break;
            }
            case NetStateConstants.INT_CONNECTING: {
                ret = CONNECTING;
                break;
            }
            case NetStateConstants.INT_CONNECTED: {
                ret = CONNECTED;
                break;
            }
            case NetStateConstants.INT_DISCONNECTED: {
                ret = DISCONNECTED;
                break;
            }
            case NetStateConstants.INT_SENDING: {
                ret = SENDING;
                break;
            }
            case NetStateConstants.INT_RECEIVING: {
                ret = RECEIVING;
                break;
            }
            case NetStateConstants.INT_TWO_WAY: {
                ret = TWO_WAY;
                break;
            }
            case NetStateConstants.INT_IDLE: {
                ret = IDLE;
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
     * Null returns UNKNOWN before the switch, since a switch on a null String would throw a
     * NullPointerException.
     */
    public static NetState toEnum(String str) {
        NetState ret = null;
        if (str == null) {
            ret = UNKNOWN;
        } else {
            // Matching is exact and case-sensitive on the camel-case texts: "twoWay" gives
            // TWO_WAY, "TWO_WAY" or "twoway" give UNKNOWN, and "unknown" itself also reaches
            // default.
            switch (str) {
                case "notConnected": {
                    ret = NOT_CONNECTED;
                    break;
                }
                case "connecting": {
                    ret = CONNECTING;
                    break;
                }
                case "connected": {
                    ret = CONNECTED;
                    break;
                }
                case "disconnected": {
                    ret = DISCONNECTED;
                    break;
                }
                case "sending": {
                    ret = SENDING;
                    break;
                }
                case "receiving": {
                    ret = RECEIVING;
                    break;
                }
                case "twoWay": {
                    ret = TWO_WAY;
                    break;
                }
                case "idle": {
                    ret = IDLE;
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
     * Equals toEnum(str).intValue() without going through the enum: "idle" gives 8, "disconnected"
     * gives 4 and null gives 0.
     */
    public static int intValue(String str) {
        int ret = NetStateConstants.INT_UNKNOWN;
        if (str == null) {
            ret = NetStateConstants.INT_UNKNOWN;
        } else {
            switch (str) {
                case "notConnected": {
                    ret = NetStateConstants.INT_NOT_CONNECTED;
                    break;
                }
                case "connecting": {
                    ret = NetStateConstants.INT_CONNECTING;
                    break;
                }
                case "connected": {
                    ret = NetStateConstants.INT_CONNECTED;
                    break;
                }
                case "disconnected": {
                    ret = NetStateConstants.INT_DISCONNECTED;
                    break;
                }
                case "sending": {
                    ret = NetStateConstants.INT_SENDING;
                    break;
                }
                case "receiving": {
                    ret = NetStateConstants.INT_RECEIVING;
                    break;
                }
                case "twoWay": {
                    ret = NetStateConstants.INT_TWO_WAY;
                    break;
                }
                case "idle": {
                    ret = NetStateConstants.INT_IDLE;
                    break;
                }
                default: {
                    ret = NetStateConstants.INT_UNKNOWN;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * These two helpers are exact opposites for every input, so a null state counts as unknown.
     */
    public static boolean isNullOrUnknown(NetState val) {
        return val == null || UNKNOWN == val;
    }

    public static boolean isNotUnknown(NetState val) {
        return val != null && UNKNOWN != val;
    }

    // Override

    @Override
    public String toString() {
        // Returns the string code, so concatenation and logging show "notConnected" rather than
        // NOT_CONNECTED, while Enum.valueOf still expects the constant name.
        return str;
    }

    /**
     * intValue and stringValue return the values given to the constructor; NetInfo's hashCode and
     * toString call them.
     */
    public int intValue() {
        return num;
    }

    public String stringValue() {
        return str;
    }

    /**
     * Is {@link #UNKNOWN}?
     * @return {@code true} if this is {@link #UNKNOWN}, otherwise {@code false}
     */
    public boolean isUnknown() {
        return UNKNOWN == this;
    }

    /**
     * Maps a code straight to its text, matching toEnum(val).stringValue(): 2 gives "connecting",
     * and 0 or 42 give "unknown".
     */
    public static String stringValue(int val) {
        String ret = NetStateConstants.STR_UNKNOWN;
        switch (val) {
            case NetStateConstants.INT_NOT_CONNECTED: {
                ret = NetStateConstants.STR_NOT_CONNECTED;
                break;
            }
            case NetStateConstants.INT_CONNECTING: {
                ret = NetStateConstants.STR_CONNECTING;
                break;
            }
            case NetStateConstants.INT_CONNECTED: {
                ret = NetStateConstants.STR_CONNECTED;
                break;
            }
            case NetStateConstants.INT_DISCONNECTED: {
                ret = NetStateConstants.STR_DISCONNECTED;
                break;
            }
            case NetStateConstants.INT_SENDING: {
                ret = NetStateConstants.STR_SENDING;
                break;
            }
            case NetStateConstants.INT_RECEIVING: {
                ret = NetStateConstants.STR_RECEIVING;
                break;
            }
            case NetStateConstants.INT_TWO_WAY: {
                ret = NetStateConstants.STR_TWO_WAY;
                break;
            }
            case NetStateConstants.INT_IDLE: {
                ret = NetStateConstants.STR_IDLE;
                break;
            }
            default: {
                ret = NetStateConstants.STR_UNKNOWN;
                break;
            }
        }
        return ret;
    }

}
