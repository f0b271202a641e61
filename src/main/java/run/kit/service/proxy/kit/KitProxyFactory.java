/*
 * Builds both directions. getInvoker wraps a service object in a WrapperProxyInvoker using
 * ServiceManager's wrapper for its type. getProxy creates a proxy of the service interface whose
 * calls flow through InvokerProxyHandler to the invoker. Each null argument raises a UniException
 * with its own message key.
 */
package run.kit.service.proxy.kit;

import run.kit.common.UniException;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.ServiceManager;
import run.kit.service.framework.ServiceWrapper;
import run.kit.service.proxy.AbstractProxyFactory;
import run.kit.service.proxy.InvokerProxyHandler;
import run.kit.service.proxy.WrapperProxyInvoker;

/**
 * KIT 代理工厂. 生成基于KIT的代理类.
 * 
 */
public class KitProxyFactory extends AbstractProxyFactory {

	@Override
	public <T> Invoker<T> getInvoker(T proxy, Class<T> type, Location location)
			throws UniException {
		if (proxy == null) {
			throw new UniException("args.proxy.null");
		}
		if (type == null) {
			throw new UniException("args.serviceType.null");
		}
		if (location == null) {
			throw new UniException("args.location.null");
		}

		// The wrapper is obtained per service type from ServiceManager, not per service object.
		ServiceWrapper<T> wrapper = ServiceManager
				.getOrNewWrapper(type);
		return new WrapperProxyInvoker<T>(proxy, type, location, wrapper);
	}

	@Override
	protected <T> T getProxy(Invoker<T> invoker, Class<T> type)
			throws UniException {
		if (invoker == null) {
			throw new UniException("args.invoker.null");
		}
		if (type == null) {
			throw new UniException("args.serviceType.null");
		}

		InvokerProxyHandler<T> invocationHandler = new InvokerProxyHandler<T>(invoker);
		// The cast is unchecked; the object ServiceManager creates is expected to implement type.
		return (T) ServiceManager.newProxy(type, invocationHandler);
	}
}
