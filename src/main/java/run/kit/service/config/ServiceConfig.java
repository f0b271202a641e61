/*
 * Publishes a service implementation through every configured protocol. export checks that ref
 * implements the service interface, then doExport works out the path. doExportForProtocol then
 * builds one Location per protocol config, with provider parameters for methods, revision and bind
 * host and port. Based on the location's scope, it exports a loopback invoker, a remote invoker
 * wrapped in DelegateProviderMetaDataInvoker, both, or neither. Every Exporter goes into one
 * shared list that unexport tears down. The exported and unexported flags make the lifecycle
 * one-way: after unexport, export throws.
 */
package run.kit.service.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;
import run.kit.service.config.invoker.DelegateProviderMetaDataInvoker;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationBuilder;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProxyFactory;
import run.kit.service.framework.ServiceManager;
import run.kit.utils.ArrayUtils;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

public class ServiceConfig<T> extends ServiceConfigBase<T>{
    
    private static final Protocol PROTOCOL;
    private static final ProxyFactory PROXY_FACTORY;

    static {
        Protocol protocol;
        try {
            protocol = Extensions.getExtensions(Protocol.class).getAdaptiveExtension();
        }catch(UniException ue) {
            throw new RuntimeException(ue);
        }
        ProxyFactory proxyFactory;
        try {
            proxyFactory=Extensions.getExtensions(ProxyFactory.class).getAdaptiveExtension();
        }catch(UniException ue) {
            throw new RuntimeException(ue);
        }
        PROTOCOL = protocol;
        PROXY_FACTORY = proxyFactory;
    }

    private volatile boolean generic;

    /**
     * Transient and volatile, so these lifecycle flags are left out of serialization and can be
     * read without the lock.
     */
    private transient volatile boolean exported = false;
    private transient volatile boolean unexported = false;

    /**
     * Holds local and remote exporters alike. It is only changed under the instance lock, by
     * export and unexport.
     */
    private final List<Exporter<T>> exporters = new ArrayList<Exporter<T>>();


    public boolean isExported() {
        return exported;
    }

    public boolean isUnexported() {
        return unexported;
    }

    public synchronized void export() throws UniException {
        if(!shouldExport()) 
            return;

        checkRef();
        doExport();
    }

    public synchronized void unexport() {
        // Does nothing if export never ran or unexport already ran. Note that exported stays true
        // afterwards.
        if(!exported) 
            return;
        if(unexported) 
            return;

        List<Exporter<T>> exporters = this.exporters;
        int size = exporters.size();
        if(size > 0) {
            for(int i=0;i < size;i++) {
                Exporter<T> exporter = exporters.get(i);
                // Each failure is logged and skipped, so the remaining exporters are still
                // unexported.
                try {
                    exporter.unexport();
                }catch(Throwable ignored) {
                    Logger.warning(ignored);
                }
            }
            exporters.clear();
        }

        unexported = true;
    }

    @Override
    public void checkRef() throws UniException {
        T ref = this.ref;
        if(ref == null) 
            throw new UniException("fields.ref.null");

        Class<T> serviceType = this.serviceType;
        if(serviceType == null) 
            throw new UniException("fields.serviceType.null");

        if(!serviceType.isInstance(ref))
            throw new UniException("fields.ref.invalid");
    }

    protected synchronized void doExport() throws UniException {
        if(unexported)
            throw new UniException("unexported");
        if(exported)
            return;

        // Set before the export work begins, so a second call returns early even if this attempt
        // throws partway through.
        exported = true;

        // Path defaults to the service name. When that name is empty, it is resolved the same way
        // ReferenceConfigBase does it (mapping, then class name) and stored back.
        if(StringUtils.isNullOrEmpty(path)){
            String serviceName = this.serviceName;
            if(StringUtils.isNullOrEmpty(serviceName)){
                Class<T> serviceType = this.serviceType;
                serviceName=ServiceManager.getServiceTypeMapping(serviceType);
                if(StringUtils.isNullOrEmpty(serviceName))
                    serviceName=serviceType.getName();
                this.serviceName = serviceName;
            }
            path = serviceName;
        }
        doExportLocations();
    }

    private void doExportLocations()throws UniException{
        List<Location> locations = Collections.emptyList();
        List<ProtocolConfig> protocols = this.protocols;
        // Protocols are exported in list order. An exception stops the remaining ones, and any
        // exporters already added stay in the list.
        for(int i=0,size=protocols.size();i < size;i++)
            doExportForProtocol(protocols.get(i),locations); 
    }

