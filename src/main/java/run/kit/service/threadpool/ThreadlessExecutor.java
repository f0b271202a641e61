package run.kit.service.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import run.kit.logging.Logger;

/**
 * Executor for one synchronous call. It owns no thread: while the caller is waiting, submitted
 * tasks are queued and run by the waiting thread in {@linkplain #waitAndDrain(long, TimeUnit)}.
 * Once the wait has ended, tasks go to the shared executor, or run on the submitting thread when
 * there is none.
 */
public class ThreadlessExecutor extends AbstractExecutorService {
    private static final Runnable WAKE_UP = new Runnable() {
        @Override
        public void run() {
        }
    };

    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final ExecutorService sharedExecutor;
    private final Object lock = new Object();
    private boolean waiting = true;
    private volatile boolean shutdown;

    public ThreadlessExecutor(ExecutorService sharedExecutor) {
        this.sharedExecutor = sharedExecutor;
    }

    /**
     * Waits up to the timeout for the first task, then runs it and every task already queued, on
     * the calling thread.
     *
     * @return false if no task arrived within the timeout
     */
    public boolean waitAndDrain(long timeout, TimeUnit unit) throws InterruptedException {
        Runnable task = queue.poll(timeout, unit);
        if (task == null) {
            return false;
        }
        do {
            runTask(task);
            task = queue.poll();
        } while (task != null);
        return true;
    }

    /**
     * Wakes a thread blocked in waitAndDrain without giving it work, e.g. when the awaited result
     * was completed without going through this executor.
     */
    public void notifyReturn() {
        synchronized (lock) {
            if (waiting) {
                queue.add(WAKE_UP);
            }
        }
    }

    /**
     * Ends the wait: tasks still queued run now on the calling thread, later ones go to the shared
     * executor.
     */
    public void stopWaiting() {
        synchronized (lock) {
            waiting = false;
        }
        Runnable task;
        while ((task = queue.poll()) != null) {
            runTask(task);
        }
    }

    public boolean isWaiting() {
        synchronized (lock) {
            return waiting;
        }
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }
        if (shutdown) {
            throw new RejectedExecutionException("shutdown");
        }
        synchronized (lock) {
            if (waiting) {
                queue.add(command);
                return;
            }
        }
        ExecutorService sharedExecutor = this.sharedExecutor;
        if (sharedExecutor == null) {
            command.run();
        } else {
            sharedExecutor.execute(command);
        }
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    /**
     * Returns the tasks that were queued and not run. The shared executor is left alone.
     */
    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        List<Runnable> tasks = new ArrayList<>();
        Runnable task;
        while ((task = queue.poll()) != null) {
            if (task != WAKE_UP) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown && queue.isEmpty();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        // Nothing runs in the background; queued tasks only run when a caller drains them.
        return isTerminated();
    }

    private static void runTask(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            Logger.warning(t);
        }
    }
}
