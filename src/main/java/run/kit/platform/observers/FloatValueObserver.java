/*
 * Single-method callback that receives a float result together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;

public interface FloatValueObserver {
    void next(float result, UniException exception);
}