    private void doExportForProtocol(ProtocolConfig config, List<Location> locations)throws UniException {
        String protocolName = config.getName();
        // A protocol config with no name is exported as "kit".
        if(StringUtils.isNullOrEmpty(protocolName))
            protocolName = "kit";

        String serviceName = this.serviceName;

        Map<String,String> parameters = new HashMap<String,String>();
        parameters.put("side","provider");
        parameters.put("serviceName",serviceName);

        String version = this.version;
        Class serviceType = this.serviceType;

        // Generic services advertise every method as "*" and get no revision. Otherwise the
        // revision comes from the type and configured version, and the method names are joined
        // with ','.
        if(this.generic){
            parameters.put("generic","true");
            parameters.put("methods","*");
        }else{
            String revision = RTUtils.getVersion(serviceType,version);
            if(StringUtils.isNotEmpty(revision)) 
                parameters.put("revision",revision);

            String[] methods = ServiceManager.getOrNewWrapper(serviceType).getMethodNames();
            if(ArrayUtils.isNullOrEmpty(methods))
                parameters.put("methods","*");
            else
                parameters.put("methods",ArrayUtils.concat(methods,','));
        }

        String host = findConfigedHosts(config,locations,parameters);
        int port = findConfigedPorts(config,protocolName,parameters);
        String contextPath = getContextPath(config);

        Location location = new Location(protocolName,host,port,contextPath,parameters);                    

        // A protocol named "local" never gets the remote export, whatever the scope.
        boolean isExportLocal = "local".equalsIgnoreCase(protocolName);

        Protocol protocol = PROTOCOL;
        ProxyFactory proxyFactory = PROXY_FACTORY;
        Object ref = this.ref;
        List<Exporter<T>> exporters = this.exporters;

        String scope = LocationUtils.getScope(location);
        // Scope "none" exports nothing, and "remote" skips the loopback export. "local" exports
        // only the loopback copy, and any other value, including none set, exports both. In every
        // case the location is still recorded.
        if(!"none".equalsIgnoreCase(scope)){
            if(!"remote".equalsIgnoreCase(scope))
                exportLocal(location);
            if(!isExportLocal && !"local".equalsIgnoreCase(scope) ){
                if(ArrayUtils.isNotEmpty(locations)){

                }else{
                    Invoker<T> invoker = proxyFactory.getInvoker(ref,serviceType,location);
                    // The wrapper forwards every call to the real invoker and also carries this
                    // config.
                    invoker = new DelegateProviderMetaDataInvoker<T>(invoker,this);
                    exporters.add(protocol.export(invoker));
                }
            }
        }
        this.locations.add(location);
    }

    /**
     * The protocol's host wins, and the provider's host is used only when that one is empty.
     * bind.ip may end up null, and anyhost is always "false".
     */
    private String findConfigedHosts(ProtocolConfig protocol, List<Location> locations, Map<String,String> parameters){
        String host = protocol.getHost();

        ProviderConfig provider = this.provider;
        if(provider !=null && StringUtils.isNullOrEmpty(host)){
            host = provider.getHost();
        }

        parameters.put("bind.ip", host);
        parameters.put("anyhost", "false");

        return host;
    }

    private int findConfigedPorts(ProtocolConfig protocol, String name, Map<String,String> parameters) {
        int port = protocol.getPort();
        ProviderConfig provider = this.provider;
        // A non-positive protocol port falls back to the provider's. For example, a protocol port
        // of 0 with a provider port of 9000 gives bind.port "9000".
        if(provider!=null && port <= 0) {
            port = provider.getPort();
        }

        parameters.put("bind.port",String.valueOf(port));

        return port;
    }

    private void exportLocal(Location location)throws UniException{
        Protocol protocol = PROTOCOL;
        ProxyFactory proxy = PROXY_FACTORY;
        LocationBuilder builder = LocationBuilder.from(location);
        builder.setProtocol("local");
        builder.setHost("127.0.0.1");
        builder.setPort(0);
        location=builder.build();
        Invoker<T> local = proxy.getInvoker(ref,(Class)serviceType,location);
        exporters.add(protocol.export(local));
    }

    /**
     * Always true here. Subclasses can override it to make export a no-op.
     */
    public boolean shouldExport() {
        return true;
    }
}
