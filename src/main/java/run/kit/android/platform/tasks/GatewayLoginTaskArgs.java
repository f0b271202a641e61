/*
 * Holds the inputs GatewayLoginTask.run reads, with no setters: the instance id, the gateway auth
 * that gives the location and signs the login, and the ReferenceConfig the task repoints and
 * resolves.
 */
package run.kit.android.platform.tasks;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

public class GatewayLoginTaskArgs
    extends TaskArgs
{
    private InstId instId;
    private GatewayAuth auth;
    /**
     * Shared with the task, which may change its location or destroy it. Those changes persist for
     * later runs that use the same args.
     */
    private ReferenceConfig<GatewayService> reference;


    public GatewayLoginTaskArgs(InstId instId, GatewayAuth auth, 
                                ReferenceConfig<GatewayService> reference)
        throws UniException
    {
        super(false, null, null);

        this.instId = instId;
        this.auth = auth;
        this.reference = reference;
    }


    public InstId getInstId()
    {
        return this.instId;
    }


    public GatewayAuth getAuth()
    {
        return this.auth;
    }


    public ReferenceConfig<GatewayService> getReference()
    {
        return this.reference;
    }
}
