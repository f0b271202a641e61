/*
 * Callback type for mobile registration, delivering a RegisterResult or an error.
 */
package run.kit.platform.api;

import run.kit.user.service.model.RegisterResult;

public interface RegisterObserver extends APIObserver<RegisterResult> {
}
