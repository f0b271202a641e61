/*
 * Chooses a Transporter in two steps: the transporter setting is read first, then LocationUtils
 * derives the server name for bind or the client name for connect from the location and that
 * setting. The extension key is the derived name, not the transporter name, so bind and connect
 * can resolve to different implementations.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Client;
import run.kit.service.remoting.RemotingServer;
import run.kit.service.remoting.Transporter;

@Adaptive
public class AdaptiveTransporter implements Transporter {

    public RemotingServer bind(Location location, ChannelHandler handler) throws UniException {
        String transporter = LocationUtils.getTransporter(location);
        String server = LocationUtils.getServer(location, transporter);
        Transporter ext = Extensions.getExtensions(Transporter.class).getExtension(server);
        return ext.bind(location, handler);
    }

    public Client connect(Location location, ChannelHandler handler) throws UniException {
        String transporter = LocationUtils.getTransporter(location);
        String client = LocationUtils.getClient(location, transporter);
        Transporter ext = Extensions.getExtensions(Transporter.class).getExtension(client);
        return ext.connect(location, handler);
    }
}
