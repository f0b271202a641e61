/*
 * After the first connect, the close, isClosed and isConnected calls delegate to the real client.
 * Attribute, address and channel-handler queries always return null or false, and reconnect,
 * startClose and the attribute setters do nothing. KitProtocol creates it for lazy-connect
 * references, and ReferenceCountExchangeClient swaps one in for a closed client.
 */
package run.kit.service.protocol.kit;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.Exchangers;

/**
 * Holds a location and handler and connects on the first send or request. Until then it reports
 * the location's "connect.lazy.initial.state" (default true) as connected and is not closed, so
 * pool checks treat it as usable.
 */
public class LazyConnectExchangeClient implements ExchangeClient {

    private Location location;
    private final ExchangeHandler handler;
    private final AtomicInteger warningCount;
    /**
     * Written only inside the synchronized initClient and read without locking elsewhere, so
     * volatile makes a new connection visible to all threads.
     */
    private volatile ExchangeClient client;

    public LazyConnectExchangeClient(Location location,
                                     ExchangeHandler handler) {
        this.location = location;
        this.handler = handler;
        this.warningCount = new AtomicInteger(0);
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public ExchangeHandler getExchangeHandler() {
        return handler;
    }

    @Override
    public boolean canHandleIdle() {
        return false;
    }

    /**
     * Closing before the first connect has no effect, and a later send or request will still open
     * a connection.
     */
    @Override
    public void close() {
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void close(int timeout) {
        if (client != null) {
            client.close(timeout);
        }
    }

    @Override
    public Object getAttribute(String key) {
        return null;
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return null;
    }


    @Override
    public InetSocketAddress getRemoteAddress() {
        return null;
    }

    @Override
    public boolean hasAttribute(String key) {
        return false;
    }

    @Override
    public boolean isClosed() {
        // Stays false until a connection exists, which is what lets pool checks reuse this client.
        return client != null && client.isClosed();
    }

    @Override
    public boolean isConnected() {
        // Before connecting, the answer comes from the location parameter, defaulting to true.
        return client == null ? location.getParameter("connect.lazy.initial.state", true) : client.isConnected();
    }

    @Override
    public void reconnect() throws UniException {
    }

    @Override
    public void removeAttribute(String key) {
    }

    @Override
    public ResultFuture request(Object request, int timeout, ExecutorService executor) throws UniException {
        return initClient().request(request, timeout, executor);
    }

    @Override
    public ResultFuture request(Object request, ExecutorService executor) throws UniException {
        return initClient().request(request, executor);
    }

    @Override
    public void send(Object message) throws UniException {
        initClient().send(message);
    }

    @Override
    public void send(Object message, boolean sent) throws UniException {
        initClient().send(message, sent);
    }

    /**
     * Synchronized so concurrent first calls open one connection; if connect throws, client stays
     * null and the next call tries again.
     */
    private synchronized ExchangeClient initClient() throws UniException {
        if (client == null) {
            client = Exchangers.connect(location, handler);
        }
        return client;
    }

    @Override
    public void setAttribute(String key, Object value) {
    }

    @Override
    public void startClose() {
    }

}
