package run.kit.service.remoting;

import java.net.InetSocketAddress;

import run.kit.common.UniException;
import run.kit.service.framework.Location;

/**
 * A connection between two endpoints: it sends messages, holds attributes and can be closed.
 */
public interface Channel {

    /** The location this channel was opened for. */
    Location getLocation();

    /** The handler that receives this channel's events. */
    ChannelHandler getChannelHandler();

    InetSocketAddress getLocalAddress();

    InetSocketAddress getRemoteAddress();

    boolean isConnected();

    /**
     * Sends a message.
     *
     * @throws UniException when the channel is closed or the message can not be written
     */
    void send(Object message) throws UniException;

    /**
     * Sends a message; with sent true, waits until the message is written.
     */
    void send(Object message, boolean sent) throws UniException;

    void close();

    /** Closes after the given milliseconds at most. */
    void close(int timeout);

    /** Marks the channel as closing: no new request is accepted. */
    void startClose();

    boolean isClosed();

    boolean hasAttribute(String key);

    Object getAttribute(String key);

    void setAttribute(String key, Object value);

    void removeAttribute(String key);
}
