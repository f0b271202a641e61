/*
 * Records a change of network state as the current and previous NetInfo plus an int count, with
 * value equality over all three. The field-by-field constructor and ModelFactory.set both fill it.
 * The no-arg form leaves both references null and the count zero.
 */
package run.kit.platform.model;

import java.util.Objects;

/**
 * NetChangedInfo
 */
public class NetChangedInfo {

    protected NetInfo current;
    protected NetInfo previous;
    protected int count;

    public NetChangedInfo() {
        current = null;
        previous = null;
        count = 0;
    }

    public NetChangedInfo(NetInfo cur, NetInfo prev, int count) {
        this.current = cur;
        this.previous = prev;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        if (other == null) {
            ret = false;
        } else if (other == this) {
            ret = true;
        } else if (other instanceof NetChangedInfo) {
            NetChangedInfo info = (NetChangedInfo) other;
            // Objects.equals treats two null references as equal, so two default records compare
            // equal.
            if (Objects.equals(current, info.current)) {
                if (Objects.equals(previous, info.previous)) {
                    if (count == info.count) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        if (current == null) {
            ret = 0;
        } else {
            ret = current.hashCode();
        }
        if (previous == null) {
            ret = 0 ^ ret;
        } else {
            ret = previous.hashCode() ^ ret;
        }
        // XOR is symmetric and cancels equal values: with current and previous both a default
        // NetInfo (hash 1), the two hashes give 0 and the result is just the count, for example 3.
        ret = ret ^ count;
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        if (current != null) {
            // Only the hash codes of the NetInfo values are printed, not their text, and a null
            // side leaves an empty slot: a default current, a null previous and a count of 3 give
            // "1  3".
            str.append(current.hashCode());
        }
        str.append(' ');
        if (previous != null) {
            str.append(previous.hashCode());
        }
        str.append(' ');
        str.append(count);
        return str.toString();
    }

    // Accessors

    /**
     * Gets current.
     *
     * @return current
     */
    public NetInfo getCurrent() {
        return current;
    }

    /**
     * Gets previous.
     *
     * @return previous
     */
    public NetInfo getPrevious() {
        return previous;
    }

    /**
     * Gets count.
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

}
