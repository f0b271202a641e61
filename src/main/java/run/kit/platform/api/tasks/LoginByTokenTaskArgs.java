/*
 * Carries the AccountService reference, the user credential and the observer of a token login from
 * LoginByTokenTask.start to run. Each value is stored as given, with no null checks, and is only
 * exposed through getters.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.platform.api.LoginObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.UserAuth;

/**
 * 使用用户凭据登录的任务参数类
 */
public class LoginByTokenTaskArgs extends TaskArgs {

    /**
     * 用户身份凭证
     */
    private UserAuth userAuth;

    /**
     * 服务引用对象
     */
    private ReferenceConfig<AccountService> reference;

    /**
     * 观察对象
     */
    private LoginObserver observer;

    /**
     * 构造函数
     *
     * @param reference 服务引用对象
     * @param userAuth  用户身份凭证
     * @param observer  观察对象
     *
     * @throws UniException 构造失败时抛出
     */
    public LoginByTokenTaskArgs(ReferenceConfig<AccountService> reference,
        UserAuth userAuth, LoginObserver observer)
        throws UniException {

        // Fixed values are passed to TaskArgs; their effect is defined in that base class.
        super(false, null, null);

        // The fields are assigned by name, so their order here need not follow the constructor's
        // parameter order.
        this.userAuth = userAuth;

        this.reference = reference;

        this.observer = observer;
    }

    /**
     * 获取用户身份凭证
     *
     * @return 用户身份凭证
     */
    public UserAuth getUserAuth() {
        return this.userAuth;
    }

    /**
     * 获取服务引用对象
     *
     * @return 服务引用对象
     */
    public ReferenceConfig<AccountService> getReference() {
        return this.reference;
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
