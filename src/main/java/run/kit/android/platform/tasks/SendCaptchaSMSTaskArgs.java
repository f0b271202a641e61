package run.kit.android.platform.tasks;

import run.kit.captcha.service.CaptchaService;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.model.UserAuth;

/**
 * Inputs for SendCaptchaSMSTask. The gateway auth supplies the location used to build the captcha
 * link, and the user auth supplies the user identity.
 */
public class SendCaptchaSMSTaskArgs
    extends TaskArgs
{
    private GatewayAuth gatewayAuth;
    private UserAuth userAuth;
    private String mobile;
    /**
     * Observer for the send result, exposed through getSendListener.
     */
    private SendCaptchaSMSObserver listener;
    private ReferenceConfig<CaptchaService> reference;


    public SendCaptchaSMSTaskArgs(GatewayAuth gatewayAuth, UserAuth userAuth, String mobile,
                                  SendCaptchaSMSObserver listener, ReferenceConfig<CaptchaService> reference)
                                  throws UniException
    {
        super(false, null, null);

        this.gatewayAuth = gatewayAuth;
        this.userAuth = userAuth;
        this.mobile = mobile;
        this.listener = listener;
        this.reference = reference;
    }


    public GatewayAuth getGatewayAuth()
    {
        return this.gatewayAuth;
    }


    public UserAuth getUserAuth()
    {
        return this.userAuth;
    }


    public String getMobile()
    {
        return this.mobile;
    }


    public SendCaptchaSMSObserver getSendListener()
    {
        return this.listener;
    }


    public ReferenceConfig<CaptchaService> getReference()
    {
        return this.reference;
    }
}
