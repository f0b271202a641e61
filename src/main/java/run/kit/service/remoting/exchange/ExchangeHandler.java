package run.kit.service.remoting.exchange;

import run.kit.common.UniException;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;

/**
 * Answers the requests of an exchange channel.
 */
public interface ExchangeHandler extends ChannelHandler {

    /** Answers a text command, or null. */
    String telnet(Channel channel, String message) throws UniException;

    /** The future of the answer to a two-way request. */
    ResultFuture<Object> reply(ExchangeChannel channel, Object request) throws UniException;
}
