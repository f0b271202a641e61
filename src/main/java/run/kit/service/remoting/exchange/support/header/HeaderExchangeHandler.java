/*
 * Sits between a transport and an ExchangeHandler. Each channel event fetches or makes the
 * HeaderExchangeChannel for the transport channel and hands it to the handler; a finally block
 * then drops the stored wrapper if the channel is no longer connected. received sorts messages
 * into events, two-way requests, one-way requests, responses, telnet text and plain objects.
 * Two-way requests are answered through handleRequest, which sends a Response carrying the
 * request's id once the handler's future completes. On disconnect, the channel's pending futures
 * are closed and the wrapper is always removed.
 */
package run.kit.service.remoting.exchange.support.header;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.constants.EventNames;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ResultListener;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.exchange.ExchangeChannel;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;
import run.kit.service.remoting.exchange.support.PendingFuture;
import run.kit.utils.RTUtils;

/**
 * Turns transport events into exchange calls: a two-way request is answered with the reply of the
 * exchange handler, a one-way request is passed to received, a response completes its pending
 * future, and heartbeats are answered here. The handler sees the channel as an
 * {@linkplain ExchangeChannel}.
 */
public class HeaderExchangeHandler implements ChannelHandler {

    /**
     * Gets every event and every two-way request; never null.
     */
    private final ExchangeHandler handler;

