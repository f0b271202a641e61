/*
 * Declares a server handle with a settable address and RemotingServer, a Location, reset from a
 * new Location, and close.
 */
package run.kit.service.framework;

import run.kit.service.remoting.RemotingServer;

public interface ProtocolServer {

    String getAddress();

    void setAddress(String address);

    Location getLocation();

    RemotingServer getRemotingServer();

    void setRemotingServer(RemotingServer remotingServer);

    void reset(Location location);

    void close();
}
