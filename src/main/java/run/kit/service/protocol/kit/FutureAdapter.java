/*
 * Exposes a future of SyncResult as a future of its plain value. The constructor registers the
 * adapter as a completion listener on the wrapped future, and completed() then finishes the
 * adapter with the value or an exception. Cancellation and the done state are read from the
 * wrapped future, while get waits on the adapter's own completion.
 */
package run.kit.service.protocol.kit;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import run.kit.common.UniException;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ResultListener;
import run.kit.service.framework.SyncResult;

/**
 * 将同步结果适配为异步结果
 * 
 */
public class FutureAdapter<V> extends ResultFuture<V> implements ResultListener<SyncResult> {
    /// 请求响应结果异步Future
    private ResultFuture<SyncResult> responseFuture;

    public FutureAdapter(ResultFuture<SyncResult> responseFuture) {
        this.responseFuture = responseFuture;
        responseFuture.whenComplete(this);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return responseFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return responseFuture.isCancelled();
    }

    @Override
    public boolean isDone() {
        return responseFuture.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return super.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return super.get(timeout, unit);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void completed(SyncResult result, Throwable throwable) throws Throwable {
        // A listener error, a null result, or an exception carried inside the result each complete
        // the adapter exceptionally. Only otherwise is the value cast, unchecked, to V.
        if (null != throwable) {
            completeExceptionally(throwable);
        } else if (null == result) {
            completeExceptionally(new UniException("args.result.null"));
        } else {
            final Throwable cause = result.getException();
            if (null != cause) {
                completeExceptionally(cause);
            } else {
                complete((V)result.getValue());
            }
        }
    }
}
