package run.kit.service.cluster;

import run.kit.extension.Adaptive;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * RouterFactory.
 *
 * @see Router
 */
@Extension
public interface RouterFactory {

    /**
     * Create router.
     *
     * @param location Router URL
     * @return router instance
     */
    @Adaptive("protocol")
    Router getRouter(Location location);

}
