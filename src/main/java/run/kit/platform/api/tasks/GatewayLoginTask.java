/*
 * Logs in to the gateway with a GatewayAuth and reports the GatewayAuthorizeResult to an observer.
 * Before resolving the service, run points the shared reference at the location carried by the
 * auth, calling destroy() on it first when the location has changed. It then sets the service
 * type, gets the service and calls login with a client sign computed for the current timestamp.
 * start only packs the inputs into GatewayLoginTaskArgs and executes the task by TASK_NAME. Any
 * error ends in the same single observer call as a result would.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.logging.Logger;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * Gateway Login Task.
 */
public class GatewayLoginTask extends Task {

    /**
     * The name shared by the declaration in the static block and the execute call in start.
     */
    public static final String TASK_NAME = "KitAPI_GatewayLoginTask";

    static {
        try {
            // This runs when the class initialises, which the first start call causes, so the
            // declaration precedes execute. Failures are only logged.
            TaskManager.instance().declare(GatewayLoginTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }


    public GatewayLoginTask(TaskDecl decl, TaskArgs args) throws UniException {
        super(decl, args);
    }

    public static void start(
        ReferenceConfig<GatewayService> reference,
        InstId instId,
        GatewayAuth auth,
        GatewayAuthObserver observer
    ) {
        try {
            // A queueing failure is logged and passed to the observer.
            TaskManager.instance().execute(TASK_NAME, new GatewayLoginTaskArgs(
                reference, instId, auth, observer
            ));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    @Override
    public GatewayLoginTaskArgs getArgs() {
        // The cast throws ClassCastException for any other TaskArgs type.
        return (GatewayLoginTaskArgs) super.getArgs();
    }

    @Override
    public void run() {
        super.run();
        GatewayLoginTaskArgs args = getArgs();
        ReferenceConfig<GatewayService> reference = args.getReference();
        InstId instId = args.getInstId();
        GatewayAuth gatewayAuth = args.getAuth();
        GatewayAuthObserver observer = args.getObserver();
        // With no location yet, the reference just takes the auth's location. With a different
        // one, it is destroyed first and then re-pointed, and an equal location leaves it
        // untouched. For example, a reference at "a" and an auth at "b" give destroy() and then
        // setLocation("b"). If the auth location is null while the reference has one, equals
        // fails, so the reference is destroyed and set to null.
        String authLocation = gatewayAuth.getLocation();
        String referenceLocation = reference.getLocation();
        if (referenceLocation == null) {
            reference.setLocation(authLocation);
        } else if (!referenceLocation.equals(authLocation)) {
            reference.destroy();
            reference.setLocation(authLocation);
        }
        UniException error = null;
        GatewayService service = null;
        try {
            // setServiceType shares the try with get(), so an exception from either is caught and
            // reported.
            reference.setServiceType(GatewayService.class);
            service = reference.get();
        } catch (UniException e) {
            error = e;
        }
        // The same timestamp goes to login and to makeClientSign, so the sign is computed for the
        // time value sent.
        long timestamp = System.currentTimeMillis();
        GatewayAuthorizeResult result = null;
        if (error == null) {
            if (service == null) {
                error = new UniException("local.service.null");
            } else {
                try {
                    result = service.login(
                        instId,
                        gatewayAuth.getAuthId(),
                        timestamp,
                        GatewayServiceUtils.makeClientSign(gatewayAuth, timestamp)
                    );
                } catch (UniException e) {
                    error = e;
                }
            }
        }
        // Each normal run makes one observer call, either (null, error) or (result, null); a null
        // observer skips it.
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
