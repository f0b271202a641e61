/*
 * Single-method callback that receives a LoginByTPAResult together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;
import run.kit.platform.model.LoginByTPAResult;

public interface LoginByTPAObserver {
    void next(LoginByTPAResult result, UniException exception);
}
