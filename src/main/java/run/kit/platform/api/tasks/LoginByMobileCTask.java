/*
 * Logs a user in by mobile captcha, passing an auto-register flag, through a named task. start
 * packs the AccountService reference, gateway credential, captcha, server captcha hash, flag and
 * observer into LoginByMobileCTaskArgs and passes them to TaskManager.execute. run reads them
 * back, resolves the service, builds a signature over the captcha fields and the flag, and calls
 * loginByMobileCaptcha. The observer then gets the LoginResult or the UniException through next,
 * with the other slot null.
 */
package run.kit.platform.api.tasks;

import java.util.HashMap;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.CaptchaServiceUtils;
import run.kit.captcha.service.model.CaptchaAuth;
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
 * 使用手机号和验证码进行登录或注册的任务
 */
public class LoginByMobileCTask extends Task {

    /**
     * 任务名称
     */
    public static final String TASK_NAME = "KitAPI_LoginByMobileCTask";

    // 注册一个任务
    static {
        // Runs once at class initialisation; a UniException from declare is only logged.
        try {
            TaskManager.instance().declare(LoginByMobileCTask.class, TASK_NAME);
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
    public LoginByMobileCTask(TaskDecl decl, TaskArgs args)
        throws UniException {
        super(decl, args);
    }

    /**
     * 执行任务
     *
     * @param reference   服务引用
     * @param gatewayAuth 网关身份凭证
     * @param captcha     验证码凭据
     * @param captchaHash 服务端验证码摘要
     * @param autoReg     是否自动注册
     * @param observer    任务观察
     */
    public static void start(ReferenceConfig<AccountService> reference, GatewayAuth gatewayAuth, CaptchaAuth captcha,
        String captchaHash, boolean autoReg,
        LoginObserver observer) {
        try {
            // If execute throws, the error is logged and passed to the observer.
            TaskManager.instance()
                       .execute(TASK_NAME,
                            new LoginByMobileCTaskArgs(reference, gatewayAuth, captcha, captchaHash, autoReg,
                                observer));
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
    public LoginByMobileCTaskArgs getArgs() {
        return (LoginByMobileCTaskArgs) super.getArgs();
    }

    /**
     * 任务执行具体内容
     */
    public void run() {
        super.run();

        // 解析参数
        LoginByMobileCTaskArgs taskArgs = getArgs();

        // 变量
        ReferenceConfig<AccountService> reference = taskArgs.getReference();

        // 从参数中获取需要的值
        GatewayAuth gatewayAuth = taskArgs.getGatewayAuth();
        CaptchaAuth captcha = taskArgs.getCaptcha();
        String captchaHash = taskArgs.getCaptchaHash();
        boolean autoReg = taskArgs.isAutoRegister();
        LoginObserver observer = taskArgs.getObserver();

        // 变量
        AccountService service;
        LoginResult result = null;
        UniException ex = null;

        // 尝试获取服务
        try {
            // A failed lookup is recorded in ex rather than thrown, so the request steps are
            // skipped and the error is reported through the observer.
            service = reference.get();
        } catch (UniException e) {
            service = null;
            ex = e;
        }

        // gatewayAuth is dereferenced before ex is checked, so it must be non-null even on the
        // error path.
        InstId instId = gatewayAuth.getInstId();
        GatewayAuthId authId = gatewayAuth.getAuthId();
        // One timestamp is shared by the signature and the login call so both carry the same
        // value.
        long logTime = System.currentTimeMillis();
        HashMap<String, String> map;
        String clientSign;

        if (null == ex) {

            if (null == service) {

                // A null service without an exception becomes a UniException with the key
                // local.service.null.
                ex = new UniException("local.service.null");

            } else {

                try {

                    // 签名
                    map = new HashMap<>();
                    // The captcha's fields are added to the map first; the two keys put below come
                    // after, so a key of the same name from put would be overwritten.
                    CaptchaServiceUtils.put(map, captcha);
                    // java.util.HashMap accepts null values, so a null captchaHash is stored as a
                    // null entry rather than failing here.
                    map.put("captchaHash", captchaHash);
                    // The flag is signed as text: autoReg true stores autoRegister=true, false
                    // stores autoRegister=false, the same flag passed to the call below.
                    map.put("autoRegister", autoReg ? "true" : "false");
                    // The map holds the same captcha, hash and flag that loginByMobileCaptcha
                    // receives, and logTime is shared by both, so a new request argument needs a
                    // matching map entry here.
                    clientSign = GatewayServiceUtils.makeClientSign(gatewayAuth, logTime, map);

                    // 尝试获取用户令牌
                    result =
                        service.loginByMobileCaptcha(instId, authId, captcha, captchaHash, autoReg, logTime, clientSign);

                } catch (UniException e) {
                    // A UniException from signing or from the service call ends here; unchecked
                    // exceptions are not caught and skip the observer.
                    ex = e;
                }

            }

        }

        // 回调
        if (null != ex) {
            // With a null observer the error or result is discarded.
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
