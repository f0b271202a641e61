/*
 * Callback type for mobile unbind calls, delivering an UnbindResult or an error.
 */
package run.kit.platform.api;

import run.kit.user.service.model.UnbindResult;

public interface UnbindObserver extends APIObserver<UnbindResult> {
}
