package run.kit.service.threadpool.manager;

import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Extension point that provides the shared executor for a location.
 */
@Extension("default")
public interface ExecutorRepository {

    /**
     * Get the executor for the given location, creating it on first use.
     *
     * @param location service location
     * @return executor
     * @throws UniException if the executor cannot be created
     */
    ExecutorService getExecutor(Location location) throws UniException;
}
