/*
 * Carries the inputs of one gateway login from GatewayLoginTask.start to run. The fields are set
 * only in the constructor and read through getters. The reference it holds is the caller's object,
 * and run changes its location and service type.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

/**
 * Gateway Login Task Arguments.
 */
public class GatewayLoginTaskArgs extends TaskArgs {

    private ReferenceConfig<GatewayService> reference;

    private InstId instId;

    /**
     * Supplies both the location the reference is pointed at and the authId and sign inputs for
     * login.
     */
    private GatewayAuth auth;

    private GatewayAuthObserver observer;

    public GatewayLoginTaskArgs(
        ReferenceConfig<GatewayService> reference,
        InstId instId,
        GatewayAuth auth,
        GatewayAuthObserver observer
    ) throws UniException {
        // Passes fixed values to TaskArgs; the declared UniException can only arise from this
        // call.
        super(false, null, null);
        this.reference = reference;
        this.instId = instId;
        this.auth = auth;
        this.observer = observer;
    }

    public InstId getInstId() {
        return this.instId;
    }

    public GatewayAuth getAuth() {
        return this.auth;
    }

    public ReferenceConfig<GatewayService> getReference() {
        return this.reference;
    }

    public GatewayAuthObserver getObserver() {
        return this.observer;
    }
}
