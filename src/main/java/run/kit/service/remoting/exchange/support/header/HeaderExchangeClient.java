/*
 * Gives a transport Client the exchange operations by building one HeaderExchangeChannel on it in
 * the constructor. Request, send, close, attribute and address calls are forwarded to that
 * wrapper. reconnect and canHandleIdle skip the wrapper and go straight to the client. Closing
 * goes through the wrapper, so its closed flag makes later requests and sends on this client fail.
 */
package run.kit.service.remoting.exchange.support.header;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Client;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;

/**
 * Exchange client over a transport client: requests and sends go through a HeaderExchangeChannel
 * on the client, everything else to the client itself.
 */
public class HeaderExchangeClient implements ExchangeClient {

    private final Client client;

    /**
     * Built here rather than fetched with getOrAddChannel, so it is not the instance stored under
     * the channel attribute, and its closed flag is set only by this client's close calls.
     */
    private final HeaderExchangeChannel channel;

    public HeaderExchangeClient(Client client, ExchangeHandler handler) {
        if (client == null) {
            throw new IllegalArgumentException("client == null");
        }
        this.client = client;
        // Gets the unwrapped exchange handler, which is what getExchangeHandler returns.
        this.channel = new HeaderExchangeChannel(client, handler);
    }

    @Override
    public ResultFuture<Object> request(Object request, ExecutorService executor) throws UniException {
        // The timeout comes from the client's location, as HeaderExchangeChannel reads it.
        return channel.request(request, executor);
    }

    @Override
    public ResultFuture<Object> request(Object request, int timeout, ExecutorService executor) throws UniException {
        return channel.request(request, timeout, executor);
    }

    @Override
    public ExchangeHandler getExchangeHandler() {
        return channel.getExchangeHandler();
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
        channel.send(message);
    }

    @Override
    public void send(Object message, boolean sent) throws UniException {
        channel.send(message, sent);
    }

    @Override
    public void close() {
        // Marks the wrapper closed, then closes the client.
        channel.close();
    }

    @Override
    public void close(int timeout) {
        // Waits up to timeout ms for pending responses on the client before closing, and returns
        // at once if the wrapper is already closed.
        channel.close(timeout);
    }

    @Override
    public void startClose() {
        // Does not set the wrapper's closed flag.
        channel.startClose();
    }

    @Override
    public boolean isClosed() {
        return channel.isClosed();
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
    public void reconnect() throws UniException {
        // The wrapper's closed flag is not reset, so a client closed earlier still refuses
        // requests and sends after reconnecting.
        client.reconnect();
    }

    @Override
    public boolean canHandleIdle() {
        return client.canHandleIdle();
    }

    @Override
    public String toString() {
        return "HeaderExchangeClient [channel=" + channel + "]";
    }
}
