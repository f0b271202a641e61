/*
 * Wraps another invoker to make SYNC calls blocking, and forwards location, availability, destroy
 * and service type unchanged. invoke first runs the inner invoker. For the SYNC mode recorded on
 * the invocation it then waits on the returned result, and it returns that same result object in
 * every mode.
 */
package run.kit.service.protocol;

import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.InvokeMode;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Result;

public class AsyncToSyncInvoker<T> implements Invoker<T> {
  private final Invoker<T> invoker;

  public AsyncToSyncInvoker(Invoker<T> invoker) {
    this.invoker = invoker;
  }

  @Override
  public Location getLocation() {
    return invoker.getLocation();
  }

  @Override
  public boolean isAvailable() {
    return invoker.isAvailable();
  }

  @Override
  public void destroy() throws UniException {
    invoker.destroy();
  }

  @Override
  public Class<T> getServiceType() {
    return invoker.getServiceType();
  }

  @Override
  public Result invoke(Invocation invocation) throws UniException {
    if (invocation == null) {
      throw new UniException("args.invocation.null");
    }

    Result asyncResult = invoker.invoke(invocation);

    // The mode is read after the inner call, because AbstractInvoker.invoke is what stores it on
    // the invocation.
    InvokeMode invokeMode = ((BaseInvocation) invocation).getInvokeMode();
    try {
      switch (invokeMode) {
        case SYNC:
          // Waits up to Integer.MAX_VALUE milliseconds, about 24.8 days. The value from get is
          // discarded and the waited-on result itself is returned.
          asyncResult.get(Integer.MAX_VALUE, TimeUnit.MILLISECONDS);
          break;
        default:
          break;
      }
    } catch (UniException e) {
      throw e;
    }

    return asyncResult;
  }

  public Invoker<T> getInvoker() {
    return invoker;
  }
}
