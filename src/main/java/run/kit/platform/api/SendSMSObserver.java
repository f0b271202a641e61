/*
 * Callback type for sending captcha SMS, delivering a SendResult or an error.
 */
package run.kit.platform.api;

import run.kit.captcha.service.model.SendResult;

public interface SendSMSObserver extends APIObserver<SendResult> {
}
