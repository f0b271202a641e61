/*
 * Builds a client-side proxy for a service that runs either in the same JVM or at configured
 * locations. get() lazily runs init(). init() derives the service name from the type, or the type
 * from the name, builds the consumer parameters and calls createProxy. createProxy uses an in-JVM
 * refer when no location string is set and LocalProtocol reports the service as local. Otherwise
 * it turns the semicolon-separated locations into Location entries and accepts exactly one of
 * them. The resulting invoker must be available; it is kept for destroy() and wrapped by the proxy
 * factory. The public methods are synchronized, and the state fields are volatile.
 */
package run.kit.service.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.events.EventObject;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;
import run.kit.net.NetUtils;
import run.kit.service.cluster.Cluster;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProxyFactory;
import run.kit.service.framework.ServiceManager;
import run.kit.service.protocol.local.LocalProtocol;
import run.kit.url.URLUtils;
import run.kit.utils.RegexUtils;
import run.kit.utils.StringUtils;

/**
 * 服务消费者方法配置
 */
public class ReferenceConfig<T> extends ReferenceConfigBase<T> {

	//==================================================
	//静态量
	//--------------------------------------------------
	
    /**
     * 默认协议
     */
    private static final Protocol PROTOCOL;
    
    /**
     * 默认集群
     */
    private static final Cluster CLUSTER;
    
    /**
     * 默认代理工厂
     */
    private static final ProxyFactory PROXY_FACTORY;
	
	static { //static
	    // Each adaptive extension is looked up once, when the class loads. A UniException is
	    // rethrown unchecked, so if any lookup fails the class fails to initialize.
	    Protocol protocol;
        try {
            protocol = Extensions.getExtensions(Protocol.class).getAdaptiveExtension();
        } catch (UniException e) {
            throw new RuntimeException(e);
        }
	    
        Cluster cluster;
        try {
            cluster = Extensions.getExtensions(Cluster.class).getAdaptiveExtension();
        } catch (UniException e) {
            throw new RuntimeException(e);
        }
        
        ProxyFactory proxyFactory;
        try {
            proxyFactory = Extensions.getExtensions(ProxyFactory.class).getAdaptiveExtension();
        } catch (UniException e) {
            throw new RuntimeException(e);
        }
        
        // The finals are assigned only after all three lookups succeed, which satisfies definite
        // assignment.
        PROTOCOL = protocol;
        CLUSTER = cluster;
        PROXY_FACTORY = proxyFactory;
	}//static
	
	//==================================================
	//属性定义
	//--------------------------------------------------
	
	/**
	 * 服务代理实例
	 */
	private transient volatile T ref = null; 

	/**
	 * Invoker
	 */
	private transient volatile Invoker<T> invoker = null;
	
    /**
     * 是否已被初始化。防止重复初始化
     */
    private transient volatile boolean initialized = false;
    
	/**
	 * 是否已被销毁
	 */
	private transient volatile boolean destroyed = false;

	//==================================================
	//构造方法
	//--------------------------------------------------
	
	public ReferenceConfig() {
        super();
	}//ReferenceConfig()

    //==================================================
    //销毁操作
    //--------------------------------------------------
    
    public synchronized void destroy() {
        // A null ref means init never completed. A destroy before get therefore does nothing and
        // leaves destroyed false, so a later get still initializes.
        if (ref == null) {
            //未初始化
            return;
        }

        // Repeated destroy calls after the first one return here.
        if (this.destroyed) {
            //已被销毁
            return;
        }
        this.destroyed = true;
        
        try {
            // A failure is logged and not propagated, so the fields below are still cleared.
            this.invoker.destroy();
        } catch (Throwable e) {
            Logger.warning(e);
        }

        // After this, get() throws "destroyed", because that check runs before the ref check.
        this.invoker = null;
        this.ref = null;
    }//function
	
    //==================================================
    //初始化及获取操作
    //--------------------------------------------------
    