    public HeaderExchangeHandler(ExchangeHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler == null");
        }
        this.handler = handler;
    }

    public ExchangeHandler getHandler() {
        return handler;
    }

    @Override
    public void connected(Channel channel) throws UniException {
        // Is null when the transport passes a null channel, since getOrAddChannel returns null for
        // it.
        ExchangeChannel exchangeChannel = HeaderExchangeChannel.getOrAddChannel(channel, handler);
        try {
            handler.connected(exchangeChannel);
        } finally {
            // Runs even if the handler throws, so a channel that dropped during the callback keeps
            // no wrapper.
            HeaderExchangeChannel.removeChannelIfDisconnected(channel);
        }
    }

    @Override
    public void disconnected(Channel channel) throws UniException {
        ExchangeChannel exchangeChannel = HeaderExchangeChannel.getOrAddChannel(channel, handler);
        try {
            handler.disconnected(exchangeChannel);
        } finally {
            // Pending futures on the channel are closed before the wrapper is removed, whether or
            // not the handler threw.
            PendingFuture.closeChannel(channel);
            HeaderExchangeChannel.removeChannel(channel);
        }
    }

    @Override
    public void sent(Channel channel, Object message) throws UniException {
        ExchangeChannel exchangeChannel = HeaderExchangeChannel.getOrAddChannel(channel, handler);
        try {
            handler.sent(exchangeChannel, message);
        } finally {
            HeaderExchangeChannel.removeChannelIfDisconnected(channel);
        }
    }

    @Override
    public void received(Channel channel, Object message) throws UniException {
        ExchangeChannel exchangeChannel = HeaderExchangeChannel.getOrAddChannel(channel, handler);
        try {
            if (message instanceof Request) {
                Request request = (Request) message;
                // Events are checked first, so a two-way heartbeat goes to handleEvent, not
                // handleRequest.
                if (request.isEvent()) {
                    handleEvent(exchangeChannel, request);
                } else if (request.isTwoWay()) {
                    handleRequest(exchangeChannel, request);
                } else if (request.isBroken()) {
                    Logger.warning("Dropped undecodable one-way request " + request.getId() + " from "
                            + channel.getRemoteAddress());
                } else {
                    // Only the request's data reaches the handler, not the Request itself.
                    handler.received(exchangeChannel, request.getData());
                }
            } else if (message instanceof Response) {
                Response response = (Response) message;
                // Heartbeat answers only show the peer is alive.
                if (!response.isHeartbeat()) {
                    // Any other response is handed to PendingFuture together with the channel it
                    // came on.
                    PendingFuture.received(channel, response);
                }
            } else if (message instanceof String) {
                String answer = handler.telnet(exchangeChannel, (String) message);
                // A null or empty telnet answer sends nothing back.
                if (answer != null && answer.length() > 0) {
                    exchangeChannel.send(answer);
                }
            } else {
                // Any other object reaches the handler unchanged.
                handler.received(exchangeChannel, message);
            }
        } finally {
            HeaderExchangeChannel.removeChannelIfDisconnected(channel);
        }
    }

    @Override
    public void caught(Channel channel, Throwable exception) throws UniException {
        ExchangeChannel exchangeChannel = HeaderExchangeChannel.getOrAddChannel(channel, handler);
        try {
            handler.caught(exchangeChannel, exception);
        } finally {
            HeaderExchangeChannel.removeChannelIfDisconnected(channel);
        }
    }

    /**
     * A heartbeat is answered when the peer waits for it; a readonly event marks the channel so
     * that no more requests are sent on it.
     */
    private void handleEvent(ExchangeChannel channel, Request request) throws UniException {
        Object data = request.getData();
        // The readonly check and the heartbeat check are independent, so one event can trigger
        // both.
        if (EventNames.READONLY_EVENT.equals(data)) {
            // The attribute is set on the transport channel through the wrapper, so it stays after
            // the wrapper is removed.
            channel.setAttribute("channel.readonly", Boolean.TRUE);
        }
        if (request.isTwoWay() && request.isHeartbeat()) {
            // The reply keeps the request's id and version, carries no result, and is flagged as
            // an event.
            Response response = new Response(request.getId(), request.getVersion());
            response.setEvent(true);
            channel.send(response);
        }
    }

    /**
     * Sends the response with the request's id once the reply completes: OK with the result, or
     * SERVICE_ERROR with the failure; a request whose body could not be decoded gets BAD_REQUEST.
     */
    private void handleRequest(final ExchangeChannel channel, Request request) throws UniException {
        // Made before any branch, so every answer, error or not, carries the request's id and
        // version.
        final Response response = new Response(request.getId(), request.getVersion());
        if (request.isBroken()) {
            Object data = request.getData();
            String message;
            // A Throwable left as data becomes its stack trace; null data gives the message
            // "Failed to decode request: null".
            if (data instanceof Throwable) {
                message = RTUtils.printStackTrace((Throwable) data);
            } else {
                message = data == null ? null : data.toString();
            }
            response.setStatus(Response.BAD_REQUEST);
            response.setErrorMessage("Failed to decode request: " + message);
            channel.send(response);
            return;
        }

        ResultFuture<Object> future;
        try {
            // A throw from reply becomes a SERVICE_ERROR response instead of propagating to the
            // transport.
            future = handler.reply(channel, request.getData());
        } catch (Throwable t) {
            response.setStatus(Response.SERVICE_ERROR);
            response.setErrorMessage(RTUtils.printStackTrace(t));
            channel.send(response);
            return;
        }
        // A handler that returns no future, as ExchangeHandlerAdapter does, still gets a
        // SERVICE_ERROR response back to the peer.
        if (future == null) {
            response.setStatus(Response.SERVICE_ERROR);
            response.setErrorMessage("No reply to request " + request.getId() + " from " + handler);
            channel.send(response);
            return;
        }
        // The response is filled in and sent only when the future completes, so this method may
        // return before the reply is known.
        future.whenComplete(new ResultListener<Object>() {
            @Override
            public void completed(Object result, Throwable throwable) {
                if (throwable == null) {
                    response.setStatus(Response.OK);
                    response.setResult(result);
                } else {
                    response.setStatus(Response.SERVICE_ERROR);
                    response.setErrorMessage(RTUtils.printStackTrace(throwable));
                }
                try {
                    channel.send(response);
                } catch (UniException e) {
                    // A send failure here has no caller to report to, so it is logged with the
                    // peer address.
                    Logger.warning("Failed to send response " + response + " to " + channel.getRemoteAddress(), e);
                }
            }
        });
    }
}
