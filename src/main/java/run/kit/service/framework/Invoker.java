package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * Calls one service of the given type; the {@linkplain Node} part gives its location.
 *
 * @param <T> service type
 */
public interface Invoker<T> extends Node {

    /**
     * The service interface this invoker calls.
     */
    Class<T> getServiceType();

    /**
     * Invoke the service.
     *
     * @param invocation the call: method, parameter types, arguments and attachments
     * @return the result; it may still be pending, see {@linkplain Result#get()}
     * @throws UniException if the call cannot be made
     */
    Result invoke(Invocation invocation) throws UniException;
}
