/*
 * Carries the five inputs of a mobile-binding request from BindMobileTask.start to its run method.
 * Each field is assigned only in the constructor and afterwards only read through getters. There
 * are no checks, so nulls pass straight through to run.
 */
package run.kit.platform.api.tasks;

import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.platform.api.BindObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.UserAuth;

/**
 * Bind Mobile Task Arguments.
 */
public class BindMobileTaskArgs extends TaskArgs {

    /**
     * This is the reference run resolves the AccountService from; a lookup failure on it is
     * reported to the observer.
     */
    private ReferenceConfig<AccountService> reference;

    private UserAuth userAuth;

    private CaptchaAuth captcha;

    private String captchaHash;

    /**
     * Receives the single outcome of run. It may be null, in which case the outcome is discarded.
     */
    private BindObserver observer;

    public BindMobileTaskArgs(
        ReferenceConfig<AccountService> reference,
        UserAuth userAuth,
        CaptchaAuth captcha,
        String captchaHash,
        BindObserver observer
    ) throws UniException {
        // Passes fixed values to TaskArgs. The only call here that can throw the declared
        // UniException is this super call.
        super(false, null, null);
        this.reference = reference;
        this.userAuth = userAuth;
        this.captcha = captcha;
        this.captchaHash = captchaHash;
        this.observer = observer;
    }

    public ReferenceConfig<AccountService> getReference() {
        return this.reference;
    }

    public UserAuth getUserAuth() {
        return this.userAuth;
    }

    public CaptchaAuth getCaptcha() {
        return this.captcha;
    }

    public String getCaptchaHash() {
        return this.captchaHash;
    }

    public BindObserver getObserver() {
        return this.observer;
    }
}
