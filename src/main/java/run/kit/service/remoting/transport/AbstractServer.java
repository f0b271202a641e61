/*
 * Common setup and shutdown for transport servers. The constructor checks its arguments, wraps the
 * handler with the adaptive Dispatcher, picks the adaptive Codec, works out the bind address and
 * calls the subclass's doOpen. The server is itself a ChannelHandler whose event methods forward
 * to the dispatched handler. close calls doClose, then shuts down the dispatch executor when the
 * dispatcher produced an AllChannelHandler.
 */
package run.kit.service.remoting.transport;

import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;
import run.kit.service.framework.Location;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;
import run.kit.service.remoting.Dispatcher;
import run.kit.service.remoting.RemotingServer;
import run.kit.service.remoting.transport.dispatcher.AllChannelHandler;

/**
 * Base of transport servers. It binds to the location's "bind.ip" and "bind.port" (the location's
 * host and port when absent), and passes channel events to the given handler through the
 * Dispatcher the location names, so they are handled off the I/O threads.
 */
public abstract class AbstractServer implements RemotingServer, ChannelHandler {

    private final Location location;

    /**
     * Holds the dispatcher's wrapper around the given handler, not the handler itself; every event
     * method below goes through it.
     */
    private final ChannelHandler handler;

    private final Codec codec;

    private final InetSocketAddress bindAddress;

    public AbstractServer(Location location, ChannelHandler handler) throws UniException {
        if (location == null) {
            throw new UniException("args.location.null");
        }
        if (handler == null) {
            throw new UniException("args.handler.null");
        }
        this.location = location;
        // The Dispatcher is chosen with the location passed here.
        this.handler = Extensions.getExtensions(Dispatcher.class).getAdaptiveExtension().dispatch(handler, location);
        this.codec = Extensions.getExtensions(Codec.class).getAdaptiveExtension();

        String bindIp = location.getParameter("bind.ip", location.getHost());
        int bindPort = location.getParameter("bind.port", location.getPort());
        // A missing or empty bind ip, or anyhost=true, binds the wildcard address. For example,
        // with no bind.ip or bind.port and a location of host h and port 20880, the server binds
        // h:20880; adding anyhost=true binds every local address on 20880.
        if (bindIp == null || bindIp.isEmpty() || location.getParameter("anyhost", false)) {
            this.bindAddress = new InetSocketAddress(bindPort);
        } else {
            this.bindAddress = new InetSocketAddress(bindIp, bindPort);
        }

        try {
            // doOpen runs inside this constructor, before the subclass's field initializers and
            // constructor body, so subclass fields are still at their defaults when it runs.
            doOpen();
        } catch (UniException e) {
            // On failure close runs, so doClose must cope with a server that opened only partly or
            // not at all; any exception other than UniException is wrapped with the bind address.
            close();
            throw e;
        } catch (Throwable t) {
            close();
            throw new UniException("Failed to bind " + getClass().getSimpleName() + " on " + bindAddress
                    + ", cause: " + t.getMessage(), t);
        }
        Logger.info(getClass().getSimpleName() + " bound on " + bindAddress);
    }

    protected abstract void doOpen() throws UniException;

    protected abstract void doClose() throws UniException;

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * The adaptive codec: the channel location's "codec" parameter names the codec used.
     */
    protected Codec getCodec() {
        return codec;
    }

    protected InetSocketAddress getBindAddress() {
        return bindAddress;
    }

    /**
     * Closes the server and shuts down the dispatch pool made for it; a failure is only logged.
     */
    @Override
    public void close() {
        try {
            doClose();
        } catch (Throwable t) {
            // A doClose failure is only logged, so the executor below is still shut down.
            Logger.warning(t);
        }
        if (handler instanceof AllChannelHandler) {
            Executor executor = ((AllChannelHandler) handler).getExecutor();
            // shutdown lets already queued events finish but accepts no new ones; executors of
            // other dispatchers are not touched here.
            if (executor instanceof ExecutorService) {
                ((ExecutorService) executor).shutdown();
            }
        }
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

    @Override
    public void received(Channel channel, Object message) throws UniException {
        handler.received(channel, message);
    }

    @Override
    public void caught(Channel channel, Throwable exception) throws UniException {
        handler.caught(channel, exception);
    }
}
