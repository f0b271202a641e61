package run.kit.service.framework;

import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;
import run.kit.service.protocol.AbstractProtocol;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

/**
 * Manage the {@linkplain ServiceType}s, {@linkplain ServiceName}s, {@linkplain ServiceImpl}s,
 * {@linkplain ServiceProxy}s, {@linkplain ServiceWrapper}s, {@linkplain AbstractProtocol}s.
 */
public class ServiceManager {

    /**
     * Every member is static; the constructor is protected, so the class can be subclassed but not
     * created with new from outside the package or subclasses.
     */
    protected ServiceManager() {
    }

//-------------------------------------------------------------------------------------- Service type and name    
    /**
     * {@linkplain ServiceType}/{@linkplain ServiceName} mappings.
     * <p>
     * key   : {@linkplain ServiceType}
     * <p>
     * value : {@linkplain ServiceName}
     */
    private final static ConcurrentHashMap<Class<?>, String> serviceTypeMapping = new ConcurrentHashMap<>();

    /**
     * {@linkplain ServiceName}/{@linkplain ServiceType} mappings.
     * <p>
     * key   : {@linkplain ServiceName}
     * <p>
     * value : {@linkplain ServiceType}
     */
    private final static ConcurrentHashMap<String, Class<?>> serviceNameMapping = new ConcurrentHashMap<>();

    //================================================================ editing

