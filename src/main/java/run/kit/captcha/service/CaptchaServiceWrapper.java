/*
 * Server-side dispatcher that turns a framework Invocation back into a typed CaptchaService call.
 * It validates the proxy, the invocation and the method name, then checks the argument count for
 * the named method. It then reads the arguments by position, casts them, calls the target and
 * returns its result as Object.
 */
package run.kit.captcha.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;

public class CaptchaServiceWrapper extends ServiceWrapper<CaptchaService> {
    public CaptchaServiceWrapper() throws UniException {
        super(CaptchaService.class);
    }

    /**
     * Reports the names this wrapper can dispatch, the same array held in CaptchaServiceReflect.
     */
    @Override
    public String[] getMethodNames() {
        return CaptchaServiceReflect.methodNames;
    }

    @Override
    public Object invoke(CaptchaService proxy, Invocation invocation) throws UniException {
        // check arguments
        if (proxy == null) {
            throw new UniException("args.proxy.null");
        }
        if (invocation == null) {
            throw new UniException("args.invocation.null");
        }
        // get method name
        String methodName = invocation.getMethodName();
        if (methodName == null) {
            throw new UniException("local.methodName.null");
        }
        if (methodName.isEmpty()) {
            throw new UniException("local.methodName.empty");
        }
        // get parameter count
        int count = invocation.getParamsCount();

        Object retVal = null;
        switch (methodName) {
            case CaptchaServiceReflect.$sendCaptchaSMS:
                // sendCaptchaSMS takes exactly eight arguments; any other count is rejected before
                // any argument is read.
                if (count != 8) {
                    throw new UniException("local.paramsCount.invalid");
                }
                {
                    // Positions follow the proxy's argument array, from 0 for instId to 7 for
                    // sign. A value of the wrong runtime type fails its cast with
                    // ClassCastException, not UniException.
                    Object instId = invocation.getArgAt(0);
                    Object gwAuthId = invocation.getArgAt(1);
                    Object subtype = invocation.getArgAt(2);
                    Object mobile = invocation.getArgAt(3);
                    Object region = invocation.getArgAt(4);
                    Object lang = invocation.getArgAt(5);
                    Object timestamp = invocation.getArgAt(6);
                    Object sign = invocation.getArgAt(7);
                    // Unboxing the Long cast for timestamp throws NullPointerException if that
                    // argument is null.
                    retVal = proxy.sendCaptchaSMS((InstId) instId, (GatewayAuthId) gwAuthId,
                            (String) subtype, (String) mobile, (String) region, (String) lang,
                            (Long) timestamp, (String) sign);
                }
                break;
            // Unknown names fail with the name appended, e.g. "local.methodName.invalid:foo".
            default:
                throw new UniException("local.methodName.invalid" + ":"
                        + methodName);
        }
        return retVal;
    }
}