    /**
     * 获取服务接口
     */
    public synchronized T get() throws UniException {
        // The destroyed state is checked first, so a destroyed reference never re-initializes.
        if (destroyed) {
            throw new UniException("destroyed");
        }
        
        // This is the fast path once init has produced a proxy.
        T ref = this.ref;
        if (ref != null) {
            return ref;
        }
        
        init();
        return this.ref;
    }//function
    
    /**
     * 初始化服务接口。只进行一次初始化，重复调用无效。
     */
    public synchronized void init() throws UniException {
        // The initialized flag is set only at the end of init. An exception part way through
        // leaves it false, so the next call retries in full.
        if (initialized) {
            //只初始化一次
            return;
        }
        
        //========================
        //1. 根据具体参数对Service进行赋值
        
        String serviceName = this.serviceName;
        // With no name, the name comes from the type: first the registered mapping, then the fully
        // qualified class name. An unmapped type a.b.Echo gives "a.b.Echo".
        if (StringUtils.isNullOrEmpty(serviceName)) {
            final Class<T> serviceType = this.serviceType;
            if (serviceType == null) {
                throw new UniException("fields.serviceType.null");
            }

            //先获取注册的ServiceName
            serviceName = ServiceManager.getServiceTypeMapping(serviceType);
            if (StringUtils.isNullOrEmpty(serviceName)) {
                //未注册服务名称，直接使用Service类型全名
                serviceName = serviceType.getName();
            }
            
            //备份ServiceName属性
            this.serviceName = serviceName;
        }
        else {
            // With a name but no type, the type comes from the name mapping. Failing that, the
            // class is loaded by name through the context class loader, with static
            // initialization. A missing class becomes a UniException.
            if (this.serviceType == null) {
                Class<?> serviceType = ServiceManager.getServiceNameMapping(serviceName);
                if (serviceType == null) {
                    try {
                        serviceType = Class.forName(serviceName, true, Thread.currentThread().getContextClassLoader());
                    } catch (ClassNotFoundException e1) {
                        throw new UniException(e1);
                    }
                }
                
                // The cast is unchecked, so nothing here verifies that the loaded class matches T.
                this.serviceType = (Class<T>)serviceType;
            }
        }

        // These parameters feed the local check, are merged into direct locations, or are encoded
        // as "refer" on registry locations.
        final Map<String,String> params = new HashMap<String,String>();
        params.put("side", "consumer");
        params.put("serviceName", serviceName);
        params.put("register.host", NetUtils.getLocalHost());
        
        // ref is set before the initialized flag, so a thrown createProxy leaves both unset.
        this.ref = createProxy(params);
        
        this.initialized = true;
    }//function
    
    //==================================================
    //内部使用的工具方法
    //--------------------------------------------------
    
