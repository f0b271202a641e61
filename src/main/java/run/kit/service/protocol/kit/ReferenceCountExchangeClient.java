/*
 * Wraps an exchange client that several invokers share, counting references from one, and
 * KitProtocol increments the count for each extra holder. Only the close that brings the count to
 * zero closes the underlying client. After that, a client that reports closed is swapped for a
 * lazy one, so later calls through this same wrapper reconnect on demand. Every other method
 * delegates to the current client.
 */
package run.kit.service.protocol.kit;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationBuilder;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;

public class ReferenceCountExchangeClient implements ExchangeClient {

    /**
     * Not final because replaceWithLazyClient swaps it after the last close.
     */
    private ExchangeClient client;
    /**
     * Starts at 1 for the creator; each incrementAndGetCount adds a holder and each close removes
     * one.
     */
    private final AtomicInteger count;

    public ReferenceCountExchangeClient(ExchangeClient client) {
        this.client = client;
        this.count = new AtomicInteger(1);
    }

    @Override
    public Location getLocation() {
        return client.getLocation();
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return client.getLocalAddress();
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return client.getChannelHandler();
    }

    @Override
    public void send(Object message) throws UniException {
        client.send(message);
    }

    @Override
    public void send(Object message, boolean sent) throws UniException {
        client.send(message, sent);
    }

	@Override
	public void close() {
		// A timeout of 0 selects the untimed close of the wrapped client.
		close(0);
	}

	@Override
	public void close(int timeout) {
		// For example, with a count of 3 the first two closes return here, and the third drops it
		// to 0 and closes the connection.
		if (count.decrementAndGet() > 0) {
			return;
		}

		if (timeout == 0) {
			client.close();
		} else {
			client.close(timeout);
		}

		replaceWithLazyClient();
	}

	@Override
	public void startClose() {
		client.startClose();
	}

	@Override
	public boolean isClosed() {
		// After the swap the lazy client reports not closed, so KitProtocol's checkCanUse treats
		// this wrapper as usable again.
		return client.isClosed();
	}

    @Override
    public InetSocketAddress getRemoteAddress() {
        return client.getRemoteAddress();
    }

    @Override
    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public void setAttribute(String key, Object value) {
        client.setAttribute(key, value);
    }

    @Override
    public void removeAttribute(String key) {
        client.removeAttribute(key);
    }

    @Override
    public Object getAttribute(String key) {
        return client.getAttribute(key);
    }

    @Override
    public boolean hasAttribute(String key) {
        return client.hasAttribute(key);
    }

    @Override
    public void reconnect() throws UniException {
        client.reconnect();
    }

    @Override
    public ExchangeHandler getExchangeHandler() {
        return client.getExchangeHandler();
    }

    @Override
    public ResultFuture<Object> request(Object request, ExecutorService executor) throws UniException {
        return client.request(request, executor);
    }

    @Override
    public ResultFuture<Object> request(Object request, int timeout, ExecutorService executor) throws UniException {
        return client.request(request, timeout, executor);
    }

    /**
     * Called by KitProtocol each time another reference reuses this shared client.
     */
    public void incrementAndGetCount() {
        count.incrementAndGet();
    }

	private void replaceWithLazyClient() {
		ExchangeClient oldClient = client;
		// The client is swapped only if it reports closed, even when it is already lazy. The replacement
		// keeps the old location and handler, but disables reconnect and send reconnect and turns
		// warning on.
		if (oldClient.isClosed()) {
			// replace the closed client with a lazy one built from its location
			LocationBuilder builder = LocationBuilder.from(oldClient.getLocation());
			builder.addParameter("connect.lazy.initial.state", true)
					.addParameter("reconnect", false)
					.addParameter("send.reconnect", false)
					.addParameter("warning", true);

			Location locationNew = builder.build();
			// The new lazy client keeps the old handler, so replies on a reconnection reach the
			// same handler as before.
			ExchangeHandler requestHandler = oldClient.getExchangeHandler();

			client = new LazyConnectExchangeClient(locationNew, requestHandler);
		}
	}

	@Override
	public boolean canHandleIdle() {
		return false;
	}
}
