package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * Service proxy.
 * 
 * <p>
 * <b>WARNING</b>: Generated subclasses' public constructor must take only one parameter:
 * {@linkplain ProxyHandler}.
 */
public abstract class ServiceProxy<T> {

    /**
     * The {@linkplain ProxyHandler}.
     */
    protected final ProxyHandler<T> handler;

    /**
     * Generated proxies pass their handler through this constructor. A null handler fails here
     * with UniException before the field is set.
     */
    public ServiceProxy(ProxyHandler<T> handler) throws UniException { 
        if (null == handler) {
            throw new UniException("args.handler.null");
        }
        this.handler = handler;
    }
    
    public ProxyHandler<T> getHandler(){
        return this.handler;
    }
}
