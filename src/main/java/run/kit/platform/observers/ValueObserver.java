/*
 * Generic single-method callback that receives a result of type T together with a UniException
 * parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;

public interface ValueObserver<T> {
    void next(T result, UniException exception);
}
