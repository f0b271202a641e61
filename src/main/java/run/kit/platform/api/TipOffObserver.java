/*
 * Callback type for tip-off submissions, delivering a TipOffResult or an error.
 */
package run.kit.platform.api;

import run.kit.feedback.service.model.TipOffResult;

public interface TipOffObserver extends APIObserver<TipOffResult> {
}
