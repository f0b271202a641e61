/*
 * Single-method callback that receives a PurchaseResult together with a UniException parameter.
 */
package run.kit.platform.observers;

import run.kit.common.UniException;
import run.kit.purchase.service.model.PurchaseResult;

public interface PurchaseObserver {
    void next(PurchaseResult result, UniException exception);
}
