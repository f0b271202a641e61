/*
 * Single-method callback that receives a long result together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;

public interface LongValueObserver {
    void next(long result, UniException exception);
}
