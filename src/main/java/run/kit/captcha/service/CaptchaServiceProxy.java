package run.kit.captcha.service;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

public class CaptchaServiceProxy extends ServiceProxy<CaptchaService> implements CaptchaService {
    public CaptchaServiceProxy(ProxyHandler<CaptchaService> handler) throws UniException {
        super(handler);
    }

    @Override
    public SendResult sendCaptchaSMS(
        InstId instId, GatewayAuthId gwAuthId,
        String subtype, String mobile, String region, String lang,
        long timestamp, String sign) throws UniException {
        // This order must match CaptchaServiceReflect.sendCaptchaSMS$ and the indexes that
        // CaptchaServiceWrapper reads; timestamp is autoboxed to Long here.
        Object[] args = { instId, gwAuthId, subtype, mobile, region, lang, timestamp, sign };
        return (SendResult) this.handler.invoke(this, CaptchaServiceReflect.sendCaptchaSMS,
                CaptchaServiceReflect.sendCaptchaSMS$, args);
    }
}
