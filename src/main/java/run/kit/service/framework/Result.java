/*
 * Declares a serializable call result that extends Attachments, holding a value or a Throwable,
 * with get that blocks with or without a time limit, recreate, and thenApply chaining into a
 * ResultFuture.
 */
package run.kit.service.framework;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;

public interface Result extends Attachments, Serializable {
    Object recreate() throws UniException;

    Object getValue();

    void setValue(Object value);

    Throwable getException();

    void setException(Throwable t);

    boolean hasException();

    Result get() throws UniException;

    Result get(int timeout, TimeUnit unit) throws UniException;

    <R> ResultFuture<R> thenApply(ResultFunc<Result, ? extends R> fn) throws UniException;
}
