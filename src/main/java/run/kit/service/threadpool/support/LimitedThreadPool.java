package run.kit.service.threadpool.support;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.threadpool.ThreadPool;
import run.kit.utils.NamedThreadFactory;

/**
 * Thread pool "limited": at most "threads" threads (200), of which "corethreads" (0) stay; the
 * others end after "alive" milliseconds (60000) idle. "queues" is the number of tasks that wait
 * when all threads are busy: 0 (the default) none, below 0 without limit. A task that finds no
 * thread and no room is rejected. Threads are daemons named "threadname" ("Kit") + "-thread-" + n.
 */
public class LimitedThreadPool implements ThreadPool {

    public static final String NAME = "limited";

    @Override
    public Executor getExecutor(Location location) throws UniException {
        if (location == null) {
            throw new UniException("args.location.null");
        }
        String name = LocationUtils.getThreadName(location);
        int threads = Math.max(1, LocationUtils.getThreads(location));
        int cores = Math.min(threads, Math.max(0, LocationUtils.getCoreThreads(location)));
        int queues = LocationUtils.getQueues(location);
        int alive = Math.max(0, LocationUtils.getAlive(location));

        BlockingQueue<Runnable> queue;
        if (queues == 0) {
            queue = new SynchronousQueue<>();
        } else if (queues < 0) {
            queue = new LinkedBlockingQueue<>();
        } else {
            queue = new LinkedBlockingQueue<>(queues);
        }
        // With an unbounded queue the pool never grows past its core threads, so it gets them all.
        if (queues < 0) {
            cores = threads;
        }
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, threads, alive, TimeUnit.MILLISECONDS, queue,
                new NamedThreadFactory(name, true));
        if (queues < 0 && alive > 0) {
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
