/*
 * Declares a handler that names its service type and runs a proxy call from a Method, type names
 * and arguments.
 */
package run.kit.service.framework;

import java.lang.reflect.Method;

import run.kit.common.UniException;

public interface ProxyHandler<T> {
    Class<T> getServiceType();
    Object invoke(T proxy, Method method, String[] parameterTypeNames, Object[] arguments) throws UniException;
}
