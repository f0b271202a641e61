package run.kit.service.framework;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import run.kit.common.UniException;
import run.kit.service.threadpool.ThreadlessExecutor;

/**
 * Result of an invocation whose {@linkplain SyncResult} may still be pending in the response
 * future. Value and exception accessors read the SyncResult once the future is complete; before
 * that they see an empty result.
 */
public class AsyncResult extends Attachable implements Result {
    private final transient Invocation invocation;
    private final transient ResultFuture<SyncResult> responseFuture;
    private transient volatile ExecutorService executor;

    public AsyncResult(Invocation invocation, ResultFuture<SyncResult> responseFuture) {
        this.invocation = invocation;
        this.responseFuture = responseFuture;
    }

    /**
     * A completed result with no value, e.g. for a one-way call.
     */
    public static AsyncResult newDefault(Invocation invocation) {
        return new AsyncResult(invocation, ResultFuture.completedFuture(new SyncResult()));
    }

    /**
     * A completed result that carries the given exception.
     */
    public static AsyncResult newDefault(Throwable t, Invocation invocation) {
        return new AsyncResult(invocation, ResultFuture.completedFuture(new SyncResult(t)));
    }

    public ResultFuture<SyncResult> getResponseFuture() {
        return responseFuture;
    }

    /**
     * The executor that completes the response future. A {@linkplain ThreadlessExecutor} is
     * drained by the thread waiting in get.
     */
    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
        if (executor instanceof ThreadlessExecutor) {
            final ThreadlessExecutor threadless = (ThreadlessExecutor) executor;
            // Wakes a waiter when the future is completed by a thread other than the waiter.
            responseFuture.whenComplete(new ResultListener<SyncResult>() {
                @Override
                public void completed(SyncResult result, Throwable throwable) {
                    threadless.notifyReturn();
                }
            });
        }
    }

    /**
     * In FUTURE mode the caller gets the context's future instead of a value. Otherwise this is
     * the value, or the exception wrapped in a UniException; a result still pending gives null.
     */
    @Override
    public Object recreate() throws UniException {
        Invocation invocation = this.invocation;
        if (invocation instanceof BaseInvocation
                && ((BaseInvocation) invocation).getInvokeMode() == InvokeMode.FUTURE) {
            return ServiceContext.getContext().getFuture();
        }
        return getAppResponse().recreate();
    }

    @Override
    public Object getValue() {
        return getAppResponse().getValue();
    }

    /**
     * Sets the value of the completed result, or completes a pending one with it.
     */
    @Override
    public void setValue(Object value) {
        ResultFuture<SyncResult> future = this.responseFuture;
        if (!future.isDone() && future.complete(new SyncResult(value))) {
            return;
        }
        getAppResponse().setValue(value);
    }

    @Override
    public Throwable getException() {
        return getAppResponse().getException();
    }

    /**
     * Sets the exception of the completed result, or completes a pending one with it.
     */
    @Override
    public void setException(Throwable t) {
        ResultFuture<SyncResult> future = this.responseFuture;
        if (!future.isDone() && future.complete(new SyncResult(t))) {
            return;
        }
        getAppResponse().setException(t);
    }

    @Override
    public boolean hasException() {
        return getAppResponse().hasException();
    }

    /**
     * Waits without a time limit.
     */
    @Override
    public Result get() throws UniException {
        return await(-1);
    }

    /**
     * Waits for the response. With a {@linkplain ThreadlessExecutor} the waiting thread runs the
     * queued tasks that complete the response.
     *
     * @throws UniException on timeout, interruption, or when the response future failed
     */
    @Override
    public Result get(int timeout, TimeUnit unit) throws UniException {
        return await(unit.toNanos(timeout < 0 ? 0 : timeout));
    }

    @Override
    public <R> ResultFuture<R> thenApply(ResultFunc<Result, ? extends R> fn) throws UniException {
        return responseFuture.thenApply(fn);
    }

    /**
     * @param nanos time limit, or below 0 for none
     */
    private Result await(long nanos) throws UniException {
        ResultFuture<SyncResult> future = this.responseFuture;
        long deadline = System.nanoTime() + nanos;
        try {
            ExecutorService executor = this.executor;
            if (executor instanceof ThreadlessExecutor) {
                ThreadlessExecutor threadless = (ThreadlessExecutor) executor;
                try {
                    while (!future.isDone()) {
                        long remaining = nanos < 0 ? Long.MAX_VALUE : deadline - System.nanoTime();
                        if (remaining <= 0) {
                            break;
                        }
                        threadless.waitAndDrain(remaining, TimeUnit.NANOSECONDS);
                    }
                } finally {
                    threadless.stopWaiting();
                }
            }
            if (nanos < 0) {
                return future.get();
            }
            return future.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new UniException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof UniException) {
                throw (UniException) cause;
            }
            throw new UniException(cause);
        } catch (TimeoutException | CancellationException e) {
            throw new UniException(e);
        }
    }

    /**
     * The SyncResult of the completed future. A failed future gives a SyncResult holding the
     * failure, and a pending one an empty SyncResult.
     */
    private SyncResult getAppResponse() {
        ResultFuture<SyncResult> future = this.responseFuture;
        if (future.isDone()) {
            try {
                SyncResult result = future.get();
                if (result != null) {
                    return result;
                }
            } catch (ExecutionException e) {
                return new SyncResult(e.getCause());
            } catch (Throwable t) {
                return new SyncResult(t);
            }
        }
        return new SyncResult();
    }
}
