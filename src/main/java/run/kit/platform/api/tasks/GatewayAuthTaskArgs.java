/*
 * Holds the reference, InstId and observer that GatewayAuthTask.start passes to run. The values
 * are assigned once in the constructor, exposed only through getters and not checked for null.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

/**
 * Gateway Authorize Task Arguments.
 */
public class GatewayAuthTaskArgs extends TaskArgs {

    private ReferenceConfig<GatewayService> reference;

    /**
     * The instance identity handed unchanged to GatewayService.authorize.
     */
    private InstId instId;

    private GatewayAuthObserver observer;

    public GatewayAuthTaskArgs(
        ReferenceConfig<GatewayService> reference,
        InstId instId,
        GatewayAuthObserver observer
    ) throws UniException {
        // Passes fixed values to TaskArgs; this is the only call here that can throw UniException.
        super(false, null, null);
        this.reference = reference;
        this.instId = instId;
        this.observer = observer;
    }

    public ReferenceConfig<GatewayService> getReference() {
        return this.reference;
    }

    public InstId getInstId() {
        return this.instId;
    }

    public GatewayAuthObserver getObserver() {
        return this.observer;
    }
}
