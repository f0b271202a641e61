/*
 * Carries the three inputs of a gateway login, the AccountService reference, the gateway
 * credential and the observer, from LoginByGatewayTask.start to its run method. Values are stored
 * exactly as given, with no null checks, and are only read back through getters, so run sees what
 * start received.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.LoginObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.AccountService;

/**
 * 使用网关凭据进行登录的任务的参数类
 */
public class LoginByGatewayTaskArgs extends TaskArgs {

    /**
     * 服务引用对象
     */
    private ReferenceConfig<AccountService> reference;

    /**
     * 网关身份凭证
     */
    private GatewayAuth gatewayAuth;

    /**
     * 观察对象
     */
    private LoginObserver observer;

    /**
     * 构造函数
     *
     * @param reference   服务引用对象
     * @param gatewayAuth 网关身份凭证
     * @param observer    观察对象
     *
     * @throws UniException 构造失败时抛出
     */
    public LoginByGatewayTaskArgs(ReferenceConfig<AccountService> reference, GatewayAuth gatewayAuth,
        LoginObserver observer)
        throws UniException {
        // Fixed values are passed to TaskArgs; their effect is defined in that base class.
        super(false, null, null);

        this.reference = reference;
        this.gatewayAuth = gatewayAuth;
        this.observer = observer;
    }

    /**
     * 获取服务引用对象
     *
     * @return 服务引用对象
     */
    public ReferenceConfig<AccountService> getReference() {
        // run calls get on this reference without a null check, so the caller must supply one.
        return this.reference;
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
    public LoginObserver getObserver() {
        return this.observer;
    }
}
