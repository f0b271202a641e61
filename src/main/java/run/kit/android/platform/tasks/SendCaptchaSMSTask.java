/*
 * Background task that asks the captcha service to send an SMS and posts the outcome as a slot
 * message. run builds a captcha service link from the host and port of the gateway auth's
 * location, then repoints the shared ReferenceConfig to it. It resolves a CaptchaService proxy and
 * calls sendCaptchaSMS with the subtype, the mobile, the app's region and language, and a
 * signature over those values. Failures after the location is parsed become an UNKNOWN SendResult
 * carrying the stack trace. The args and the result are sent under SLOT_NAME.
 */
package run.kit.android.platform.tasks;

import java.util.HashMap;

import run.kit.android.platform.AndPlatform;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.SendResult;
import run.kit.captcha.service.model.SendStatus;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.service.config.ReferenceConfig;
import run.kit.service.framework.Location;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.utils.RTUtils;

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
        String type;
        String mobile;
        CaptchaService captchaService;
        SendResult result = null;
        UniException exception;
        SendCaptchaSMSTaskArgs args;
        ReferenceConfig<CaptchaService> reference;

        long timestamp;

        args = this.getArgs();
        gatewayAuth = args.getGatewayAuth();
        type = args.getType();
        mobile = args.getMobile();
        reference = args.getReference();

        // Fix the reference location.
        String location = gatewayAuth.getLocation();
        String host;
        int port;
        try
        {
            // If Location.valueOf throws, the error is logged and run returns early. No slot
            // message is sent in that case, so listeners receive no reply for this run.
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
        // This follows the same steps as GatewayLoginTask, but compares against the built link
        // rather than the raw location. An unset location is set, a different one is destroyed and
        // then set, and an equal one is kept.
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
        exception = null;
        captchaService = null;
        try
        {
            reference.setServiceType(CaptchaService.class);
            captchaService = reference.get();
        }
        catch (UniException e)
        {
            exception = e;
        }


        // Call sendCaptchaSMS, signed with the gateway auth like every gateway request.
        timestamp = System.currentTimeMillis();
        // Region and language are read before the error check, so they are fetched even when
        // resolving the service has already failed.
        AndPlatform platform = (AndPlatform)AndPlatform.getInstance();
        String appRegion = platform.getAppRegion().toString();
        String appLang = platform.getAppLang().toString();
        if (exception == null)
        {
            if (captchaService == null)
            {
                exception = new UniException("local.service.null");
            }
            else
            {
                try
                {
                    // The map holds subtype, mobile, region and lang, the same values passed to
                    // sendCaptchaSMS. It is given to makeClientSign together with the auth and the
                    // timestamp used in the call.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("subtype", type);
                    map.put("mobile", mobile);
                    map.put("region", appRegion);
                    map.put("lang", appLang);
                    result = captchaService.sendCaptchaSMS(gatewayAuth.getInstId(), gatewayAuth.getAuthId(), type,
                                                           mobile, appRegion, appLang, timestamp,
                                                           GatewayServiceUtils.makeClientSign(gatewayAuth, timestamp, map));
                }
                catch (UniException e)
                {
                    exception = e;
                }
            }
        }

        // As GatewayLoginTask does, a failure is posted as an UNKNOWN result, never thrown.
        if (exception != null)
        {
            String stackTrace = RTUtils.printStackTrace(exception);
            // The failure result has an empty first field, UNKNOWN status, the stack trace as its
            // message and zero as its last value.
            result = new SendResult("", SendStatus.UNKNOWN, stackTrace, 0);
            Logger.warning(stackTrace);
        }

        // Listeners on SLOT_NAME get the inputs under arg.args and the result under arg.return.
        HashMap<String, Object> returns = new HashMap<String, Object>();
        returns.put("arg.args", args);
        returns.put("arg.return", result);
        platform.sendSlotMessage(SLOT_NAME, returns);
    }
}
