/*
 * Logs a user in with a gateway credential by running a named task through TaskManager. The static
 * block declares the class under TASK_NAME. start packs the AccountService reference, the
 * credential and the observer into LoginByGatewayTaskArgs and hands them to execute. run later
 * reads them back, resolves the service, signs the request and calls loginByGateway. A run that
 * ends without an unchecked exception calls the observer once, with either the LoginResult or the
 * UniException set and the other slot null.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.logging.Logger;
import run.kit.platform.api.LoginObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.LoginResult;

/**
 * 使用网关凭据进行登录的任务
 */
public class LoginByGatewayTask extends Task {

    /**
     * 任务名称
     */
    public static final String TASK_NAME = "KitAPI_LoginByGatewayTask";

    // 注册一个任务
    static {
        // The declaration runs once, when the class is initialised; a UniException from declare is
        // only logged and does not stop class loading.
        try {
            TaskManager.instance().declare(LoginByGatewayTask.class, TASK_NAME);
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
    public LoginByGatewayTask(TaskDecl decl, TaskArgs args)
        throws UniException {
        super(decl, args);
    }

    /**
     * 执行任务
     *
     * @param reference   服务引用
     * @param gatewayAuth 网关身份凭证
     * @param observer    任务观察
     */
    public static void start(ReferenceConfig<AccountService> reference, GatewayAuth gatewayAuth,
        LoginObserver observer) {
        try {
            // If execute throws, the error is logged and passed to the observer.
            TaskManager.instance()
                       .execute(TASK_NAME, new LoginByGatewayTaskArgs(reference, gatewayAuth, observer));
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
    public LoginByGatewayTaskArgs getArgs() {
        return (LoginByGatewayTaskArgs) super.getArgs();
    }

    /**
     * 执行任务
     */
    public void run() {
        super.run();

        // 解析参数
        LoginByGatewayTaskArgs taskArgs = getArgs();

        // 变量
        ReferenceConfig<AccountService> reference = taskArgs.getReference();

        // 从参数中获取需要的值
        GatewayAuth gatewayAuth = taskArgs.getGatewayAuth();
        LoginObserver observer = taskArgs.getObserver();

        // 变量
        AccountService service;
        LoginResult result = null;
        UniException ex = null;

        // 尝试获取服务
        try {
            // A UniException from get is kept in ex instead of leaving run, so the signing and
            // login steps are skipped and the observer still receives the error.
            service = reference.get();
        } catch (UniException e) {
            service = null;
            ex = e;
        }

        // gatewayAuth is dereferenced even when the lookup already failed, so it must be non-null
        // for run to reach the callback.
        InstId instId = gatewayAuth.getInstId();
        GatewayAuthId authId = gatewayAuth.getAuthId();
        // logTime is read once so that the signature and the loginByGateway call carry the same
        // timestamp.
        long logTime = System.currentTimeMillis();
        String clientSign;

        if (null == ex) {

            if (null == service) {

                // A lookup that returns null without throwing is turned into a UniException with
                // the key local.service.null, so the observer sees it like any other error.
                ex = new UniException("local.service.null");

            } else {

                // Only UniException is caught; an unchecked exception from signing or from the
                // service call leaves run without calling the observer.
                try {
                    // 签名
                    clientSign = GatewayServiceUtils.makeClientSign(gatewayAuth, logTime);

                    // 尝试获取用户令牌
                    result = service.loginByGateway(instId, authId, logTime, clientSign);

                } catch (UniException e) {
                    ex = e;
                }

            }

        }

        // 回调
        if (null != ex) {
            // observer is optional: when it is null the error or result is simply dropped.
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
