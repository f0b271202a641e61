package run.kit.service.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import run.kit.logging.Logger;

/**
 * A result that is completed once, with a value or a failure, and notifies its listeners then.
 * <p>
 * Listeners and functions run on the thread that completes the future, or at once on the
 * registering thread when it is already complete. Cancelling completes it with a
 * {@linkplain CancellationException}.
 *
 * @param <V> value type
 */
public class ResultFuture<V> implements Future<V> {
    private final Object lock = new Object();
    private boolean done;
    private V value;
    private Throwable cause;
    private List<ResultListener<? super V>> listeners;

    public ResultFuture() {
    }

    /**
     * A future already completed with the given value.
     */
    public static <U> ResultFuture<U> completedFuture(U value) {
        ResultFuture<U> future = new ResultFuture<>();
        future.complete(value);
        return future;
    }

    /**
     * @return false if the future was already complete; the value is then ignored
     */
    public boolean complete(V value) {
        return finish(value, null);
    }

    /**
     * @return false if the future was already complete; the failure is then ignored
     */
    public boolean completeExceptionally(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException();
        }
        return finish(null, throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return finish(null, new CancellationException()) || isCancelled();
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cause instanceof CancellationException;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (lock) {
            while (!done) {
                lock.wait();
            }
            return report();
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long nanos = unit.toNanos(timeout);
        synchronized (lock) {
            if (!done && nanos > 0) {
                long deadline = System.nanoTime() + nanos;
                while (!done && nanos > 0) {
                    TimeUnit.NANOSECONDS.timedWait(lock, nanos);
                    nanos = deadline - System.nanoTime();
                }
            }
            if (!done) {
                throw new TimeoutException();
            }
            return report();
        }
    }

    /**
     * Calls the listener with (value, null) or (null, failure) once the future completes. What the
     * listener throws is logged and otherwise ignored.
     */
    public void whenComplete(ResultListener<? super V> listener) {
        V value;
        Throwable cause;
        synchronized (lock) {
            if (!done) {
                if (listeners == null) {
                    listeners = new ArrayList<>(2);
                }
                listeners.add(listener);
                return;
            }
            value = this.value;
            cause = this.cause;
        }
        notifyListener(listener, value, cause);
    }

    /**
     * A new future completed with fn applied to this future's value. A failure of this future, or
     * what fn throws, fails the new one.
     */
    public <U> ResultFuture<U> thenApply(final ResultFunc<? super V, ? extends U> fn) {
        final ResultFuture<U> next = new ResultFuture<>();
        whenComplete(new ResultListener<V>() {
            @Override
            public void completed(V result, Throwable throwable) {
                if (throwable != null) {
                    next.completeExceptionally(throwable);
                    return;
                }
                try {
                    next.complete(fn.apply(result));
                } catch (Throwable t) {
                    next.completeExceptionally(t);
                }
            }
        });
        return next;
    }

    private boolean finish(V value, Throwable cause) {
        List<ResultListener<? super V>> listeners;
        synchronized (lock) {
            if (done) {
                return false;
            }
            this.value = value;
            this.cause = cause;
            this.done = true;
            listeners = this.listeners;
            this.listeners = null;
            lock.notifyAll();
        }
        if (listeners != null) {
            for (ResultListener<? super V> listener : listeners) {
                notifyListener(listener, value, cause);
            }
        }
        return true;
    }

    private V report() throws ExecutionException {
        Throwable cause = this.cause;
        if (cause == null) {
            return value;
        }
        if (cause instanceof CancellationException) {
            throw (CancellationException) cause;
        }
        throw new ExecutionException(cause);
    }

    private static <V> void notifyListener(ResultListener<? super V> listener, V value, Throwable cause) {
        try {
            listener.completed(value, cause);
        } catch (Throwable t) {
            Logger.warning(t);
        }
    }
}
