package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.platform.api.GetReferenceObserver;
import run.kit.service.framework.Location;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;

/**
 * Get Account Service Reference Task.
 */
public class GetAccountServiceTask extends Task {

    /**
     * The static block declares the task under this name, and start executes it by it.
     */
    public static final String TASK_NAME = "KitAPI_GetAccountServiceTask";

    static {
        try {
            // This runs on class initialisation, triggered by the first start call, so the
            // declaration comes before execute. Failures are only logged.
            TaskManager.instance().declare(GetAccountServiceTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    public GetAccountServiceTask(TaskDecl decl, TaskArgs args) throws UniException {
        super(decl, args);
    }

    public static void start(
        GatewayAuth gatewayAuth, GetReferenceObserver<AccountService> observer
    ) {
        try {
            // If queueing fails, the error is logged and the observer receives null with the
            // error.
            TaskManager.instance().execute(TASK_NAME, new GetServiceTaskArgs<>(
                gatewayAuth, observer
            ));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    @Override
    public GetServiceTaskArgs getArgs() {
        // The args are returned as a raw type, so run handles the observer without its
        // AccountService type argument.
        return (GetServiceTaskArgs) super.getArgs();
    }

    @Override
    public void run() {
        super.run();
        GetServiceTaskArgs args = getArgs();
        GatewayAuth auth = args.getGatewayAuth();
        GetReferenceObserver observer = args.getObserver();
        String location = auth.getLocation();
        String host;
        int port;
        try {
            // If the location cannot be parsed, the observer gets the error.
            Location address = Location.valueOf(location);
            host = address.getHost();
            port = address.getPort();
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
            return;
        }
        String accountService = "kit://" + host + ":" + port + "/account.service";
        // run makes no further observer call after this point; the observer goes to
        // GetReferenceTask.start together with the address and the service type.
        GetReferenceTask.start(accountService, AccountService.class, observer);
    }
}
