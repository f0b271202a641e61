/*
 * Declares the two calls that open a server or a client for a location; each takes the handler for
 * its channel events.
 */
package run.kit.service.remoting;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Opens servers and client connections.
 */
@Extension("netty")
public interface Transporter {

    RemotingServer bind(Location location, ChannelHandler handler) throws UniException;

    Client connect(Location location, ChannelHandler handler) throws UniException;
}
