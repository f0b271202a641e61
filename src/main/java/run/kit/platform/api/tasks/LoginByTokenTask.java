/*
 * Logs a user in with a user credential through a named task. start packs the AccountService
 * reference, the UserAuth and the observer into LoginByTokenTaskArgs and passes them to
 * TaskManager.execute. run reads them back, resolves the service, signs with the whole credential
 * and a timestamp, and calls loginByToken with only the credential's id. The observer gets the
 * LoginResult or the UniException through next, with the other slot null.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.platform.api.LoginObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * 使用用户令牌进行登录的任务
 */
public class LoginByTokenTask extends Task {

    /**
     * 任务名称
     */
    public static final String TASK_NAME = "KitAPI_LoginByTokenTask";

    // 注册一个任务
    static {
        // Runs once at class initialisation; a UniException from declare is only logged.
        try {
            TaskManager.instance().declare(LoginByTokenTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    /**
     * 构造函数
     *
     * @param decl 任务声明
     * @param args 任务参数
     *
     * @throws UniException 构造失败时抛出
     */
    public LoginByTokenTask(TaskDecl decl, TaskArgs args)
        throws UniException {
        super(decl, args);
    }

    /**
     * 执行任务
     *
     * @param reference 服务引用
     * @param userAuth  用户身份凭证
     * @param observer  任务观察
     */
    public static void start(ReferenceConfig<AccountService> reference, UserAuth userAuth,
        LoginObserver observer) {
        try {
            // If execute throws, the error is logged and passed to the observer.
            TaskManager.instance()
                       .execute(TASK_NAME, new LoginByTokenTaskArgs(reference, userAuth, observer));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    /**
     * 获取参数对象
     *
     * @return 参数对象
     */
    public LoginByTokenTaskArgs getArgs() {
        return (LoginByTokenTaskArgs) super.getArgs();
    }

    /**
     * 执行任务
     */
    public void run() {
        super.run();

        // 解析参数
        LoginByTokenTaskArgs taskArgs = getArgs();

        // 变量
        ReferenceConfig<AccountService> reference = taskArgs.getReference();

        // 从参数中获取需要的值
        UserAuth userAuth = taskArgs.getUserAuth();
        LoginObserver observer = taskArgs.getObserver();

        // 变量
        AccountService service;
        LoginResult result = null;
        UniException ex = null;

        // 尝试获取服务
        try {
            // A failed lookup is kept in ex so run goes straight to the error callback instead of
            // throwing.
            service = reference.get();
        } catch (UniException e) {
            service = null;
            ex = e;
        }

        long logTime = System.currentTimeMillis();
        // userAuth is dereferenced before ex is checked, so it must be non-null even when the
        // lookup has already failed.
        UserAuthId authId = userAuth.getAuthId();
        String clientSign;

        if (null == ex) {

            if (null == service) {

                // A lookup that returns null without throwing is reported as a UniException with
                // the key local.service.null.
                ex = new UniException("local.service.null");

            } else {

                // The signature is computed from the full userAuth and logTime, while only authId
                // and the same logTime go with the request; only UniException is caught.
                try {

                    // 签名
                    clientSign = AccountServiceUtils.makeUserTokenSign(userAuth, logTime);

                    // 尝试获取用户令牌
                    result = service.loginByToken(authId, logTime, clientSign);

                } catch (UniException e) {
                    ex = e;
                }

            }
        }

        // 回调
        if (null != ex) {
            // A null observer means the outcome is dropped.
            if (null != observer) {
                observer.next(null, ex);
            }
            return;
        } else {
            if (null != observer) {
                observer.next(result, null);
            }
        }
    }
}
