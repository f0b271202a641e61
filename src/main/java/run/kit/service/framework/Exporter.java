package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * An exported service.
 *
 * @param <T> service type
 */
public interface Exporter<T> {

    /**
     * The invoker that serves the exported service.
     */
    Invoker<T> getInvoker();

    /**
     * Withdraw the service; its invoker is destroyed.
     */
    void unexport() throws UniException;
}
