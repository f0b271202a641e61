package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * One service call: the method, its parameter types, names and arguments, and the attachments
 * that travel with it.
 */
public interface Invocation extends Attachments {

    /**
     * The invoker handling this call, or null before one takes it.
     */
    Invoker<?> getInvoker();

    String getServiceName();

    String getMethodName();

    Class<?> getReturnType();

    int getParamsCount();

    /**
     * @throws UniException if the index is out of range
     */
    Class<?> getParamTypeAt(int index) throws UniException;

    /**
     * @throws UniException if the index is out of range
     */
    String getParamNameAt(int index) throws UniException;

    /**
     * @throws UniException if the index is out of range
     */
    Object getArgAt(int index) throws UniException;
}
