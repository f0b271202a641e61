package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * Service wrapper.
 * <h3>Generation</h3>
 * Wrappers invoke a service statically for a given {@linkplain Invocation}.
 * <p>
 * The wrapper's full class name is the service interface name followed by "Wrapper":
 * &lt;service interface name&gt;Wrapper.
 * 
 * @param <T> The service type.
 */
public abstract class ServiceWrapper<T> {

    /**
     * Protected and not final, so subclasses can replace it; ServiceManager re-checks it when
     * registering or unregistering a wrapper.
     */
    protected Class<T> serviceType;

    /**
     * Rejects null and non-interface types, so a newly built wrapper always reports an interface
     * from getServiceType() until a subclass changes the field.
     */
    public ServiceWrapper(Class<T> serviceType) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        this.serviceType = serviceType;
    }

    /**
     * Get the wrapper's {@linkplain ServiceType}.
     */
    public Class<T> getServiceType() {
        return this.serviceType;
    }

    /**
     * Get all method names of the service.
     * 
     * @return The method names of the service.
     */
    public abstract String[] getMethodNames();

    /**
     * Invoke the service with the given {@linkplain Invocation}.
     * 
     * @param serviceImpl The service instance.
     * @param invocation The {@linkplain Invocation}.
     * @return The returned object of the invocation.
     * @throws UniException If the invocation fails.
     */
    public abstract Object invoke(T serviceImpl, Invocation invocation) throws UniException;
}
