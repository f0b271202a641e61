package run.kit.service.cluster;

import java.util.List;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;

/**
 * Router.
 */
public interface Router extends Comparable<Router> {

    /**
     * 默认优先级
     */
    int DEFAULT_PRIORITY = Integer.MAX_VALUE;

    /**
     * 获取地址
     */
    Location getLocation();

    /**
     * 获取优先级
     */
    int getPriority();

    /**
     * 判断是否是强制模式, 如果是, 当没有符合路由的Invoker时, 返回空列表, 而不是整个服务提供者.
     */
    boolean isForce();

    /**
     * 判断是运行时使用, 还是发现时使用
     */
    boolean isRuntime();

    /**
     * 过滤Invokers
     *
     * @param invokers   Invoker列表
     * @param srcLoc     消费者地址
     * @param invocation 会话
     */
    <T> List<Invoker<T>> route(List<Invoker<T>> invokers, Location srcLoc, Invocation invocation) throws UniException;

    /**
     * 消息通知
     *
     * @param invokers Invoker列表
     */
    <T> void notify(List<Invoker<T>> invokers);
}