    /**
     * 根据配置选择服务调用路径，返回代理对象。
     * 
     * 规则如下
     * <ul>
     * <li>未指定地址且服务在本地暴露时为本地调用（In JVM）
     * <li>否则根据指定地址获取调用路径
     * <li>只支持单个地址，多个或没有地址时不支持
     * </ul>
     * 
     * @param params 参数集
     */
    private T createProxy(Map<String,String> params) throws UniException {
        //当前协议
        final Protocol protocol = PROTOCOL;
        
        // The fields are copied to locals so the rest of the method works on one consistent
        // snapshot.
        final Class<T> serviceType = this.serviceType;
        final String serviceName = this.serviceName;
        final List<Location> locations = this.locations;
        
        final Invoker<T> invoker;
        if (shouldLocalRefer(params)) {
            //在JVM内做服务调用
            invoker = protocol.refer(serviceType, new Location("local", "127.0.0.1", 0, serviceName, params));
        }
        else {
            // The list is cleared first so that a retried init after a failure does not pile up
            // entries from earlier attempts.
            locations.clear();
            
            final String location = this.location;
            if (StringUtils.isNotEmpty(location)) {
                String[] locs = RegexUtils.splitBySemicolon(location);
                if (locs != null && locs.length > 0) {
                    for (int i = 0, count = locs.length; i < count; i++) {
                        String loc = locs[i];
                        // Blank pieces, such as those left by doubled or trailing separators, are
                        // skipped.
                        if (StringUtils.isNullOrEmpty(loc)) {
                            continue;
                        }
                        
                        //根据协议获取地址类型
                        Location r = Location.valueOf(loc);
                        
                        //设置地址路径
                        if (StringUtils.isNullOrEmpty(r.getPath())) {
                            // The result is reassigned because setPath returns the Location to
                            // use. Without a path, the service name is used.
                            r = r.setPath(serviceName);
                        }
                        
                        // Registry locations carry the consumer parameters as one encoded query
                        // string under "refer". Other locations get the parameters merged in
                        // directly.
                        if (LocationUtils.isRegistry(r)) {
                            locations.add(r.addParameterAndEncoded("refer", URLUtils.getQueryString(params)));
                        }
                        else {
                            locations.add(LocationUtils.merge(r, params));
                        }
                    }//for
                }//if
            }//if
            else { // 通过注册中心配置
                // A null protocol field still calls checkRegistry, because the comparison is
                // written as "local".equals(...).
                if (!"local".equals(this.protocol)) {
                    checkRegistry();
                }
            }
            
            final int size = locations.size();
            // Exactly one location is referred directly and needs no cluster.
            if (1 == size) {
                //只有一个地址
                invoker = protocol.refer(serviceType, locations.get(0));
            }
            else {
                // Zero entries happen when no location string was given and checkRegistry (or an
                // override) added none.
                if (size <= 0) {
                    //未指定调用地址且无服务配置或注册中心未配
                    throw new UniException("unsupported");
                }

                // With several locations, every invoker is created and then all are destroyed
                // before "unsupported" is thrown.
                final List<Invoker<T>> lst = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    final Location r = locations.get(i);
                    
                    lst.add(protocol.refer(serviceType, r));
                    
                    //目前只考虑服务地址（即未配置注册中心）
                    if (LocationUtils.isRegistry(r)) {
                        
                    }
                    else {
                        
                    }//if-else
                }//for
                
                for (Invoker<T> inv : lst) {
                    try {
                        // Each destroy failure is logged separately, so every invoker still gets
                        // its destroy attempt.
                        inv.destroy();
                    } catch (Throwable e) {
                        Logger.warning(e);
                    }
                }
                
                //多个地址的集群调用尚不支持
                throw new UniException("unsupported");
                
            }//if-else
        }//if-else
        
        // An unavailable invoker is destroyed before the exception so that it is not left open,
        // and it is never stored.
        if (!invoker.isAvailable()) {
            try {
                invoker.destroy();
            } catch (Throwable e) {
                Logger.warning(e);
            }
            //调用器无效
            throw new UniException("local.invoker.invalid");
        }

        // The invoker is stored so that destroy() can release it later.
        this.invoker = invoker;
        return PROXY_FACTORY.getProxy(invoker, false);
    }//function
    
    /**
     * 判断是否本地运行（同一JVM内访问）。
     */
    private boolean shouldLocalRefer(Map<String,String> params) {
        // Any configured location string forces the remote path, even if the service is exposed
        // locally.
        if (StringUtils.isNotEmpty(this.location)) {
            return false;
        }

        // The Location built here serves only as a carrier for the parameters to the local lookup.
        final Location location = new Location("temp", "localhost", 0, params);
        return LocalProtocol.getInstance().isLocalRefer(location);
    }//function
    
    //==================================================
    //默认空事件处理
    //--------------------------------------------------

    protected void dispatch(EventObject e) {
    }

    /**
     * This hook runs from createProxy when no location is configured and the protocol is not
     * "local". It does nothing here, and a subclass may override it to add entries.
     */
    public void checkRegistry() {
    }
    
}//class
