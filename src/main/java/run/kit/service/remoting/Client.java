package run.kit.service.remoting;

import run.kit.common.UniException;

/**
 * The client side of a channel.
 */
public interface Client extends Channel {

    void reconnect() throws UniException;

    /** Whether the client sends its own heartbeats when the channel is idle. */
    boolean canHandleIdle();
}
