package run.kit.service.cluster;

import java.util.List;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.Node;

/**
 * Directory.
 */
public interface Directory<T> extends Node {

    /**
     * 获取Service类型
     */
    Class<T> getServiceType();

    /**
     * 获取Consumer注册地址, 即客户端地址
     */
    Location getConsumerLocation();

    /**
     * 获取列表
     *
     * @param invocation 调用
     */
    List<Invoker<T>> list(Invocation invocation) throws UniException;

    /**
     * 获取所有可用的 Invoker 列表
     *
     * @return 可用的 Invoker 列表
     */
    List<Invoker<T>> getAllInvokers();
}
