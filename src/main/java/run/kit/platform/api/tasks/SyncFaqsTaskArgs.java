/*
 * Carries the inputs for one FAQ sync from SyncFaqsTask.start to its run method: service
 * reference, gateway auth, FAQ type, last-modified time and observer, all fixed at construction.
 */
package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.SyncFaqsObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

public class SyncFaqsTaskArgs extends TaskArgs {

  private ReferenceConfig<FaqService> reference;

  private GatewayAuth                 gatewayAuth;

  // service
  private String                      faqType;
  /**
   * Received as lastSyncTime and forwarded unchanged to syncFaqs; nothing here converts or checks
   * its unit or range.
   */
  private long                        lastModified;

  private SyncFaqsObserver            observer;

  public SyncFaqsTaskArgs(ReferenceConfig<FaqService> reference, GatewayAuth gatewayAuth, String faqType,
      long lastModified, SyncFaqsObserver observer) throws UniException {
    super(false, null, null);

    this.reference = reference;
    this.gatewayAuth = gatewayAuth;
    this.faqType = faqType;
    this.lastModified = lastModified;
    this.observer = observer;
  }

  public ReferenceConfig<FaqService> getReference() {
    return reference;
  }

  public GatewayAuth getGatewayAuth() {
    return gatewayAuth;
  }

  public String getFaqType() {
    return faqType;
  }

  public long getLastModified() {
    return lastModified;
  }

  public SyncFaqsObserver getObserver() {
    return observer;
  }
}
