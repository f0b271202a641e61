/*
 * Carries the inputs for one mobile unbind from UnbindMobileTask.start to its run method: account
 * service reference, the user's auth, captcha data, captcha hash and the observer. All are set
 * once in the constructor.
 */
package run.kit.platform.api.tasks;

import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.platform.api.UnbindObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.UserAuth;

public class UnbindMobileTaskArgs extends TaskArgs {

  private ReferenceConfig<AccountService> reference;

  /**
   * Supplies both the auth id sent with the request and the token used for signing.
   */
  private UserAuth                        userAuth;

  /**
   * Captcha data and its hash are both sent to unbindMobile and both folded into the signed
   * parameter map.
   */
  private CaptchaAuth                     captcha;
  private String                          captchaHash;

  private UnbindObserver                  observer;

  public UnbindMobileTaskArgs(ReferenceConfig<AccountService> reference, UserAuth userAuth,
      CaptchaAuth captcha, String captchaHash, UnbindObserver observer) throws UniException {
    super(false, null, null);

    this.reference = reference;
    this.userAuth = userAuth;
    this.captcha = captcha;
    this.captchaHash = captchaHash;
    this.observer = observer;
  }

  public ReferenceConfig<AccountService> getReference() {
    return reference;
  }

  public UserAuth getUserAuth() {
    return userAuth;
  }

  public CaptchaAuth getCaptcha() {
    return captcha;
  }

  public String getCaptchaHash() {
    return captchaHash;
  }

  public UnbindObserver getObserver() {
    return observer;
  }
}
