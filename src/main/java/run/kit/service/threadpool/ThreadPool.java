package run.kit.service.threadpool;

import java.util.concurrent.Executor;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Extension point for thread pools; the location's "threadpool" parameter names the pool.
 */
@Extension("limited")
public interface ThreadPool {

    /**
     * Create an executor configured by the location's thread parameters.
     *
     * @param location carries threads, corethreads, queues, alive and threadname
     * @return executor
     * @throws UniException if the executor cannot be created
     */
    Executor getExecutor(Location location) throws UniException;
}
