package run.kit.android.platform.tasks;

import run.kit.android.platform.AndPlatform;
import run.kit.captcha.service.CaptchaService;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.service.config.ReferenceConfig;
import run.kit.service.framework.Location;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * Task that sends a captcha SMS. It reaches the captcha service on the same host and port as the
 * gateway location.
 */
public class SendCaptchaSMSTask
    extends Task
{
    public final static String TASK_NAME = "AndPlatform_SendMobileCaptchaTask";
    public final static String SLOT_NAME = "slot.task.user.sendMobileCaptcha";


    public SendCaptchaSMSTask(TaskDecl decl, TaskArgs args)
        throws UniException
    {
        super(decl, args);
    }


    @Override
    public SendCaptchaSMSTaskArgs getArgs()
    {
        return (SendCaptchaSMSTaskArgs)super.getArgs();
    }


    @Override
    public void run()
    {
        super.run();

        GatewayAuth gatewayAuth;
        UserAuth userAuth;
        String mobile;
        CaptchaService captchaService;
        SendCaptchaSMSTaskArgs args;
        ReferenceConfig<CaptchaService> reference;

        long timestamp;

        args = this.getArgs();
        gatewayAuth = args.getGatewayAuth();
        userAuth = args.getUserAuth();
        mobile = args.getMobile();
        reference = args.getReference();

        // Fix the reference location.
        String location = gatewayAuth.getLocation();
        String host;
        int port;
        // An unparsable gateway location is logged and the task ends without posting anything to a
        // slot.
        try
        {
            Location loc = Location.valueOf(location);
            host = loc.getHost();
            port = loc.getPort();
        }
        catch (UniException e)
        {
            Logger.error(e);
            return;
        }
        String link = "kit://" + host + ":" + port + "/captcha.service";
        // The reference is retargeted only when the link changed, and the old target is destroyed
        // first.
        String refLoc = reference.getLocation();
        if (refLoc == null)
        {
            reference.setLocation(link);
        }
        else if (!refLoc.equals(link))
        {
            reference.destroy();
            reference.setLocation(link);
        }

        // Make reference target.
        captchaService = null;
        try
        {
            reference.setServiceType(CaptchaService.class);
            captchaService = reference.get();
        }
        catch (UniException e) {}


        timestamp = System.currentTimeMillis();
        UserAuthId userAuthId = userAuth.getAuthId();
        userAuthId.getInstId();
        String userId = userAuthId.getOpenId().getOpenId();
        AndPlatform platform = (AndPlatform)AndPlatform.getInstance();
        String appRegion = platform.getAppRegion().toString();
        String appLang = platform.getAppLang().toString();
    }
}
