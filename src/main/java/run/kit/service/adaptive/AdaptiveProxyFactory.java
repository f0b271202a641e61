/*
 * Selects a ProxyFactory on each call from the proxy setting that LocationUtils reads, and uses
 * the registry's default extension when that setting is null or empty. getProxy takes the location
 * from the invoker, while getInvoker takes it from its argument. Both then forward every argument
 * unchanged to the chosen factory.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.ProxyFactory;
import run.kit.utils.StringUtils;

@Adaptive
public class AdaptiveProxyFactory implements ProxyFactory {

    /**
     * The generic flag is not inspected here; it only reaches the chosen factory.
     */
    public <T> T getProxy(Invoker<T> invoker, boolean generic) throws UniException {
        Extensions extensions = Extensions.getExtensions(ProxyFactory.class);
        ProxyFactory factory;
        String proxy = LocationUtils.getProxy(invoker.getLocation());
        if(StringUtils.isNullOrEmpty(proxy)) {
            factory = (ProxyFactory) extensions.getDefaultExtension();
        } else  {
            factory = (ProxyFactory) extensions.getExtension(proxy);
        }
        return factory.getProxy(invoker, generic);
    }

    public <T> Invoker<T> getInvoker(T proxy, Class<T> type, Location location) throws UniException {
        Extensions extensions = Extensions.getExtensions(ProxyFactory.class);
        ProxyFactory factory;
        String proxyType = LocationUtils.getProxy(location);
        if(StringUtils.isNullOrEmpty(proxyType)) {
            factory = (ProxyFactory) extensions.getDefaultExtension();
        } else  {
            factory = (ProxyFactory) extensions.getExtension(proxyType);
        }
        return factory.getInvoker(proxy, type, location);
    }
}
