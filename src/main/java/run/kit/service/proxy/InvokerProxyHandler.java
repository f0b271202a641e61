/*
 * Turns a call on a generated proxy into a BaseInvocation for the wrapped invoker and returns the
 * recreated Result. Methods declared by Object, and toString, hashCode or equals matched by name
 * and parameter count, are answered locally by the invoker. All other calls get a service key from
 * ServiceManager's type mapping, falling back to the interface's class name.
 */
package run.kit.service.proxy;

import java.lang.reflect.Method;

import run.kit.common.UniException;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.Result;
import run.kit.service.framework.ServiceManager;
import run.kit.utils.StringUtils;

/**
 * 服务调用者代理处理器, 将服务调用者包装成代理.
 * 
 */
public class InvokerProxyHandler<T> implements ProxyHandler<T> {

	private static final String	EQUALS		= "equals";
	private static final String	HASH_CODE	= "hashCode";
	private static final String	TO_STRING	= "toString";

	private Invoker<T>			invoker;

	public InvokerProxyHandler(Invoker<T> invoker) throws UniException {
		if (invoker == null) {
			throw new UniException("args.invoker.null");
		}
		this.invoker = invoker;
	}

	@Override
	public Class<T> getServiceType() {
		return invoker.getServiceType();
	}

	@Override
	public Object invoke(T proxy, Method method, String[] argumentNames,
			Object[] arguments) throws UniException {
		if (proxy == null) {
			throw new UniException("args.proxy.null");
		}
		if (method == null) {
			throw new UniException("args.method.null");
		}

		Invoker<T> invoker = this.invoker;
		Class<?> declaringClass = method.getDeclaringClass();
		// Object methods are invoked reflectively on the invoker, not the proxy, and any failure
		// is wrapped in UniException.
		if (Object.class == declaringClass) {
			try {
				return method.invoke(invoker, arguments);
			} catch (Throwable e) {
				throw new UniException(e);
			}
		}

		String methodName = method.getName();
		Class<?> returnType = method.getReturnType();
		Class<?>[] parameterTypes = method.getParameterTypes();
		// This catches toString, hashCode and equals when the service interface redeclares them,
		// since their declaring class is then the interface rather than Object. equals matches
		// with one parameter of any type.
		if (parameterTypes.length == 0) {
			if (TO_STRING.equals(methodName)) {
				return invoker.toString();
			} else if (HASH_CODE.equals(methodName)) {
				return invoker.hashCode();
			}
		} else if (parameterTypes.length == 1 && EQUALS.equals(methodName)) {
			return invoker.equals(arguments[0]);
		}

		Class<T> serviceType = invoker.getServiceType();
		String serviceKey = ServiceManager.getServiceTypeMapping(serviceType);
		// A null or empty mapping falls back to the fully qualified interface name.
		serviceKey = StringUtils.isNullOrEmpty(serviceKey) ? serviceType.getName() : serviceKey;

		BaseInvocation invocation = new BaseInvocation(serviceKey, methodName,
				returnType, parameterTypes, argumentNames, arguments, null);
		Result result = invoker.invoke(invocation);
		// recreate turns the Result into the value handed back to the proxy's caller.
		return result.recreate();
	}

	public Invoker<T> getInvoker() {
		return invoker;
	}
}
