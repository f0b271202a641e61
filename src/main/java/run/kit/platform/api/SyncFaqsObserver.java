/*
 * Callback type for FAQ synchronisation, delivering a SyncResult or an error.
 */
package run.kit.platform.api;

import run.kit.faq.service.model.SyncResult;

public interface SyncFaqsObserver extends APIObserver<SyncResult> {
}
