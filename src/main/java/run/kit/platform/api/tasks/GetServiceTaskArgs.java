/*
 * Holds a gateway credential and an observer typed as GetReferenceObserver for a task, set once in
 * the constructor and read back through two getters. Neither value is checked for null, so a null
 * credential or observer is stored and returned as given.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.GetReferenceObserver;
import run.kit.task.TaskArgs;

/**
 * 获取服务引用任务的任务参数
 */
public class GetServiceTaskArgs<T> extends TaskArgs {

    /**
     * 网关身份凭证
     */
    private GatewayAuth gatewayAuth;

    /**
     * 观察对象
     */
    private GetReferenceObserver<T> observer;

    /**
     * 构造函数
     *
     * @param gatewayAuth 网关身份凭证
     * @param observer    观察对象
     *
     * @throws UniException 构造失败时抛出
     */
    public GetServiceTaskArgs(GatewayAuth gatewayAuth, GetReferenceObserver<T> observer)
        throws UniException {
        // Fixed values are passed to the TaskArgs constructor; what they control is defined in
        // that base class.
        super(false, null, null);

        this.gatewayAuth = gatewayAuth;
        this.observer = observer;
    }

    /**
     * 获取网关身份凭证
     *
     * @return 网关身份凭证
     */
    public GatewayAuth getGatewayAuth() {
        return this.gatewayAuth;
    }

    /**
     * 获取观察对象
     *
     * @return 观察对象
     */
    public GetReferenceObserver<T> getObserver() {
        return this.observer;
    }
}
