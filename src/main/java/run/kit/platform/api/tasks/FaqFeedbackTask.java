/*
 * Sends feedback on one FAQ entry to FaqService, marking it resolved or unsolved, and reports the
 * FeedbackResult to an observer. start packs the inputs into FaqFeedbackTaskArgs and executes the
 * task by TASK_NAME. run sets the reference's service type, resolves the service, builds a
 * PackageId from the gateway auth's InstId and picks the call by the resolved flag. Errors from
 * the lookup or the call are collected in one variable and end in a single observer call.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.platform.api.FaqFeedbackObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * FAQ feedback task.
 */
public class FaqFeedbackTask extends Task {

    /**
     * The static block declares the class under this name, and start executes it by it. As a
     * compile-time constant, it can be read elsewhere without loading this class.
     */
    public static final String TASK_NAME = "KitAPI_FaqFeedbackTask";

    static {
        try {
            // This runs at class initialisation, which the first call to start triggers, so the
            // name is declared before execute. Errors are only logged.
            TaskManager.instance().declare(FaqFeedbackTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    public FaqFeedbackTask(TaskDecl decl, TaskArgs args) throws UniException {
        super(decl, args);
    }

    public static void start(
        ReferenceConfig<FaqService> reference,
        GatewayAuth gatewayAuth,
        long faqId,
        boolean resolved,
        FaqFeedbackObserver observer
    ) {
        try {
            // A queueing failure is logged and passed to the observer.
            TaskManager.instance().execute(TASK_NAME, new FaqFeedbackTaskArgs(
                reference, gatewayAuth, faqId, resolved, observer
            ));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    @Override
    public FaqFeedbackTaskArgs getArgs() {
        // The cast fails with ClassCastException unless the args are a FaqFeedbackTaskArgs.
        return (FaqFeedbackTaskArgs) super.getArgs();
    }

    @Override
    public void run() {
        super.run();
        FaqFeedbackTaskArgs args = getArgs();
        ReferenceConfig<FaqService> reference = args.getReference();
        GatewayAuth auth = args.getGatewayAuth();
        long faqId = args.getFaqId();
        boolean resolved = args.isResolved();
        FaqFeedbackObserver observer = args.getObserver();
        UniException error = null;
        FaqService service = null;
        try {
            // The service type is set on the passed-in reference before get(). Both calls sit in
            // one try, so a failure in either becomes the reported error.
            reference.setServiceType(FaqService.class);
            service = reference.get();
        } catch (UniException e) {
            error = e;
        }
        // The PackageId is built even when the lookup failed. It copies appId, platformType,
        // packageName and channel out of the auth's InstId.
        InstId instId = auth.getInstId();
        PackageId packageId = new PackageId(
            instId.getAppId(), instId.getPlatformType(), instId.getPackageName(), instId.getChannel()
        );
        FeedbackResult result = null;
        if (error == null) {
            if (service == null) {
                error = new UniException("local.service.null");
            } else {
                try {
                    // For example, resolved=true calls faqResolved(packageId, faqId), and false
                    // calls faqUnsolved with the same two arguments.
                    if (resolved) {
                        result = service.faqResolved(packageId, faqId);
                    } else {
                        result = service.faqUnsolved(packageId, faqId);
                    }
                } catch (UniException e) {
                    error = e;
                }
            }
        }
        // Each path that completes normally makes exactly one observer call, with either the error
        // or the result; a null observer discards it.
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
