/*
 * Background task that logs in to the gateway and posts the outcome as a slot message instead of
 * returning it. run reads its inputs from GatewayLoginTaskArgs, points the shared ReferenceConfig
 * at the auth's location, resolves a GatewayService proxy and calls login with a client signature
 * built from the auth and the current time. A failure while resolving the service, a null proxy,
 * or an exception from login becomes a GatewayAuthorizeResult with UNKNOWN status that carries the
 * stack trace. The args and the result are then sent under SLOT_NAME, so callers must listen on
 * that slot to see the answer.
 */
package run.kit.android.platform.tasks;

import java.util.HashMap;

import run.kit.android.platform.AndPlatform;
import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.gateway.service.model.GatewayAuthorizeStatus;
import run.kit.logging.Logger;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.utils.RTUtils;

public class GatewayLoginTask
    extends Task
{

    public final static String TASK_NAME = "AndPlatform_GatewayLoginTask";
    public final static String SLOT_NAME = "slot.task.gateway.login";


    public GatewayLoginTask(TaskDecl decl, TaskArgs args)
        throws UniException
    {
        super(decl, args);
    }


    @Override
    public GatewayLoginTaskArgs getArgs()
    {
        return (GatewayLoginTaskArgs)super.getArgs();
    }


    @Override
    public void run()
    {
        super.run();

        GatewayAuthorizeResult result = null;
        GatewayService service;
        UniException exception;
        GatewayLoginTaskArgs args;

        String location;
        ReferenceConfig<GatewayService> reference;
        args = getArgs();
        InstId instId = args.getInstId();
        GatewayAuth auth = args.getAuth();
        reference = args.getReference();
        location  = auth.getLocation();

        // The reference is held in the args and reused across runs. A null location is simply set.
        // A location that differs from the auth's is destroyed and then replaced. An equal
        // location is left as it is.
        String refLoc = reference.getLocation();
        if (refLoc == null)
        {
            reference.setLocation(location);
        }
        else if (!refLoc.equals(location))
        {
            reference.destroy();
            reference.setLocation(location);
        }

        exception = null;
        service = null;
        try
        {
            reference.setServiceType(GatewayService.class);
            service = reference.get();
        }
        catch (UniException e)
        {
            exception = e;
        }


        // Call login.
        long timestamp = System.currentTimeMillis();
        // The same timestamp is passed to login and to makeClientSign, and it also stamps the
        // UNKNOWN result built below.
        if (exception == null)
        {
            if (service == null)
            {
                exception = new UniException("local.service.null");
            }
            else
            {
                try
                {
                    result = service.login(instId, auth.getAuthId(),
                                           timestamp, GatewayServiceUtils.makeClientSign(auth, timestamp));
                }
                catch (UniException e)
                {
                    exception = e;
                }
            }
        }

        // Handle exception.
        if (exception != null)
        {
            String stackTrace = RTUtils.printStackTrace(exception);
            result = new GatewayAuthorizeResult(timestamp, GatewayAuthorizeStatus.UNKNOWN, stackTrace);
            Logger.warning(stackTrace);
        }

        // Listeners get the inputs under arg.args and the result under arg.return. On any failure,
        // that result is the UNKNOWN one built above.
        HashMap<String, Object> returns = new HashMap<String, Object>();
        returns.put("arg.args", args);
        returns.put("arg.return", result);
        ((AndPlatform)AndPlatform.getInstance()).sendSlotMessage(SLOT_NAME, returns);
    }
}