    /**
     * Set a {@linkplain ServiceType}/{@linkplain ServiceName} mapping.
     * <p>
     * <b>NOTE</b>: If the mapping is already set before, the old mapping will be replaced by the given
     * name.
     * 
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @param serviceName The {@linkplain ServiceName}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string not permitted.
     * @throws UniException if serviceType is {@code null}.
     * @throws UniException if serviceType isn't an interface.
     * @throws UniException if serviceName is {@code null}.
     * @throws UniException if serviceName is empty string.
     */
    public static void setServiceTypeMapping(Class<?> serviceType, String serviceName) throws UniException {
        // The checks run in this order, so a call with both arguments invalid reports the
        // serviceType problem first.
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        } else if (null == serviceName) {
            throw new UniException("args.serviceName.null");
        } else if (serviceName.isEmpty()) {
            throw new UniException("args.serviceName.empty");
        }
        // Only this direction is written; serviceNameMapping is a separate map and is not updated,
        // so keeping the two directions consistent is up to the caller.
        serviceTypeMapping.put(serviceType, serviceName);
    }

    /**
     * Remove a {@linkplain ServiceType}/{@linkplain ServiceName} mapping.
     * 
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @return The removed {@linkplain ServiceName}, or {@code null} if the mapping not found.
     * @throws UniException if serviceType is {@code null}.
     * @throws UniException if serviceType isn't an interface.
     */
    public static String removeServiceTypeMapping(Class<?> serviceType) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // Removes only the type-to-name entry; any name-to-type entry pointing at this type stays
        // in serviceNameMapping.
        return serviceTypeMapping.remove(serviceType);
    }

    /**
     * Clear all the {@linkplain ServiceType}/{@linkplain ServiceName} mappings.
     */
    public static void clearServiceTypeMappings() {
        serviceTypeMapping.clear();
    }

    //================================================================ checking

    /**
     * Get the {@linkplain ServiceName} with the given {@linkplain ServiceType}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code null}.
     * @return The {@linkplain ServiceName}, or {@code null} if the mapping not found.
     */
    public static String getServiceTypeMapping(Class<?> serviceType) {
        // ConcurrentHashMap throws NullPointerException for a null key, so this guard is what
        // turns null into a null result. A non-interface can never be a key because every insert
        // rejects it, so skipping the lookup changes nothing else.
        if (null == serviceType || !serviceType.isInterface()) {
            return null;
        }
        return serviceTypeMapping.get(serviceType);
    }

    /**
     * Check whether there is a {@linkplain ServiceName} with the given {@linkplain ServiceType}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code false}.
     * @return {@code true} if there is a {@linkplain ServiceName} with the given {@linkplain ServiceType},
     * else {@code false}.
     */
    public static boolean hasServiceTypeMapping(Class<?> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return false;
        }
        return serviceTypeMapping.containsKey(serviceType);
    }

    //---------------------------------------------------------------- ServiceName - ServiceType

    /**
     * Set a {@linkplain ServiceName}/{@linkplain ServiceType} mapping.
     * <p>
     * <b>NOTE</b>: If the mapping is already set, the old mapping will be replaced by the given
     * {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b>: It's possible to have different {@linkplain ServiceName}/{@linkplain ServiceType} mappings
     * for one type.
     * 
     * @param serviceName The {@linkplain ServiceName}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string not permitted.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @throws UniException if serviceName is {@code null}.
     * @throws UniException if serviceName is empty string.
     * @throws UniException if serviceType is {@code null}.
     * @throws UniException if serviceType isn't an interface.
     */
    public static void setServiceNameMapping(String serviceName, Class<?> serviceType) throws UniException {
        if (null == serviceName) {
            throw new UniException("args.serviceName.null");
        } else if (serviceName.isEmpty()) {
            throw new UniException("args.serviceName.empty");
        } else if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // Several names may map to the same type, and serviceTypeMapping is not touched. Setting
        // name "a" to Foo and then "b" to Foo leaves both entries in this map.
        serviceNameMapping.put(serviceName, serviceType);
    }

    /**
     * Remove a {@linkplain ServiceName}/{@linkplain ServiceType} mapping.
     * 
     * @param serviceName The {@linkplain ServiceName}
     * <p>
     * <b>NOTE</b> : {@code null} or empty string not permitted.
     * @return The removed {@linkplain ServiceType}, or {@code null} if the mapping not found.
     * @throws UniException if serviceName is {@code null}.
     * @throws UniException if serviceName is empty string.
     */
    public static Class<?> removeServiceNameMapping(String serviceName) throws UniException {
        if (null == serviceName) {
            throw new UniException("args.serviceName.null");
        } else if (serviceName.isEmpty()) {
            throw new UniException("args.serviceName.empty");
        }
        return serviceNameMapping.remove(serviceName);
    }

    /**
     * Clear all {@linkplain ServiceName}/{@linkplain ServiceType} mappings.
     */
    public static void clearServiceNameMappings() {
        serviceNameMapping.clear();
    }

    //================================================================ checking

    /**
     * Get the {@linkplain ServiceType} with the given {@linkplain ServiceName}.
     * @param serviceName The {@linkplain ServiceName}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string always produces {@code null}.
     * @return The {@linkplain ServiceType}, or {@code null} if the mapping not found.
     */
    public static Class<?> getServiceNameMapping(String serviceName) {
        // Besides rejecting empty names, which can never be keys, this guard avoids the
        // NullPointerException ConcurrentHashMap throws for a null key.
        if (StringUtils.isNullOrEmpty(serviceName)) {
            return null;
        }
        return serviceNameMapping.get(serviceName);
    }

    /**
     * Check whether there is a {@linkplain ServiceType} with the given {@linkplain ServiceName}.
     * @param serviceName The {@linkplain ServiceName}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string always produces {@code false}.
     * @return {@code true} if there is a {@linkplain ServiceType} with the given {@linkplain ServiceName},
     * else {@code false}.
     */
    public static boolean hasServiceNameMapping(String serviceName) {
        if (StringUtils.isNullOrEmpty(serviceName)) {
            return false;
        }
        return serviceNameMapping.containsKey(serviceName);
    }

