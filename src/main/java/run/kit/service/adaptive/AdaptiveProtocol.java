/*
 * Picks the Protocol extension named by a location's protocol field and delegates export and refer
 * to it. Export takes the location from the invoker, while refer takes it from its argument.
 * Neither has a default fallback, so the registry's handling of the name decides what happens.
 */
package run.kit.service.adaptive;

import java.util.Collections;
import java.util.List;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProtocolServer;

@Adaptive
public class AdaptiveProtocol implements Protocol {

    public <T> Exporter<T> export(Invoker<T> invoker) throws UniException {
        // For example, an invoker whose location protocol is "x" is exported by the extension
        // registered under "x".
        String protocol =  invoker.getLocation().getProtocol();
        Protocol p = Extensions.getExtensions(Protocol.class).getExtension(protocol);
        return p.export(invoker);
    }

    public <T> Invoker<T> refer(Class<T> serviceType, Location location) throws UniException {
        String protocol =  location.getProtocol();
        Protocol p = Extensions.getExtensions(Protocol.class).getExtension(protocol);
        return p.refer(serviceType, location);
    }

    public List<ProtocolServer> getServers() {
        return Collections.emptyList();
    }
    
    public void destroy() throws UniException {

    }

    public int getDefaultPort() {
        return 0;
    }
}
