package run.kit.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter whose values are never negative: after Integer.MAX_VALUE it goes on from 0, so it can
 * be used as a round-robin index (value % size).
 */
public class AtomicPositiveInteger {

    private final AtomicInteger value;

    public AtomicPositiveInteger() {
        this.value = new AtomicInteger();
    }

    /**
     * Returns the current value and then adds one. The sign bit of the underlying counter is
     * masked off, so the result is in [0, Integer.MAX_VALUE].
     */
    public int getAndIncrement() {
        return value.getAndIncrement() & Integer.MAX_VALUE;
    }
}
