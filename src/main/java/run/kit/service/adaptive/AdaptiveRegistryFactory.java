/*
 * Obtains a Registry by picking the RegistryFactory extension named by the location's protocol, as
 * LocationUtils reads it, and asking that factory for the registry. A null or empty protocol falls
 * back to the default factory, and a null location is refused first.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.registry.Registry;
import run.kit.service.registry.RegistryFactory;
import run.kit.utils.StringUtils;

@Adaptive
public class AdaptiveRegistryFactory implements RegistryFactory {

    public Registry getRegistry(Location location) throws UniException {
        if(location == null) {
            throw new UniException("args.channel.null");
        }
        Extensions extensions = Extensions.getExtensions(RegistryFactory.class);
        RegistryFactory factory;
        String  protocol = LocationUtils.getProtocol(location);
        if(StringUtils.isNullOrEmpty(protocol)) {
            factory = (RegistryFactory) extensions.getDefaultExtension();
        } else  {
            factory = (RegistryFactory) extensions.getExtension(protocol);
        }
        // The whole location is passed on, so the factory sees more than just the protocol.
        return factory.getRegistry(location);
    }

}