//-------------------------------------------------------------------------------------------- ServiceImpl    
    /**
     * {@linkplain ServiceType}/{@linkplain ServiceImpl} type mappings.
     * <p>
     * key   : {@linkplain ServiceType}.<br/>
     * value : {@linkplain ServiceImpl} class.
     */
    private final static ConcurrentHashMap<Class<?>, Class<? extends ServiceImpl>> implTypes = new ConcurrentHashMap<>();

    /**
     * {@linkplain ServiceType}/{@linkplain ServiceImpl} instance cache.
     * <p>
     * key   : {@linkplain ServiceType}.<br/>
     * value : {@linkplain ServiceImpl}.
     */
    private final static ConcurrentHashMap<Class<?>, ServiceImpl> impls = new ConcurrentHashMap<>();

    /**
     * Register a {@linkplain ServiceType}/{@linkplain ServiceImpl} mapping.
     * <p>
     * <b>NOTE</b> : If the mapping is already set, the old one will be replaced by the given implementation.
     * <p>
     * <b>NOTE</b> : The {@linkplain #getImpl(Class)} method will not use the given implementation class to create
     * an instance until first called.
     * 
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @param implType The {@linkplain ServiceImpl}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must implement the {@linkplain ServiceType}.
     * @throws UniException if serviceType is {@code null}.
     * @throws UniException if serviceType isn't an interface.
     * @throws UniException if implType is {@code null}.
     * @throws UniException if implType doesn't implement the {@linkplain ServiceType}.
     */
    public static void registerImpl(Class<?> serviceType, Class<? extends ServiceImpl> implType) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        } else if (null == implType) {
            throw new UniException("args.implType.null");
        } else if (!serviceType.isAssignableFrom(implType)) {
            // isAssignableFrom is true when implType implements serviceType directly or through a
            // superclass or superinterface.
            throw new UniException("args.implType.invalid");
        }
        // An instance already cached in impls for this type is not dropped, so getImpl keeps
        // returning the old instance until removeImpl or clearImpls is called.
        implTypes.put(serviceType, implType);
    }

    /**
     * Unregister a {@linkplain ServiceType}/{@linkplain ServiceImpl} mapping.
     * <p>
     * <b>NOTE</b> : If the mapping was not found, {@code null} is returned.
     * 
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @return The {@linkplain ServiceImpl}, or {@code null} if the mapping was not found.
     * @throws UniException if serviceType is {@code null}.
     * @throws UniException if serviceType isn't an interface.
     */
    public static Class<? extends ServiceImpl> unregisterImpl(Class<?> serviceType) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // The cached instance in impls is left in place; getImpl checks the cache first, so it
        // still returns that instance after the type is unregistered.
        return implTypes.remove(serviceType);
    }

    /**
     * Unregister all {@linkplain ServiceType}/{@linkplain ServiceImpl} mapping.
     * <p>
     * <b>NOTE</b> : The instances already created are cached, they will not be destroyed.
     */
    public static void clearImplTypes() {
        implTypes.clear();
    }

    /**
     * Get the {@linkplain ServiceImpl} class registered for the given {@linkplain ServiceType}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code null}.
     * @return The {@linkplain ServiceImpl} class, or {@code null} if the mapping was not found.
     */
    public static Class<? extends ServiceImpl> getImplType(Class<?> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return null;
        }
        return implTypes.get(serviceType);
    }

    /**
     * Check if a {@linkplain ServiceType}'s {@linkplain ServiceImpl} exists.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code false}.
     * @return {@code true} if the {@linkplain ServiceImpl} exists, else {@code false}.
     */
    public static boolean hasImplType(Class<?> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return false;
        }
        // Reports only the registered class; whether an instance has been created is answered by
        // hasImpl.
        return implTypes.containsKey(serviceType);
    }

    //================================================================ ServiceImpl initiation

    /**
     * Remove a {@linkplain ServiceImpl} instance from the instance cache. Return the instance if removed, else
     * {@code null}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code null}.
     * @return The instance removed, or {@code null} if not removed.
     */
    public static ServiceImpl removeImpl(Class<?> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return null;
        }
        // The removed instance is handed back and not otherwise cleaned up. The next getImpl
        // creates a new one if the type is still registered.
        return impls.remove(serviceType);
    }

    /**
     * Clear the instance cache.
     * <p>
     * <b>NOTE</b> : The instances cleared will not be destroyed.
     */
    public static void clearImpls() {
        impls.clear();
    }

    /**
     * Get the {@linkplain ServiceImpl} with the given {@linkplain ServiceType}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code null}.
     * @return The {@linkplain ServiceImpl}, or {@code null} if no implementation type is registered.
     * @throws UniException if the implementation can't be instantiated.
     */
    public static ServiceImpl getImpl(Class<?> serviceType) throws UniException {
        // check serviceType
        if (null == serviceType || !serviceType.isInterface()) {
            return null;
        }
        // get instance from cache
        ConcurrentHashMap<Class<?>, ServiceImpl> cache = impls;
        // Fast path without locking. ConcurrentHashMap reads are consistent with concurrent puts,
        // so an instance found here is fully published.
        ServiceImpl impl = cache.get(serviceType);
        if (null != impl) {
            return impl;
        }
        // get implementation type
        Class<? extends ServiceImpl> implType = implTypes.get(serviceType);
        // No registered class yields null rather than an exception. The class is read outside the
        // lock, so a concurrent unregisterImpl after this point can still lead to an instance
        // being created.
        if (null == implType) {
            return null;
        }
        // find in cache again
        synchronized (cache) {
            impl = cache.get(serviceType);
            if (null == impl) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor. Any exception
                    // from it or from the constructor is wrapped in UniException, and nothing is
                    // cached, so a later call tries again.
                    impl = implType.newInstance();
                    cache.put(serviceType, impl);
                } catch (Exception e) {
                    throw new UniException(e);
                }
            }
            return impl;
        }
    }

    /**
     * Check if a {@linkplain ServiceType}'s {@linkplain ServiceImpl} is in cache.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} or non-interface always produces {@code false}.
     * @return {@code true} if the {@linkplain ServiceImpl} is in cache, else {@code false}.
     */
    public static boolean hasImpl(Class<?> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return false;
        }
        // Only the instance cache is consulted; this is false for a registered type until getImpl
        // has run once for it.
        return impls.containsKey(serviceType);
    }

