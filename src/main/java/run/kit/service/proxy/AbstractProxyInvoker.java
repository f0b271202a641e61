/*
 * Adapts a service object to the Invoker contract. Subclasses perform the actual call through
 * invoke(proxy, invocation), and this class turns the returned value into a Result. The value is
 * first normalised to a ResultFuture, then waited on, then packed into an already completed
 * AsyncResult, so callers always receive a finished result. isAvailable is always true, and
 * destroy does nothing.
 */
package run.kit.service.proxy;

import run.kit.common.UniException;
import run.kit.service.framework.AsyncContextImpl;
import run.kit.service.framework.AsyncResult;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Result;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ServiceContext;
import run.kit.service.framework.SyncResult;

/**
 * 服务引用实现, 基于代理实现对服务接口调用
 * 
 */
public abstract class AbstractProxyInvoker<T> implements Invoker<T> {

	protected T				proxy;
	protected Class<T>		serviceType;
	protected Location	location;

	public AbstractProxyInvoker(T proxy, Class<T> serviceType, Location location) {
		this.proxy = proxy;
		this.serviceType = serviceType;
		this.location = location;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public Class<T> getServiceType() {
		return this.serviceType;
	}

	@Override
	public Result invoke(Invocation invocation) throws UniException {
		if (invocation == null) {
			throw new UniException("args.invocation.null");
		}

		AsyncResult asyncResult;
		try {
			Object obj = invoke(proxy, invocation);
			ResultFuture future = wrapWithFuture(obj);
			SyncResult syncResult = new SyncResult();
			try {
				// get blocks until an asynchronous result completes. Any throwable, including one
				// thrown by the service itself, is stored in the SyncResult rather than
				// propagated.
				Object value = future.get();
				syncResult.setValue(value);
			} catch (Throwable e) {
				syncResult.setException(e);
			}
			asyncResult = new AsyncResult(invocation, ResultFuture.completedFuture(syncResult));
		} catch (UniException e) {
			asyncResult = AsyncResult.newDefault(e, invocation);
		}
		return asyncResult;
	}

	public T getProxy() {
		return proxy;
	}

	@Override
	public void destroy() throws UniException {
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	private ResultFuture wrapWithFuture(Object value) {
		ServiceContext serviceContext = ServiceContext.getContext();
		// If the call started async mode on the service context, that context's future is used and
		// the returned value is ignored. A returned ResultFuture is used as is, and any other
		// value, null included, is wrapped as already completed.
		if (serviceContext.isAsyncStarted()) {
			AsyncContextImpl asyncContext = (AsyncContextImpl) serviceContext.getAsyncContext();
			return asyncContext.getFuture();
		} else if (value instanceof ResultFuture) {
			return (ResultFuture) value;
		} else {
			return ResultFuture.completedFuture(value);
		}
	}

	protected abstract Object invoke(T proxy, Invocation invocation)
			throws UniException;
}
