/*
 * Client-side IngressService that turns each authorize call into a reflective invocation and
 * passes it to the ProxyHandler.
 */
package run.kit.ingress.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.ingress.service.model.IngressResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

public class IngressServiceProxy extends ServiceProxy<IngressService> implements IngressService
{
    public IngressServiceProxy(ProxyHandler<IngressService> handler) throws UniException
    {
        super(handler);
    }

    @Override
    public IngressResult authorize(InstId instId, long timestamp) throws UniException
    {
        // Arguments follow the order of IngressServiceReflect.authorize$; the long timestamp is
        // boxed to Long, and IngressServiceWrapper casts it back.
        Object[] args = new Object[]{ instId, timestamp };
        return (IngressResult) this.handler.invoke(this, IngressServiceReflect.authorize, IngressServiceReflect.authorize$, args);
    }
}
