/*
 * Callback contract for asynchronous calls: next receives a result or a UniException, and KitAPI's
 * error path passes a null result.
 */
package run.kit.platform.api;

import run.kit.common.UniException;

public interface APIObserver<T> {
	void next(T t, UniException e);
}
