/*
 * Holds one network condition as a type, a quality and a state enum, compared by value and hashed
 * from the enums' int codes. The no-arg constructor gives NONE, BAD and NOT_CONNECTED.
 */
package run.kit.platform.model;

/**
 * NetInfo
 */
public class NetInfo {

    protected NetType type;
    protected NetQuality quality;
    protected NetState state;

    public NetInfo() {
        type = NetType.NONE;
        quality = NetQuality.BAD;
        state = NetState.NOT_CONNECTED;
    }

    /**
     * No null check is made, but hashCode and toString call methods on all three fields, so each
     * must be non-null for those methods to work.
     */
    public NetInfo(NetType type, NetQuality quality, NetState state) {
        this.type = type;
        this.quality = quality;
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        if (other == null) {
            ret = false;
        } else if (other == this) {
            ret = true;
        } else if (other instanceof NetInfo) {
            NetInfo info = (NetInfo) other;
            if (type == info.type) {
                if (quality == info.quality) {
                    if (state == info.state) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // XOR of the three codes: the default NONE(1), BAD(1) and NOT_CONNECTED(1) give 1, and
        // WIFI(3), GOOD(4) and CONNECTED(3) give 4, so distinct infos can share a hash while
        // equals still separates them.
        return type.intValue() ^ quality.intValue() ^ state.intValue();
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(type.stringValue())
            .append(' ')
            .append(quality.stringValue())
            .append(' ')
            .append(state.stringValue());
        return str.toString();
    }

    // Accessors

    /**
     * Gets type.
     *
     * @return type
     */
    public NetType getType() {
        return type;
    }

    /**
     * Gets quality.
     *
     * @return quality
     */
    public NetQuality getQuality() {
        return quality;
    }

    /**
     * Gets state.
     *
     * @return state
     */
    public NetState getState() {
        return state;
    }

}
