package run.kit.service.cluster;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extension;
import run.kit.service.framework.Invoker;

/**
 * 集群策略接口
 *
 */
@Extension("failover")
public interface Cluster {

    /**
     * 合并目录为单个调用者
     *
     * @param directory 远程服务列表
     * @param <T>       类型
     * @return 需要调用的远程服务
     * @throws UniException 合并失败
     */
    @Adaptive
    <T> Invoker<T> join(Directory<T> directory) throws UniException;

}
