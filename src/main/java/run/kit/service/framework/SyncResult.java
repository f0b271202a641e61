package run.kit.service.framework;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;

/**
 * Synchronous invocation result.
 */
public class SyncResult extends Attachable implements Result {

    protected Object    value;
    protected Throwable exception;

    public SyncResult() {
        this.value = null;
        this.exception = null;
    }

    public SyncResult(Object value) {
        this.value = value;
        this.exception = null;
    }

    public SyncResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Get the service invocation result.
     * @return The value returned from the service invocation.
     * @see #getException()
     */
    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setException(Throwable exception) {
        this.exception = exception;
    }

    /**
     * Get the exception thrown by the service invocation.
     * @return The exception thrown from the service invocation.
     * @see #getValue()
     */
    @Override
    public Throwable getException() {
        return this.exception;
    }

    @Override
    public boolean hasException() {
        return null != this.exception;
    }

    /**
     * Return the value, or, if there was an exception thrown by the service, throw it wrapped in a
     * {@linkplain UniException}.
     * <p>
     * Before throwing, an exception without a stack trace gets an empty one.
     */
    @Override
    public Object recreate() throws UniException {
        // Copied to a local, so the check, the stack trace repair and the throw all use one
        // reference even if setException is called meanwhile.
        Throwable exception = this.exception;
        if (null == exception) {
            return this.value;
        }
        try {
            // get Throwable class
            String    throwableClassName = Throwable.class.getName();
            Class<?>  throwableClass = exception.getClass();
            // Walks up the superclass chain to Throwable itself, where the stackTrace field is
            // declared. Every exception class reaches Throwable, so the loop ends.
            while (! throwableClass.getName().equals(throwableClassName)) {
                throwableClass = throwableClass.getSuperclass();
            }
            // get stackTrace field
            Field stackTraceField = throwableClass
                    .getDeclaredField("stackTrace");
            // Can fail under the platform's module access rules. Such a failure lands in the catch
            // below, and the exception is still thrown unchanged.
            stackTraceField.setAccessible(true);
            if (null == stackTraceField.get(exception)) {// ensure to invoke the method getStackTrace() properly later
                exception.setStackTrace(new StackTraceElement[0]);
            }
        } catch (Exception e) {
            // here ignore all the exceptions
           /* in case :
            *       no stackTrace field
            *       no access
            *       setStackTrace(...) exception
            */
        }
        // Reached whether or not the repair succeeded, so a failed repair never hides the service
        // exception. It is always wrapped, even when it is already a UniException.
        throw new UniException(exception);
    }

    @Override
    public <R> ResultFuture<R> thenApply(ResultFunc<Result, ? extends R> func) throws UniException {
        // A synchronous result has nothing to wait for or chain; each of the future-style methods
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public Result get() throws UniException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Result get(int timeout, TimeUnit unit) throws UniException {
        throw new UnsupportedOperationException();
    }
}
