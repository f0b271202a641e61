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

/**
 * Holds a location and handler but opens no connection. isClosed always returns false, so pool
 * checks treat it as usable.
 */
public class LazyConnectExchangeClient implements ExchangeClient {

    private Location location;
    private final ExchangeHandler handler;
    private final AtomicInteger warningCount;

    public LazyConnectExchangeClient(Location location,
                                     ExchangeHandler handler) {
        this.location = location;
        this.handler = handler;
        // The warning counter starts at zero.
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
        // Always reports that idle handling is unavailable.
        return false;
    }

    @Override
    public void close() {
    }

    @Override
    public void close(int timeout) {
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
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void reconnect() throws UniException {
    }

    @Override
    public void removeAttribute(String key) {
    }

    @Override
    public ResultFuture request(Object request, int timeout, ExecutorService executor) throws UniException {
        return null;
    }

    @Override
    public ResultFuture request(Object request, ExecutorService executor) throws UniException {
        return null;
    }

    @Override
    public void send(Object message) throws UniException {
    }

    @Override
    public void send(Object message, boolean sent) throws UniException {
    }

    @Override
    public void setAttribute(String key, Object value) {
    }

    @Override
    public void startClose() {
    }

}
