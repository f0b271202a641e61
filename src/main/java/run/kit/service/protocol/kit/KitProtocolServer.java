/*
 * Adapts a remoting server to ProtocolServer: the location and close delegate to the wrapped
 * server, while the address is kept separately here and the remoting server can be swapped through
 * its setter.
 */
package run.kit.service.protocol.kit;

import run.kit.service.framework.Location;
import run.kit.service.framework.ProtocolServer;
import run.kit.service.remoting.RemotingServer;

public class KitProtocolServer implements ProtocolServer {
    private RemotingServer server;
    private String address;

    public KitProtocolServer(RemotingServer server) {
        this.server = server;
    }

    @Override
    public Location getLocation() {
        return server.getLocation();
    }

    @Override
    public void setRemotingServer(RemotingServer server) {
        this.server = server;

    }

    @Override
    public RemotingServer getRemotingServer() {
        return this.server;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public void reset(Location l) {
    }

    @Override
    public void close() {
        server.close();
    }

}
