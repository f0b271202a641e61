/*
 * Carries out an Invocation on a PropsService: it checks the service, the invocation and its
 * method name, then switches on the name. Any name without a case throws UniException.
 */
package run.kit.props.service;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.framework.ServiceWrapper;

public class PropsServiceWrapper extends ServiceWrapper<PropsService> {
  
  protected PropsServiceWrapper() throws UniException {
    super(PropsService.class);
  }

  @Override
  public String[] getMethodNames() {
    return PropsServiceReflect.methodNames;
  }

  @Override
  public Object invoke(PropsService service, Invocation invocation) throws UniException {
    if (service == null) {
      throw new UniException("args.proxy.null");
    }
    
    if (invocation == null) {
      throw new UniException("args.invocation.null");
    }
    
    // Null and empty names are rejected separately, so each gets its own error key.
    String methodName = invocation.getMethodName();
    if (methodName == null) {
      throw new UniException("local.methodName.null");
    }
    
    if (methodName.isEmpty()) {
      throw new UniException("local.methodName.empty");
    }
    
    int paramsCount = invocation.getParamsCount();
    
    switch (methodName) {
      case PropsServiceReflect.$syncProps: {
        if (paramsCount != 1) {
          throw new UniException("local.paramsCount.invalid");
        }
        // The declared type is checked against long before the argument is cast to Long and
        // unboxed; a null argument would throw NullPointerException at the unboxing.
        Class<?> paramType = invocation.getParamTypeAt(0);
        ServiceUtils.checkAssignableFrom(long.class, paramType);
        return service.syncProps((Long)invocation.getArgAt(0));
      }
      default:
        throw new UniException("local.methodName.invalid:" + methodName);
    }
  }
  
}
