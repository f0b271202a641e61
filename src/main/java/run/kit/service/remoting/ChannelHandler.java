/*
 * Declares the five callbacks a channel's handler receives: connected, disconnected, a message
 * sent, a message received and an exception caught.
 */
package run.kit.service.remoting;

import run.kit.common.UniException;

/**
 * Receives the events of a channel.
 */
public interface ChannelHandler {

    void connected(Channel channel) throws UniException;

    void disconnected(Channel channel) throws UniException;

    void sent(Channel channel, Object message) throws UniException;

    void received(Channel channel, Object message) throws UniException;

    void caught(Channel channel, Throwable exception) throws UniException;
}
