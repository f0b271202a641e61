/*
 * Queues an account-service call that binds a mobile number, then reports the outcome to a
 * BindObserver. start wraps the inputs in BindMobileTaskArgs and hands them to TaskManager under
 * TASK_NAME. run reads them back, resolves the AccountService from the reference, signs the
 * request and calls bindMobile. Any failure along the way is kept in one error variable, so run
 * finishes with a single observer call carrying either the result or the error.
 */
package run.kit.platform.api.tasks;

import java.util.HashMap;

import run.kit.captcha.service.CaptchaServiceUtils;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.platform.api.BindObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * Bind Mobile Task.
 */
public class BindMobileTask extends Task {

    /**
     * The static block declares this class under this name, and start executes it by the same
     * name. Because this is a compile-time constant, reading it from another class does not load
     * this class or run that block.
     */
    public static final String TASK_NAME = "KitAPI_BindMobileTask";

    static {
        try {
            // This runs once, when the class is initialised. Calling start triggers that, so the
            // declaration is made before the first execute. A failure is only logged; the class
            // still loads.
            TaskManager.instance().declare(BindMobileTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    /**
     * Matches the (TaskDecl, TaskArgs) signature that is forwarded to Task. The args are expected
     * to be a BindMobileTaskArgs, since getArgs casts to that type.
     */
    public BindMobileTask(TaskDecl decl, TaskArgs args) throws UniException {
        super(decl, args);
    }

    public static void start(
        ReferenceConfig<AccountService> reference,
        UserAuth userAuth,
        CaptchaAuth captcha,
        String captchaHash,
        BindObserver observer
    ) {
        try {
            // If queueing fails, the error is logged and passed to the observer.
            TaskManager.instance().execute(TASK_NAME, new BindMobileTaskArgs(
                reference, userAuth, captcha, captchaHash, observer
            ));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    @Override
    public BindMobileTaskArgs getArgs() {
        // The cast throws ClassCastException if the task was built with any other TaskArgs type.
        return (BindMobileTaskArgs) super.getArgs();
    }

    @Override
    public void run() {
        super.run();
        BindMobileTaskArgs args = getArgs();
        ReferenceConfig<AccountService> reference = args.getReference();
        UserAuth userAuth = args.getUserAuth();
        CaptchaAuth captcha = args.getCaptcha();
        String captchaHash = args.getCaptchaHash();
        BindObserver observer = args.getObserver();
        AccountService service = null;
        UniException error = null;
        try {
            // An exception here is kept rather than thrown, so the code below still runs and the
            // error reaches the observer.
            service = reference.get();
        } catch (UniException e) {
            error = e;
        }
        // One timestamp feeds both the sign and bindMobile, so the two carry the same value.
        long timestamp = System.currentTimeMillis();
        UserAuthId userAuthId = userAuth.getAuthId();
        BindResult result = null;
        if (error == null) {
            if (service == null) {
                // get() returned without throwing but gave no service; this case is reported as
                // its own error.
                error = new UniException("local.service.null");
            } else {
                try {
                    HashMap<String, String> meta = new HashMap<>();
                    // The signed map holds the captcha's fields plus captchaHash, the same captcha
                    // and hash that are passed to bindMobile.
                    CaptchaServiceUtils.put(meta, captcha);
                    meta.put("captchaHash", captchaHash);
                    String sign = AccountServiceUtils.makeUserTokenSign(userAuth, timestamp, meta);
                    result = service.bindMobile(userAuthId, captcha, captchaHash, timestamp, sign);
                } catch (UniException e) {
                    error = e;
                }
            }
        }
        // Each path that finishes normally ends in exactly one observer call, with null in the
        // other slot. A null observer simply drops the outcome.
        if (error != null) {
            if (observer != null) {
                observer.next(null, error);
            }
            return;
        }
        if (observer != null) {
            observer.next(result, null);
        }
    }
}
