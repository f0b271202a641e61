/*
 * Wraps a transport Channel so that callers can send requests and get a future for each response.
 * Plain messages, attributes and addresses pass through to the wrapped channel. request builds a
 * two-way Request and a PendingFuture tied to the channel before sending, while send wraps plain
 * objects in one-way requests. The static helpers keep one instance per connected channel under an
 * attribute; HeaderExchangeHandler fetches it on each event and drops it once the channel is
 * disconnected. A closed flag, set by either close method, makes later sends and requests fail,
 * and close(int) first waits for the futures still pending on the channel.
 */
package run.kit.service.remoting.exchange.support.header;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Location;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.exchange.ExchangeChannel;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;
import run.kit.service.remoting.exchange.support.PendingFuture;

/**
 * Exchange view of a transport channel: a request is sent as a {@linkplain Request} whose
 * {@linkplain PendingFuture} completes with the response; any other message goes out as a one-way
 * request.
 */
final class HeaderExchangeChannel implements ExchangeChannel {

    /** Attribute of the transport channel that holds its exchange channel. */
    private static final String CHANNEL_KEY = "kit.exchange.channel";

    /**
     * Transport channel that every call is forwarded to; never null, as the constructor checks.
     */
    private final Channel channel;

    /**
     * Handed back by getExchangeHandler; nothing here checks it for null.
     */
    private final ExchangeHandler handler;

    /**
     * Set by close or close(int) and never cleared; volatile, so a close on one thread is seen by
     * sends on others.
     */
    private volatile boolean closed = false;

    HeaderExchangeChannel(Channel channel, ExchangeHandler handler) {
        if (channel == null) {
            throw new IllegalArgumentException("channel == null");
        }
        this.channel = channel;
        this.handler = handler;
    }

    /**
     * The exchange channel kept on a transport channel, created when there is none. It is kept
     * only while the channel is connected.
     */
    static HeaderExchangeChannel getOrAddChannel(Channel channel, ExchangeHandler handler) {
        if (channel == null) {
            return null;
        }
        // An instance already stored wins, so every event on a connected channel sees the same
        // closed flag and handler.
        Object attribute = channel.getAttribute(CHANNEL_KEY);
        if (attribute instanceof HeaderExchangeChannel) {
            return (HeaderExchangeChannel) attribute;
        }
        HeaderExchangeChannel exchangeChannel = new HeaderExchangeChannel(channel, handler);
        // On a channel that is not connected, the new instance is returned but not stored, so each
        // call then gets a fresh one.
        if (channel.isConnected()) {
            channel.setAttribute(CHANNEL_KEY, exchangeChannel);
        }
        return exchangeChannel;
    }

    /**
     * Called after each event in HeaderExchangeHandler, so no instance is kept on a channel that
     * went down during the event.
     */
    static void removeChannelIfDisconnected(Channel channel) {
        if (channel != null && !channel.isConnected()) {
            channel.removeAttribute(CHANNEL_KEY);
        }
    }

    /**
     * Removes the stored instance whatever the connection state; used on disconnect.
     */
    static void removeChannel(Channel channel) {
        if (channel != null) {
            channel.removeAttribute(CHANNEL_KEY);
        }
    }

    @Override
    public ResultFuture<Object> request(Object request, ExecutorService executor) throws UniException {
        // Uses the timeout that LocationUtils reads from the channel's location.
        return request(request, LocationUtils.getTimeout(channel.getLocation()), executor);
    }

    @Override
    public ResultFuture<Object> request(Object request, int timeout, ExecutorService executor) throws UniException {
        // Fails before any future is made, naming both addresses in the message.
        if (closed) {
            throw new UniException("Failed to send request " + request + ", cause: the channel "
                    + getLocalAddress() + " -> " + getRemoteAddress() + " is closed");
        }
        Request req = new Request();
        req.setTwoWay(true);
        req.setData(request);
        // The future is made before the request is written, tied to this channel and the request.
        PendingFuture future = PendingFuture.newFuture(channel, req, timeout, executor);
        try {
            channel.send(req);
        } catch (UniException e) {
            // A failed send cancels the future and rethrows; a RuntimeException is wrapped, so
            // callers only see UniException.
            future.cancel(true);
            throw e;
        } catch (RuntimeException e) {
            future.cancel(true);
            throw new UniException(e);
        }
        return future;
    }

    @Override
    public ExchangeHandler getExchangeHandler() {
        return handler;
    }

    @Override
    public Location getLocation() {
        return channel.getLocation();
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return channel.getChannelHandler();
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return channel.getLocalAddress();
    }

    @Override
    public InetSocketAddress getRemoteAddress() {
        return channel.getRemoteAddress();
    }

    @Override
    public boolean isConnected() {
        return channel.isConnected();
    }

    @Override
    public void send(Object message) throws UniException {
        send(message, false);
    }

    /**
     * Requests, responses and text go out as they are; any other message is sent as the data of a
     * one-way request.
     */
    @Override
    public void send(Object message, boolean sent) throws UniException {
        if (closed) {
            throw new UniException("Failed to send message " + message + ", cause: the channel "
                    + getLocalAddress() + " -> " + getRemoteAddress() + " is closed");
        }
        // Strings go out unwrapped, so telnet text reaches the peer as text; the sent flag goes to
        // the transport unchanged.
        if (message instanceof Request || message instanceof Response || message instanceof String) {
            channel.send(message, sent);
        } else {
            Request request = new Request();
            request.setTwoWay(false);
            request.setData(message);
            channel.send(request, sent);
        }
    }

    @Override
    public void close() {
        // Sets the flag first, so sends and requests fail from here on, then closes the transport;
        // it runs again even when already closed.
        closed = true;
        channel.close();
    }

    /**
     * Waits up to timeout milliseconds for the responses still pending on this channel, then
     * closes it.
     */
    @Override
    public void close(int timeout) {
        // A close(int) after either close method returns here without touching the transport.
        if (closed) {
            return;
        }
        // Set before waiting, so no new request can join the ones being waited for.
        closed = true;
        // A timeout of zero or less closes at once.
        if (timeout > 0) {
            long deadline = System.currentTimeMillis() + timeout;
            try {
                // Polls every 10 ms until no future is pending on the channel or the deadline
                // passes; with a timeout of 1000 that is at most about 100 polls.
                while (PendingFuture.hasFuture(channel) && System.currentTimeMillis() < deadline) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and logs it; the channel is still closed below.
                Thread.currentThread().interrupt();
                Logger.warning(e);
            }
        }
        close();
    }

    @Override
    public void startClose() {
        // Only the transport is told; the closed flag stays false, so sends still pass the check
        // here.
        channel.startClose();
    }

    @Override
    public boolean isClosed() {
        // True once either this wrapper or the transport reports closed.
        return closed || channel.isClosed();
    }

    @Override
    public boolean hasAttribute(String key) {
        return channel.hasAttribute(key);
    }

    @Override
    public Object getAttribute(String key) {
        return channel.getAttribute(key);
    }

    @Override
    public void setAttribute(String key, Object value) {
        channel.setAttribute(key, value);
    }

    @Override
    public void removeAttribute(String key) {
        channel.removeAttribute(key);
    }

    @Override
    public String toString() {
        return channel.toString();
    }
}
