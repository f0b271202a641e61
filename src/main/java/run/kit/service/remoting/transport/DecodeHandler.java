package run.kit.service.remoting.transport;

import run.kit.common.UniException;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Decodable;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;

/**
 * Decodes the body of a received message ({@linkplain Decodable}: the request's invocation, the
 * response's result) before passing the message on. The codec may leave the body to this handler
 * so that it is read off the I/O thread; a body already decoded is not read again.
 */
public class DecodeHandler implements ChannelHandler {

    private final ChannelHandler handler;

    public DecodeHandler(ChannelHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler == null");
        }
        this.handler = handler;
    }

    public ChannelHandler getHandler() {
        return handler;
    }

    @Override
    public void connected(Channel channel) throws UniException {
        handler.connected(channel);
    }

    @Override
    public void disconnected(Channel channel) throws UniException {
        handler.disconnected(channel);
    }

    @Override
    public void sent(Channel channel, Object message) throws UniException {
        handler.sent(channel, message);
    }

    /**
     * A failed decode is recorded on the message by the Decodable itself (a broken request, or a
     * response with status 90).
     */
    @Override
    public void received(Channel channel, Object message) throws UniException {
        if (message instanceof Decodable) {
            decode(message);
        }
        if (message instanceof Request) {
            decode(((Request) message).getData());
        }
        if (message instanceof Response) {
            decode(((Response) message).getResult());
        }
        handler.received(channel, message);
    }

    @Override
    public void caught(Channel channel, Throwable exception) throws UniException {
        handler.caught(channel, exception);
    }

    private static void decode(Object message) throws UniException {
        if (message instanceof Decodable) {
            ((Decodable) message).decode();
        }
    }
}
