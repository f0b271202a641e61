/*
 * Single-method callback that receives an int result together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;

public interface IntValueObserver {
    void next(int result, UniException exception);
}
