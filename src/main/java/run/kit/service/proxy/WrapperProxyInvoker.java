/*
 * An invoker that passes each call to a ServiceWrapper, which performs the call on the target
 * object. Future handling and Result building stay in AbstractProxyInvoker.
 */
package run.kit.service.proxy;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Location;
import run.kit.service.framework.ServiceWrapper;

/**
 * 封装服务代理, 通过封装对象实现服务调用
 * 
 */
public class WrapperProxyInvoker<T> extends AbstractProxyInvoker<T> {

	private final ServiceWrapper<T> wrapper;

	public WrapperProxyInvoker(T proxy, Class<T> serviceType, Location location, ServiceWrapper<T> wrapper) {
		super(proxy, serviceType, location);
		this.wrapper = wrapper;
	}

	@Override
	protected Object invoke(T proxy, Invocation invocation)
			throws UniException {
		// The proxy argument is the target object stored by the superclass constructor.
		return wrapper.invoke(proxy, invocation);
	}

	public ServiceWrapper<T> getWrapper() {
		return wrapper;
	}
}
