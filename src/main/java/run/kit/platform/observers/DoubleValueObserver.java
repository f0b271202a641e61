/*
 * Single-method callback that receives a double result together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;

public interface DoubleValueObserver {
    void next(double result, UniException exception);
}
