package run.kit.service.remoting;

import java.net.InetSocketAddress;
import java.util.Collection;

import run.kit.service.framework.Location;

/**
 * A bound server and the channels of its clients.
 */
public interface RemotingServer {

    Location getLocation();

    boolean isBound();

    Collection<Channel> getChannels();

    Channel getChannel(InetSocketAddress remoteAddress);

    boolean canHandleIdle();

    void close();
}
