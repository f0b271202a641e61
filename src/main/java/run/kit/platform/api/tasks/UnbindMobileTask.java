/*
 * Unbinds the user's mobile number through the account service on a background task, using captcha
 * data supplied by the caller. start wraps the user auth, captcha and captcha hash into
 * UnbindMobileTaskArgs and submits them under TASK_NAME. run resolves the AccountService, signs
 * the captcha fields with the user's token and calls unbindMobile. It then reports the outcome to
 * the observer once.
 */
package run.kit.platform.api.tasks;

import java.util.HashMap;
import java.util.Map;

import run.kit.captcha.service.CaptchaServiceUtils;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.platform.api.UnbindObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * 解绑手机号
 */
public class UnbindMobileTask extends Task {

  public static final String TASK_NAME = "KitAPI_UnbindMobileTask";

  static {
    // Declaration happens during class initialization, which the first start call triggers;
    // failures are logged only.
    try {
      TaskManager.instance().declare(UnbindMobileTask.class, TASK_NAME);
    } catch (UniException e) {
      Logger.error(e);
    }
  }

  public UnbindMobileTask(TaskDecl decl, TaskArgs args) throws UniException {
    super(decl, args);
  }

  /**
   * Queues the unbind and returns at once. If queuing fails, the error is logged and passed to the
   * observer.
   */
  public static void start(ReferenceConfig<AccountService> reference, UserAuth userAuth,
      CaptchaAuth captcha, String captchaHash, UnbindObserver observer) {

    try {
      TaskManager.instance().execute(TASK_NAME,
          new UnbindMobileTaskArgs(reference, userAuth, captcha, captchaHash, observer));
    } catch (UniException e) {
      Logger.error(e);
      if (observer != null) {
        observer.next(null, e);
      }
    }
  }

  @Override
  public UnbindMobileTaskArgs getArgs() {
    return (UnbindMobileTaskArgs) super.getArgs();
  }

  @Override
  public void run() {
    super.run();

    UnbindMobileTaskArgs args = getArgs();

    ReferenceConfig<AccountService> reference = args.getReference();
    UserAuth userAuth = args.getUserAuth();
    CaptchaAuth captcha = args.getCaptcha();
    String captchaHash = args.getCaptchaHash();
    UnbindObserver observer = args.getObserver();

    AccountService service = null;
    UniException exception = null;

    // A thrown lookup error is kept and causes the service call below to be skipped.
    try {
      service = reference.get();
    } catch (UniException e) {
      exception = e;
    }

    // The same timestamp goes into the request and the signature, so the signed time matches the
    // sent time.
    long now = System.currentTimeMillis();

    UserAuthId userAuthId = userAuth.getAuthId();
    userAuthId.getInstId();
    userAuthId.getOpenId();

    UnbindResult result = null;

    if (null == exception) {
      if (null == service) {
        exception = new UniException("local.service.null");
      } else {
        try {
          // CaptchaServiceUtils.put adds the captcha's fields to the map, then the hash is added
          // under captchaHash, so the signature covers both the captcha data and its hash.
          Map<String, String> paramsMap = new HashMap<>();
          CaptchaServiceUtils.put(paramsMap, captcha);
          paramsMap.put("captchaHash", captchaHash);
          result = service.unbindMobile(userAuthId, captcha, captchaHash, now,
              AccountServiceUtils.makeUserTokenSign(userAuth, now, paramsMap));
        } catch (UniException e) {
          exception = e;
        }
      }
    }

    // The observer gets (null, error) on any failure, otherwise (result, null), and is skipped if
    // null.
    if (null != exception) {
      if (null != observer) {
        observer.next(null, exception);
      }
      return;
    }

    if (null != observer) {
      observer.next(result, null);
    }
  }

}
