package run.kit.service.framework;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extension;

@Extension("kit")
public interface ProxyFactory {
    /**
     * Create proxy
     *
     * @param invoker     Invoker to get proxy
     * @param generic for generic invocation
     * @param <T>         Service type
     * @return Proxy instance
     */
    @Adaptive("proxy")
    <T> T getProxy(Invoker<T> invoker, boolean generic) throws UniException;

    /**
     * Create Invoker
     *
     * @param proxy 代理
     * @param type  服务接口
     * @param location  委派的服务
     * @param <T>   服务类型
     * @return Invoker
     */
    @Adaptive("proxy")
    <T> Invoker<T> getInvoker(T proxy, Class<T> type, Location location) throws UniException;

}
