/*
 * Wraps an Invoker and forwards location, availability, destroy, service type and invoke to it
 * unchanged. It also keeps the ServiceConfig that exported it.
 */
package run.kit.service.config.invoker;

import run.kit.common.UniException;
import run.kit.service.config.ServiceConfig;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Result;

public class DelegateProviderMetaDataInvoker<T> implements Invoker<T> {

    protected    Invoker<T>    invoker;
    private      ServiceConfig<?>   metadata;

    /**
     * Neither argument is checked. A null invoker makes every forwarded call throw
     * NullPointerException.
     */
    public DelegateProviderMetaDataInvoker(Invoker<T> invoker,ServiceConfig<?> metadata) {
        this.invoker = invoker;
        this.metadata = metadata;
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
    public void destroy() throws UniException{
        invoker.destroy();
    }

    @Override
    public Class<T> getServiceType() {
        return invoker.getServiceType();
    }

    @Override
    public Result invoke(Invocation invocation) 
        throws UniException{
        // Exceptions from the wrapped invoker pass through unchanged.
        return invoker.invoke(invocation);
    }
}
