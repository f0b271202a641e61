/*
 * Keeps one ExecutorService per address string, creating it through the adaptive ThreadPool
 * extension on first request and replacing it once it has been shut down. Lookups read the
 * concurrent map without locking; only creation takes the map's monitor, so concurrent first calls
 * for one address build a single executor.
 */
package run.kit.service.threadpool.manager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.threadpool.ThreadPool;

/**
 * Executor repository "default": one executor per remote address, from the ThreadPool the
 * location names. It runs the completion of client requests when no caller waits on its own
 * thread. Threads are named "KitClientHandler-" + address unless the location sets "threadname".
 */
public class DefaultExecutorRepository implements ExecutorRepository {

    public static final String NAME = "default";

    private final ConcurrentMap<String, ExecutorService> executors = new ConcurrentHashMap<>();

    @Override
    public ExecutorService getExecutor(Location location) throws UniException {
        if (location == null) {
            throw new UniException("args.location.null");
        }
        String key = LocationUtils.getAddress(location);
        ExecutorService executor = executors.get(key);
        // Fast path: a live executor is returned without locking; a shut-down one falls through to
        // be replaced.
        if (executor != null && !executor.isShutdown()) {
            return executor;
        }
        synchronized (executors) {
            // Read again under the lock because another thread may have created the executor after
            // the first read.
            executor = executors.get(key);
            if (executor == null || executor.isShutdown()) {
                executor = createExecutor(location, key);
                executors.put(key, executor);
            }
            return executor;
        }
    }

    private static ExecutorService createExecutor(Location location, String key) throws UniException {
        // The default name is added only when the location sets none, and the returned location is
        // the one handed to the pool.
        if (location.getParameter("threadname") == null) {
            location = location.addParameter("threadname", "KitClientHandler-" + key);
        }
        Executor executor = Extensions.getExtensions(ThreadPool.class).getAdaptiveExtension().getExecutor(location);
        // The repository returns ExecutorService, so a pool that yields a plain Executor is
        // refused rather than cast.
        if (!(executor instanceof ExecutorService)) {
            throw new UniException("not an ExecutorService: " + executor);
        }
        return (ExecutorService) executor;
    }
}