//---------------------------------------------------------------- implementation creation

    /**
     * Create an instance of {@linkplain ServiceImpl} from the given {@linkplain ServiceType}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b>: null not permitted, and must be an interface.
     * @param implName The EXACT name of the {@linkplain ServiceImpl}. If {@code null} or empty,
     * the default name &lt;package&gt;.impl.&lt;simple name&gt;Impl is used.
     * @param loader The class loader to load the implementation class.
     * <p>
     * <b>NOTE</b>: If sets to {@code null}, the {@linkplain ServiceType}'s class loader will be used.
     * @throws UniException If serviceType is null or not an interface.
     * @throws UniException If failed to load the implementation class or create an instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> ServiceImpl<T> newImpl(Class<T> serviceType, String implName, ClassLoader loader) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // Default name example: for a.b.Foo the builder gives a.b.impl.FooImpl, and for Foo with
        // no package it gives impl.FooImpl. A nested interface keeps its binary name, so
        // a.b.Outer$Inner gives a.b.impl.Outer$InnerImpl.
        if (StringUtils.isNullOrEmpty(implName)) {
            String typeName = serviceType.getName();
            StringBuilder nameBuilder = new StringBuilder();
            int dotIndex = typeName.lastIndexOf('.');
            if (-1 == dotIndex) {
                nameBuilder.append("impl.").append(typeName).append("Impl");
            } else {
                int startIndex = dotIndex + 1;
                int endIndex = typeName.length();
                // The first append copies typeName up to and including the last dot, so the
                // package prefix keeps its trailing separator before "impl.".
                nameBuilder.append(typeName, 0, startIndex).append("impl.").append(typeName, startIndex, endIndex).append("Impl");
            }
            implName = nameBuilder.toString();
        }
        if (null == loader) {
            // For an interface loaded by the bootstrap loader, getClassLoader returns null, so
            // loader can still be null after this.
            loader = serviceType.getClassLoader();
        }
        // Unlike getImpl, nothing is cached here, and every call yields a new instance. The cast
        // is unchecked.
        return (ServiceImpl<T>) RTUtils.newInstance(implName, new Class<?>[] { ServiceImpl.class, serviceType }, null, null, loader);
    }

//-------------------------------------------------------------------------------------------- ServiceProxy
    /**
     * Dynamic generated proxy's parameter types.
     */
    private final static Class<?>[] PROXY_PARAM_TYPES = new Class<?>[] { ProxyHandler.class };

    /**
     * Create an instance of {@linkplain ServiceProxy} as the proxy of the given {@linkplain ServiceType}.
     * The proxy class name is the {@linkplain ServiceType}'s name followed by "Proxy".
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b>: null not permitted, and must be an interface.
     * @param handler The {@linkplain ProxyHandler}.
     * <p>
     * <b>NOTE</b>: null not permitted, and must produce the given {@linkplain ServiceType}.
     * @throws UniException If failed to create an instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> ServiceProxy<T> newProxy(Class<T> serviceType, ProxyHandler<T> handler) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        } else if (null == handler) {
            throw new UniException("args.handler.null");
        } else if (serviceType != handler.getServiceType()) {
            throw new UniException("args.handler.invalid");
        }
        // The proxy class name is the interface's binary name plus "Proxy", so a.b.Foo gives
        // a.b.FooProxy, looked up with the interface's loader. PROXY_PARAM_TYPES and the
        // one-element argument array must stay in step with the single ProxyHandler constructor
        // that ServiceProxy requires. Proxies are not cached.
        return (ServiceProxy<T>) RTUtils.newInstance(serviceType.getName() + "Proxy",
                new Class<?>[] { ServiceProxy.class, serviceType }, PROXY_PARAM_TYPES, new Object[] { handler },
                serviceType.getClassLoader());
    }

//-------------------------------------------------------------------------------------------- ServiceWrapper
    /**
     * Wrappers from service type {@linkplain Class} to {@linkplain ServiceWrapper}.
     * 
     * <p>
     * key   : The {@linkplain Class} of the service type interface.
     * <p>
     * value : The {@linkplain ServiceWrapper}.
     */
    private final static ConcurrentHashMap<Class<?>, ServiceWrapper<?>> wrappers = new ConcurrentHashMap<>();

    /**
     * Super types of dynamically generated wrappers.
     */
    private final static Class<?>[] WRAPPER_SUPERS = new Class<?>[] { ServiceWrapper.class };

    //================================================================ service wrapper manager

    /**
     * Register the given {@linkplain ServiceWrapper} under its {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b>: If the {@linkplain ServiceType} is already set, the old {@linkplain ServiceWrapper} will be
     * replaced by the given one.
     * 
     * @param wrapper The {@linkplain ServiceWrapper}.
     * <p>
     * <b>WARNING</b>: null not permitted.
     * @throws UniException If wrapper is null, or its service type is null or not an interface.
     */
    public static <T> void registerWrapper(ServiceWrapper<T> wrapper) throws UniException {
        if (null == wrapper) {
            throw new UniException("args.wrapper.null");
        }
        Class<T> serviceType = wrapper.getServiceType();
        // Checked again here because ServiceWrapper.serviceType is protected and not final, so a
        // subclass can change it after the constructor's checks.
        if (null == serviceType) {
            throw new UniException("args.wrapper.invalid");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.wrapper.invalid");
        }
        // Any wrapper already registered for the type is replaced without notice.
        wrappers.put(serviceType, wrapper);
    }

    /**
     * Unregister the given {@linkplain ServiceWrapper}.
     * @param wrapper The {@linkplain ServiceWrapper}.
     * <p>
     * <b>WARNING</b> : null not permitted.
     * @throws UniException The given {@linkplain ServiceWrapper} doesn't match the wrapper registered for
     *         {@linkplain ServiceWrapper#getServiceType()}.
     */
    public static <T> void unregisterWrapper(ServiceWrapper<T> wrapper) throws UniException {
        if (null == wrapper) {
            throw new UniException("args.wrapper.null");
        }
        Class<T> serviceType = wrapper.getServiceType();
        if (null == serviceType) {
            throw new UniException("args.wrapper.invalid");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.wrapper.invalid");
        } else if (wrappers.get(serviceType) != wrapper || !wrappers.remove(serviceType, wrapper)) {
            throw new UniException("args.wrapper.invalid");
        }
    }

    /**
     * Unregister a {@linkplain ServiceWrapper} by service type.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @return The removed {@linkplain ServiceWrapper}, or {@code null} if the service type was not found.
     * @throws UniException If serviceType is null.
     * @throws UniException If serviceType is not an interface.
     */
    @SuppressWarnings("unchecked")
    public static <T> ServiceWrapper<T> unregisterWrapper(Class<T> serviceType) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // Unlike unregisterWrapper(ServiceWrapper), this removes whatever wrapper is registered,
        // without an identity check.
        return (ServiceWrapper<T>) wrappers.remove(serviceType);
    }

    /**
     * Clear all {@linkplain ServiceWrapper}s.
     */
    public static void clearWrappers() {
        wrappers.clear();
    }

    //================================================================ service wrapper manager

    /**
     * Get {@linkplain ServiceWrapper}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} and non-interface always produce {@code null}.
     * @return The {@linkplain ServiceWrapper}, or {@code null} if the service type was not found.
     */
    @SuppressWarnings("unchecked")
    public static <T> ServiceWrapper<T> getWrapper(Class<T> serviceType) {
        // The null guard also avoids the NullPointerException ConcurrentHashMap throws for a null
        // key.
        if (null == serviceType || !serviceType.isInterface()) {
            return null;
        }
        return (ServiceWrapper<T>) wrappers.get(serviceType);
    }

    /**
     * Check whether a {@linkplain ServiceWrapper} with the given service type exists.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} and non-interface always produce {@code false}.
     * @return {@code true} if the service type were found, else {@code false}.
     */
    public static <T> boolean hasWrapper(Class<T> serviceType) {
        if (null == serviceType || !serviceType.isInterface()) {
            return false;
        }
        return wrappers.containsKey(serviceType);
    }

    /**
     * Get {@linkplain ServiceWrapper}. If need, create the {@linkplain ServiceWrapper} dynamically from the class
     * named after the {@linkplain ServiceType} followed by "Wrapper".
     * 
     * <p>
     * The lazy creation uses double-checked locking on {@linkplain #wrappers}.
     * 
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} and non-interface will cause an exception thrown.
     * @return The {@linkplain ServiceWrapper}.
     * @throws UniException If serviceType is null or not an interface, or if the wrapper can't be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> ServiceWrapper<T> getOrNewWrapper(Class<T> serviceType) throws UniException {
        // check serviceType
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        // get instance from cache
        ConcurrentHashMap<Class<?>, ServiceWrapper<?>> cache = wrappers;
        // Fast path without locking. A wrapper placed by registerWrapper is returned here, and
        // nothing is generated for it.
        ServiceWrapper<T> wrapper = (ServiceWrapper<T>) cache.get(serviceType);
        if (null != wrapper) {
            return wrapper;
        }
        // find in cache again
        synchronized (cache) {
            wrapper = (ServiceWrapper<T>) cache.get(serviceType);
            if (null == wrapper) {
                // The class name is the interface's binary name plus "Wrapper", so a.b.Foo gives
                // a.b.FooWrapper, resolved with the interface's loader. If creation throws, the
                // put is skipped and a later call tries again.
                wrapper = (ServiceWrapper<T>) RTUtils.newInstance(serviceType.getName() + "Wrapper",
                        WRAPPER_SUPERS, null, null, serviceType.getClassLoader());
                cache.put(serviceType, wrapper);
            }
            return wrapper;
        }
    }

//------------------------------------------------------------------------------------------ ProtocolName protocol
    /**
     * Protocols.
     * <p>
     * key   : {@linkplain ProtocolName} implementation name.<br/>
     * value : {@linkplain AbstractProtocol} instance.
     */
    private final static ConcurrentHashMap<String, AbstractProtocol> protocols = new ConcurrentHashMap<>();

    //================================================================ remote

    /**
     * Register an {@linkplain AbstractProtocol}.
     * @param protocol The {@linkplain AbstractProtocol} instance to register.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted.
     * @throws UniException if protocol is {@code null}.
     */
    public static void registerProtocol(AbstractProtocol protocol) throws UniException {
        if (null == protocol) {
            throw new UniException("args.protocol.null");
        }
        // The key is getProtocolName(), so registering another protocol with the same name
        // replaces the first. A null name makes put throw NullPointerException, because
        // ConcurrentHashMap rejects null keys.
        protocols.put(protocol.getProtocolName(), protocol);
    }

    /**
     * Unregister an {@linkplain AbstractProtocol}.
     * 
     * @param name The {@linkplain ProtocolName} for locating the {@linkplain AbstractProtocol} to unregister.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string not permitted.
     * @return The unregistered {@linkplain AbstractProtocol} instance, or {@code null} if the
     *         {@linkplain ProtocolName} was not found.
     */
    public static AbstractProtocol unregisterProtocol(String name) throws UniException {
        if (null == name) {
            throw new UniException("args.name.null");
        } else if (name.isEmpty()) {
            throw new UniException("args.name.empty");
        }
        // Removes by name alone, whichever instance is registered under it.
        return protocols.remove(name);
    }

    /**
     * Unregister all {@linkplain AbstractProtocol}.
     */
    public static void clearProtocols() {
        protocols.clear();
    }

    //================================================================ local

    /**
     * Find the registered {@linkplain AbstractProtocol} with the given ProtocolName.
     * 
     * @param name The {@linkplain ProtocolName} for locating the {@linkplain AbstractProtocol}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string always produces {@code null}.
     * @return The registered {@linkplain AbstractProtocol} instance, or {@code null} if the
     *         {@linkplain ProtocolName} was not found.
     */
    public static AbstractProtocol getProtocol(String name) {
        // Besides rejecting empty names, this guard avoids the NullPointerException
        // ConcurrentHashMap throws for a null key.
        if (StringUtils.isNullOrEmpty(name)) {
            return null;
        }
        return protocols.get(name);
    }

    /**
     * Check whether the given ProtocolName is already registered.
     * 
     * @param name The {@linkplain ProtocolName} for locating the {@linkplain AbstractProtocol}.
     * <p>
     * <b>NOTE</b> : {@code null} or empty string always produces {@code false}.
     * @return {@code true} if the {@linkplain ProtocolName} was found, else {@code false}.
     */
    public static boolean hasProtocol(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            return false;
        }
        return protocols.containsKey(name);
    }

//---------------------------------------------------------------------------------------------- Referencing
    /**
     * Reference a service of the given {@linkplain ServiceType} at the given {@linkplain Location}.
     * @param serviceType The {@linkplain ServiceType}.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted, and must be an interface.
     * @param location The {@linkplain Location} to reference.
     * <p>
     * <b>NOTE</b> : {@code null} not permitted.
     * @return Always {@code null} once the arguments are valid.
     * @throws UniException If serviceType is null or not an interface, or location is null.
     */
    public static <T> T reference(Class<T> serviceType, Location location) throws UniException {
        if (null == serviceType) {
            throw new UniException("args.serviceType.null");
        } else if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        } else if (null == location) {
            throw new UniException("args.factory.null");
        }
        return null;
    }
}
