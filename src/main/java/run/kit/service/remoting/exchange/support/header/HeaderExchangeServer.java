/*
 * Presents a bound transport RemotingServer as an ExchangeServer by forwarding location, binding
 * state, channel lookup, idle handling and close to it. It keeps no state of its own; exchange
 * handling lives in the handler chain that HeaderExchanger bound the server with.
 */
package run.kit.service.remoting.exchange.support.header;

import java.net.InetSocketAddress;
import java.util.Collection;

import run.kit.service.framework.Location;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.RemotingServer;
import run.kit.service.remoting.exchange.ExchangeServer;

/**
 * Exchange server over a transport server; requests are answered by the HeaderExchangeHandler the
 * transport server was bound with.
 */
public class HeaderExchangeServer implements ExchangeServer {

    private final RemotingServer server;

    public HeaderExchangeServer(RemotingServer server) {
        if (server == null) {
            throw new IllegalArgumentException("server == null");
        }
        this.server = server;
    }

    public RemotingServer getServer() {
        return server;
    }

    @Override
    public Location getLocation() {
        return server.getLocation();
    }

    @Override
    public boolean isBound() {
        return server.isBound();
    }

    @Override
    public Collection<Channel> getChannels() {
        // Returns the transport's channels as they are, not exchange wrappers;
        // HeaderExchangeChannel.getOrAddChannel gives the exchange view of one.
        return server.getChannels();
    }

    @Override
    public Channel getChannel(InetSocketAddress remoteAddress) {
        return server.getChannel(remoteAddress);
    }

    @Override
    public boolean canHandleIdle() {
        return server.canHandleIdle();
    }

    @Override
    public void close() {
        server.close();
    }
}
