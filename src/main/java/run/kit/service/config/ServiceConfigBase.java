/*
 * Provider-side service settings: service name, interface type, implementation object, path and a
 * default ProviderConfig. getServiceType can resolve the type lazily from serviceName and caches
 * it. getContextPath puts a protocol or provider path prefix in front of the service path.
 */
package run.kit.service.config;

import run.kit.common.UniException;
import run.kit.utils.StringUtils;

public class ServiceConfigBase<T>  extends AbstractServiceConfig {

    protected    String              serviceName  = "";
    protected    Class<T>            serviceType  = null;
    protected    T                   ref          = null;
    protected    String              path         = null;
    protected    ProviderConfig      provider     = null;
    protected    String              providerIds  = null;
    
    public void setServiceName(String serviceName) 
        throws UniException{
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceType(Class<T> serviceType) 
        throws UniException{
        // Null is allowed and clears the type. A non-null value must be an interface.
        if(serviceType!= null &&!serviceType.isInterface())
            throw new UniException("args.serviceType.invalid");
        this.serviceType  = serviceType;
    }

    @SuppressWarnings("unchecked")
    public Class<T> getServiceType() throws UniException{
        // The type is loaded by name through the thread's context class loader, then initialized
        // and cached in the field. Later calls return it directly. A name with no matching class
        // becomes a UniException.
        Class<T> _serviceType = serviceType;
        if(_serviceType!=null)
            return _serviceType;
        String _serviceName = this.serviceName;
        // With neither a type nor a name set, the result is null rather than an error.
        if(StringUtils.isNullOrEmpty(_serviceName))
            return null;
        try {
            this.serviceType = _serviceType = (Class<T>)Class.forName(_serviceName,true,Thread.currentThread().getContextClassLoader());
        }catch(ClassNotFoundException cnfe) {
            throw new UniException(cnfe);
        }
        return _serviceType;
    }

    public void setRef(T ref) {
        this.ref = ref;
    }

    public T getRef() {
        return this.ref;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setProvider(ProviderConfig provider) {
        this.provider = provider;
    }

    public ProviderConfig getProvider() {
        return this.provider;
    }

    public void setProviderIds(String providerIds) {
        this.providerIds = providerIds;
    }

    public String getProviderIds() {
        return this.providerIds;
    }

    public String getContextPath(ProtocolConfig config){

        String protocolPath = null;
        if(config!=null){
            protocolPath = config.getPath();
        }
        ProviderConfig provider = this.provider;
        // The provider's path is used only when the protocol config gives none.
        if(provider!=null && StringUtils.isNullOrEmpty(protocolPath))
            protocolPath = provider.getPath();

        String path = this.path;

        // For example, prefix "api" with path "com.x.Foo" gives "api/com.x.Foo". With no prefix
        // the path itself is returned, and it may be null.
        return StringUtils.isNullOrEmpty(protocolPath) ? path : protocolPath+"/"+path;
    }

    public void checkRef()throws UniException{
        T ref = this.ref;
        if(ref == null)
            throw new UniException("fields.ref.null");
        Class<T> serviceType =  this.serviceType;
        if(serviceType == null)
            throw new UniException("fields.serviceType.null");
        // Checked against the interface type, so the implementation must actually implement it.
        if(!serviceType.isInstance(ref)){
            throw new UniException("fields.ref.invalid");
        }
    }
}
