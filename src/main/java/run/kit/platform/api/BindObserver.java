/*
 * Callback type for mobile bind calls, delivering a BindResult or an error.
 */
package run.kit.platform.api;

import run.kit.user.service.model.BindResult;

public interface BindObserver extends APIObserver<BindResult> {
}
