package run.kit.service.framework;

import java.util.concurrent.atomic.AtomicBoolean;

import run.kit.common.UniException;

/**
 * Lets a service answer later, from another thread: start() opens a future that the invoker
 * returns in place of the method's value, and write(..) completes it.
 */
public class AsyncContextImpl implements AsyncContext {
    private final AtomicBoolean started = new AtomicBoolean(false);
    private volatile ResultFuture<Object> future;
    private ServiceContext storedContext;
    private ServiceContext storedServerContext;

    public AsyncContextImpl() {
    }

    /**
     * Opens a new future and records the calling thread's contexts for signalContextSwitch. A
     * call while already started does nothing.
     */
    @Override
    public void start() {
        if (started.compareAndSet(false, true)) {
            this.storedContext = ServiceContext.getContext();
            this.storedServerContext = ServiceContext.getServerContext();
            this.future = new ResultFuture<>();
        }
    }

    /**
     * Installs the contexts recorded by start on the calling thread, so code running on another
     * thread sees the original call's context.
     */
    @Override
    public void signalContextSwitch() {
        ServiceContext.restoreContext(storedContext);
        ServiceContext.restoreServerContext(storedServerContext);
    }

    @Override
    public boolean isAsyncStarted() {
        return started.get();
    }

    /**
     * Leaves async mode; the future keeps whatever it was completed with.
     *
     * @return false if async mode was not started
     */
    @Override
    public boolean stop() {
        return started.compareAndSet(true, false);
    }

    /**
     * Completes the future with the value, or exceptionally when the value is a Throwable.
     *
     * @throws UniException if async mode was not started, or the future is already complete
     */
    @Override
    public void write(Object value) throws UniException {
        ResultFuture<Object> future = this.future;
        if (!isAsyncStarted() || future == null) {
            throw new UniException("async.not.started");
        }
        boolean completed = value instanceof Throwable
                ? future.completeExceptionally((Throwable) value)
                : future.complete(value);
        if (!completed) {
            throw new UniException("async.written");
        }
    }

    /**
     * The future opened by the last start, or null before the first start.
     */
    public ResultFuture<?> getFuture() {
        return future;
    }
}
