/*
 * Default ExchangeHandler: the connection, send and receive callbacks do nothing, caught logs the
 * error with the peer address, and telnet and reply return null. Under HeaderExchangeHandler, a
 * null telnet answer sends nothing back, and a null reply makes every two-way request get a
 * SERVICE_ERROR response.
 */
package run.kit.service.remoting.exchange.utils;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.exchange.ExchangeChannel;
import run.kit.service.remoting.exchange.ExchangeHandler;

/**
 * An exchange handler that ignores every event, logs what is caught, and answers nothing: telnet
 * and reply return null.
 * Subclasses override what they handle.
 */
public class ExchangeHandlerAdapter implements ExchangeHandler {

    public ExchangeHandlerAdapter() {
    }

    @Override
    public void connected(Channel channel) throws UniException {
    }

    @Override
    public void disconnected(Channel channel) throws UniException {
    }

    @Override
    public void sent(Channel channel, Object message) throws UniException {
    }

    @Override
    public void received(Channel channel, Object message) throws UniException {
    }

    @Override
    public void caught(Channel channel, Throwable exception) throws UniException {
        // A null channel is logged as a null address rather than causing a failure.
        Logger.warning("Error on channel " + (channel == null ? null : channel.getRemoteAddress()), exception);
    }

    @Override
    public String telnet(Channel channel, String message) throws UniException {
        return null;
    }

    @Override
    public ResultFuture<Object> reply(ExchangeChannel channel, Object request) throws UniException {
        return null;
    }
}
