/*
 * Holds the inputs of one FAQ feedback request between FaqFeedbackTask.start and run. The fields
 * are set only by the constructor and read through getters, with no validation, so null references
 * or auth pass through unchanged.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.FaqFeedbackObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

/**
 * FAQ feedback task arguments.
 */
public class FaqFeedbackTaskArgs extends TaskArgs {

    private ReferenceConfig<FaqService> reference;

    private GatewayAuth gatewayAuth;

    /**
     * Identifier of the FAQ entry, passed unchanged to faqResolved or faqUnsolved.
     */
    private long faqId;

    /**
     * Chooses which of the two FaqService calls FaqFeedbackTask.run makes.
     */
    private boolean resolved;

    /**
     * Gets the one outcome of run; it may be null.
     */
    private FaqFeedbackObserver observer;

    public FaqFeedbackTaskArgs(
        ReferenceConfig<FaqService> reference,
        GatewayAuth gatewayAuth,
        long faqId,
        boolean resolved,
        FaqFeedbackObserver observer
    ) throws UniException {
        // Passes fixed values to TaskArgs; the declared UniException can only come from this call.
        super(false, null, null);
        this.reference = reference;
        this.gatewayAuth = gatewayAuth;
        this.faqId = faqId;
        this.resolved = resolved;
        this.observer = observer;
    }

    public ReferenceConfig<FaqService> getReference() {
        return this.reference;
    }

    public GatewayAuth getGatewayAuth() {
        return this.gatewayAuth;
    }

    public long getFaqId() {
        return this.faqId;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    public FaqFeedbackObserver getObserver() {
        return this.observer;
    }
}
