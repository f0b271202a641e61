package run.kit.service.registry;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Extension point for registries; the location's protocol names the factory.
 */
@Extension
public interface RegistryFactory {

    /**
     * Get the registry at the given location.
     *
     * @param location registry address
     * @return registry
     * @throws UniException if the registry cannot be obtained
     */
    Registry getRegistry(Location location) throws UniException;
}
