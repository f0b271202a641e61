/*
 * Server-side dispatcher that takes an Invocation naming an IngressService method and calls that
 * method on a real service. invoke checks the service, the invocation and the method name in turn.
 * It then selects the method by name, compares the argument count with
 * IngressServiceReflect.authorize$ and casts each argument to its declared type. Every failure is
 * a UniException carrying a message key.
 */
package run.kit.ingress.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;

public class IngressServiceWrapper extends ServiceWrapper<IngressService>
{
    public IngressServiceWrapper() throws UniException
    {
        super(IngressService.class);
    }

    @Override
    public String[] getMethodNames()
    {
        return IngressServiceReflect.methodNames;
    }

    @Override
    public Object invoke(IngressService service, Invocation invocation) throws UniException
    {
        if (service == null) {
            throw new UniException("args.proxy.null");
        }
        if (invocation == null) {
            throw new UniException("args.invocation.null");
        }
        String methodName = invocation.getMethodName();
        if (methodName == null) {
            throw new UniException("local.methodName.null");
        }
        if (methodName.isEmpty()) {
            throw new UniException("local.methodName.empty");
        }
        int count = invocation.getParamsCount();
        switch (methodName) {
            case IngressServiceReflect.$authorize: {
                // authorize needs exactly 2 arguments; a call with 3 fails here with
                // local.paramsCount.invalid.
                if (count != IngressServiceReflect.authorize$.length) {
                    throw new UniException("local.paramsCount.invalid");
                }
                Object instId = invocation.getArgAt(0);
                Object timestamp = invocation.getArgAt(1);
                // The Long cast unboxes to long, so a null timestamp argument fails with
                // NullPointerException when it is unboxed.
                return service.authorize((InstId) instId, (Long) timestamp);
            }
            default: {
                // An unknown name is appended to the key, as in local.methodName.invalid:foo.
                throw new UniException("local.methodName.invalid:" + methodName);
            }
        }
    }
}
