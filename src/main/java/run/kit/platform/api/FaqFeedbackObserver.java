/*
 * Callback type for FAQ resolved or unsolved feedback, delivering a FeedbackResult or an error.
 */
package run.kit.platform.api;

import run.kit.faq.service.model.FeedbackResult;

public interface FaqFeedbackObserver extends APIObserver<FeedbackResult> {
}
