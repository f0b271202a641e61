/*
 * Callback interface that receives the SendResult of a captcha SMS send.
 */
package run.kit.android.platform.tasks;

import run.kit.captcha.service.model.SendResult;

public interface SendCaptchaSMSObserver
{
    public abstract void onSendCaptchaSMS(SendResult result);
}
