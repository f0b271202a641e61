/*
 * Holds the client-side settings for a remote service reference: interface type, service name,
 * location and protocol. Setting the type also fills in the service name. The name comes from the
 * ServiceManager mapping when one exists, or from the interface's class name.
 */
package run.kit.service.config;

import run.kit.common.UniException;
import run.kit.service.framework.ServiceManager;
import run.kit.utils.StringUtils;

public abstract class ReferenceConfigBase<T>  extends AbstractReferenceConfig {

    protected Class<T> serviceType = null;
    protected String serviceName = "";
    protected String client = "";
    protected String location = "";
    protected String protocol = "";

    public void setServiceType(Class<T> serviceType) throws UniException{
        // A null type clears only the type and leaves the current serviceName as it is.
        if(serviceType == null){
            this.serviceType = null;
            return;
        }
        // Only interfaces are accepted, so any concrete or abstract class is rejected before any
        // field changes.
        if(!serviceType.isInterface())
            throw new UniException("args.serviceType.invalid");
        this.serviceType  = serviceType;
        String mCode = ServiceManager.getServiceTypeMapping(serviceType);
        // For example, an interface with no mapping gets its fully qualified class name as its
        // service name.
        this.serviceName = StringUtils.isNullOrEmpty(mCode) ? serviceType.getName():mCode;
    }

    public Class<T> getServiceType() {
        return serviceType;
    }

    public void setServiceName(String serviceName) throws UniException{
        if(serviceName == null){
            this.serviceName = null;
            return;
        }
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
