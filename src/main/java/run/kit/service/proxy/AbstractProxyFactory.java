/*
 * Validates the invoker and hands proxy creation to the subclass hook. The proxy interface is
 * always the invoker's own service type.
 */
package run.kit.service.proxy;

import java.util.HashSet;
import java.util.Set;

import run.kit.common.UniException;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.ProxyFactory;

/**
 * 代理工程封装, 提供了创建代理对象的模版方法.
 * 
 */
public abstract class AbstractProxyFactory implements ProxyFactory {

	@Override
	public <T> T getProxy(Invoker<T> invoker, boolean generic)
			throws UniException {
		if (invoker == null) {
			throw new UniException("args.invoker.null");
		}
		Set<Class<?>> interfaces = new HashSet<Class<?>>();
		return getProxy(invoker, invoker.getServiceType());
	}

	protected abstract <T> T getProxy(Invoker<T> invoker, Class<T> type)
			throws UniException;
}
