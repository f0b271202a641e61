/*
 * Asks GatewayService to authorize an app instance, identified by an InstId, at the current time
 * and reports the GatewayAuthorizeResult to an observer. start packs the reference, InstId and
 * observer into GatewayAuthTaskArgs and executes the task under TASK_NAME. run resolves the
 * service, calls authorize and ends with one observer call carrying either the result or the
 * error. Unlike the login task, it uses the reference as given, without setting a location or
 * service type.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.logging.Logger;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * Gateway Authorize Task.
 */
public class GatewayAuthTask extends Task {

    /**
     * The name used both for the declaration in the static block and for execute in start.
     */
    public static final String TASK_NAME = "KitAPI_GatewayAuthTask";

    static {
        try {
            // This runs on class initialisation, so the first start call declares the task before
            // executing it. A failure is only logged.
            TaskManager.instance().declare(GatewayAuthTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    public GatewayAuthTask(TaskDecl decl, TaskArgs args) throws UniException {
        super(decl, args);
    }

    public static void start(
        ReferenceConfig<GatewayService> reference,
        InstId instId,
        GatewayAuthObserver observer
    ) {
        try {
            // A queueing failure is logged and passed to the observer.
            TaskManager.instance().execute(TASK_NAME, new GatewayAuthTaskArgs(
                reference, instId, observer
            ));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    @Override
    public GatewayAuthTaskArgs getArgs() {
        // The cast throws ClassCastException unless the args are a GatewayAuthTaskArgs.
        return (GatewayAuthTaskArgs) super.getArgs();
    }

    @Override
    public void run() {
        super.run();
        GatewayAuthTaskArgs args = getArgs();
        ReferenceConfig<GatewayService> reference = args.getReference();
        InstId instId = args.getInstId();
        GatewayAuthObserver observer = args.getObserver();
        GatewayService service = null;
        UniException error = null;
        try {
            // A lookup failure is stored instead of thrown, so the observer still hears about it.
            service = reference.get();
        } catch (UniException e) {
            error = e;
        }
        // The timestamp is the current epoch milliseconds, taken after the lookup, so time spent
        // in get() is already past.
        long timestamp = System.currentTimeMillis();
        GatewayAuthorizeResult result = null;
        if (error == null) {
            if (service == null) {
                // A null service with no exception is turned into a distinct error.
                error = new UniException("local.service.null");
            } else {
                try {
                    result = service.authorize(instId, timestamp);
                } catch (UniException e) {
                    error = e;
                }
            }
        }
        // Exactly one observer call ends each normal run, with null in the unused slot; a null
        // observer drops it.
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
