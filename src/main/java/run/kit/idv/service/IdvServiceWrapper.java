/*
 * Server-side dispatcher for IdvService: it reports the callable names from IdvServiceReflect and
 * turns an Invocation into a direct call on the given IdvService implementation. invoke rejects a
 * null proxy, a null invocation, or a null or empty method name, then selects a branch by name. It
 * checks the parameter count and that each declared type is assignable to String, and casts the
 * arguments before calling. Each failure is raised as a UniException carrying a dotted message
 * key.
 */
package run.kit.idv.service;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.framework.ServiceWrapper;

public class IdvServiceWrapper extends ServiceWrapper<IdvService> {

    protected IdvServiceWrapper() throws UniException {
        super(IdvService.class);
    }

    @Override
    public String[] getMethodNames() {
        return IdvServiceReflect.methodNames;
    }

    @Override
    public Object invoke(IdvService proxy, Invocation invocation) throws UniException {
        if (proxy == null) {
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
        Object ret;
        int paramsCount = invocation.getParamsCount();
        // The case labels are the same constants listed by getMethodNames, so adding a method
        // means updating both IdvServiceReflect and this switch.
        switch (methodName) {
            case IdvServiceReflect.$queryIdv:
                if (paramsCount == 0) {
                    ret = proxy.queryIdv();
                } else {
                    throw new UniException("local.paramsCount.invalid");
                }
                break;
            case IdvServiceReflect.$verifyIdv:
                if (paramsCount == 7) {
                    // Each of the seven declared parameter types is checked before any argument is
                    // read, so a mismatch fails before proxy.verifyIdv runs.
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(0));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(1));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(2));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(3));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(4));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(5));
                    ServiceUtils.checkAssignableFrom(String.class, invocation.getParamTypeAt(6));
                    Object arg1 = invocation.getArgAt(0);
                    Object arg2 = invocation.getArgAt(1);
                    Object arg3 = invocation.getArgAt(2);
                    Object arg4 = invocation.getArgAt(3);
                    Object arg5 = invocation.getArgAt(4);
                    Object arg6 = invocation.getArgAt(5);
                    Object arg7 = invocation.getArgAt(6);
                    // The String casts rely on the type checks above; argument positions follow
                    // the same order in which IdvServiceProxy sends them.
                    ret = proxy.verifyIdv((String) arg1, (String) arg2, (String) arg3,
                            (String) arg4, (String) arg5, (String) arg6, (String) arg7);
                } else {
                    throw new UniException("local.paramsCount.invalid");
                }
                break;
            default:
                // Unknown names carry the name in the message, for example
                // local.methodName.invalid:foo.
                throw new UniException("local.methodName.invalid:" + methodName);
        }
        return ret;
    }

}
