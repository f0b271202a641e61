/*
 * Callback type for login calls, delivering a LoginResult or an error.
 */
package run.kit.platform.api;

import run.kit.user.service.model.LoginResult;

public interface LoginObserver extends APIObserver<LoginResult> {
}
