/*
 * Inputs read by SendCaptchaSMSTask, set once in the constructor and exposed only through getters.
 */
package run.kit.android.platform.tasks;

import run.kit.captcha.service.CaptchaService;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.model.UserAuth;

/**
 * Inputs for SendCaptchaSMSTask. The gateway auth supplies the location used to build the captcha
 * link and signs the request, and the type is the SMS subtype (an SMSCaptchaType string).
 */
public class SendCaptchaSMSTaskArgs
    extends TaskArgs
{
    private GatewayAuth gatewayAuth;
    private UserAuth userAuth;
    private String type;
    /**
     * Stored as given: unlike MPhraseTaskArgs, a null mobile is not replaced with an empty string
     * here, and the task passes it on unchanged.
     */
    private String mobile;
    private SendCaptchaSMSObserver listener;
    /**
     * The task repoints this reference to the captcha link and resolves it. The same instance
     * travels back to listeners inside the args under arg.args, and its location persists for
     * later runs.
     */
    private ReferenceConfig<CaptchaService> reference;


    public SendCaptchaSMSTaskArgs(GatewayAuth gatewayAuth, UserAuth userAuth, String type, String mobile,
                                  SendCaptchaSMSObserver listener, ReferenceConfig<CaptchaService> reference)
                                  throws UniException
    {
        super(false, null, null);

        this.gatewayAuth = gatewayAuth;
        this.userAuth = userAuth;
        this.type = type;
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


    public String getType()
    {
        return this.type;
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
