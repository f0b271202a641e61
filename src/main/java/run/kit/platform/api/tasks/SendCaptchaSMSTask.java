/*
 * Requests an SMS captcha through a named task. start packs the CaptchaService reference, gateway
 * credential, subtype, mobile, region, lang and observer into SendCaptchaSMSTaskArgs and passes
 * them to TaskManager.execute. run reads them back, resolves the service, signs the four text
 * fields with a timestamp and calls sendCaptchaSMS. The observer gets the SendResult or the
 * UniException through next, with the other slot null.
 */
package run.kit.platform.api.tasks;

import java.util.HashMap;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.logging.Logger;
import run.kit.platform.api.SendSMSObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * 请求短信验证码的任务
 */
public class SendCaptchaSMSTask extends Task {

    /**
     * 任务名称
     */
    public static final String TASK_NAME = "KitAPI_SendCaptchaSMSTask";

    // 注册一个任务
    static {
        // Runs once at class initialisation; a UniException from declare is only logged.
        try {
            TaskManager.instance().declare(SendCaptchaSMSTask.class, TASK_NAME);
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
    public SendCaptchaSMSTask(TaskDecl decl, TaskArgs args)
        throws UniException {
        super(decl, args);
    }

    /**
     * 执行任务
     *
     * @param reference   服务引用
     * @param gatewayAuth 网关身份凭证
     * @param subtype     子类型
     * @param mobile      手机号
     * @param region      区域代码
     * @param lang        语言代码
     * @param observer    任务观察
     */
    public static void start(ReferenceConfig<CaptchaService> reference, GatewayAuth gatewayAuth, String subtype,
        String mobile, String region, String lang, SendSMSObserver observer) {
        try {
            // If execute throws, the error is logged and passed to the observer.
            TaskManager.instance()
                       .execute(TASK_NAME, new SendCaptchaSMSTaskArgs(reference, gatewayAuth, subtype, mobile, region, lang, observer));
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
    public SendCaptchaSMSTaskArgs getArgs() {
        return (SendCaptchaSMSTaskArgs) super.getArgs();
    }

    /**
     * 执行任务
     */
    public void run() {
        super.run();

        // 解析参数
        SendCaptchaSMSTaskArgs taskArgs = getArgs();

        // 变量
        ReferenceConfig<CaptchaService> reference = taskArgs.getReference();

        // 从参数中获取需要的值
        GatewayAuth gatewayAuth = taskArgs.getGatewayAuth();
        String subtype = taskArgs.getSubtype();
        String mobile = taskArgs.getMobile();
        String region = taskArgs.getRegion();
        String lang = taskArgs.getLang();
        SendSMSObserver observer = taskArgs.getObserver();

        // 变量
        CaptchaService service;
        SendResult result = null;
        UniException ex = null;

        // 尝试获取服务
        try {
            // A failed lookup is recorded in ex rather than thrown, so the send is skipped and the
            // error goes to the observer.
            service = reference.get();
        } catch (UniException e) {
            service = null;
            ex = e;
        }

        // gatewayAuth is dereferenced before ex is checked, so it must be non-null even on the
        // error path.
        InstId instId = gatewayAuth.getInstId();
        GatewayAuthId authId = gatewayAuth.getAuthId();
        // logTime is read once so that the signature and sendCaptchaSMS carry the same value.
        long logTime = System.currentTimeMillis();
        HashMap<String, String> map;
        String clientSign;

        if (null == ex) {

            if (null == service) {

                // A null service without an exception is reported as a UniException with the key
                // local.service.null.
                ex = new UniException("local.service.null");

            } else {

                try {
                    // 签名
                    map = new HashMap<>();
                    // Each of the four text arguments is put under its own name; HashMap accepts
                    // null values, so a missing region or lang is signed as a null entry rather
                    // than failing here.
                    map.put("subtype", subtype);
                    map.put("mobile", mobile);
                    map.put("region", region);
                    map.put("lang", lang);
                    // The map holds exactly the subtype, mobile, region and lang passed to
                    // sendCaptchaSMS below, so a new request argument needs a matching entry here.
                    clientSign = GatewayServiceUtils.makeClientSign(gatewayAuth, logTime, map);

                    // instId and authId come from the same gatewayAuth that was signed, and
                    // logTime is reused from the signature step.
                    result = service.sendCaptchaSMS(instId, authId, subtype, mobile, region, lang, logTime, clientSign);
                } catch (UniException e) {
                    // A UniException from signing or from sending ends here; unchecked exceptions
                    // are not caught and skip the callback.
                    ex = e;
                }

            }
        }

        // 回调
        if (null != ex) {
            // A null observer means the result or error is discarded.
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
