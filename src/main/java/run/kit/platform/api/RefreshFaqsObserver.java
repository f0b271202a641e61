/*
 * Callback type delivering a RefreshResult or an error through next.
 */
package run.kit.platform.api;

import run.kit.faq.service.model.RefreshResult;

public interface RefreshFaqsObserver extends APIObserver<RefreshResult> {
}
