/*
 * Callback that receives a ReferenceConfig for service type T, or the error from looking it up.
 */
package run.kit.platform.api;

import run.kit.service.config.ReferenceConfig;

public interface GetReferenceObserver<T> extends APIObserver<ReferenceConfig<T>> {
}
