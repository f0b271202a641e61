/*
 * Declares the one operation for sending an SMS captcha; the proxy and wrapper classes route calls
 * to it by name and by an eight-position argument order.
 */
package run.kit.captcha.service;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;

public interface CaptchaService {
    public SendResult sendCaptchaSMS(InstId instId, GatewayAuthId gwAuthId, String subtype,
            String mobile, String region, String lang,
            long timestamp, String sign) throws UniException;
}
