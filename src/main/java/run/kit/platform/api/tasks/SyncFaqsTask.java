/*
 * Runs an FAQ sync off the caller's thread and reports the outcome through a callback. start wraps
 * the inputs in SyncFaqsTaskArgs and hands them to the TaskManager under TASK_NAME. run later
 * unpacks them, resolves the FaqService from the reference, and calls syncFaqs for the package
 * derived from the gateway auth. It then notifies the observer once with either the result or the
 * error.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.InstId;
import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.faq.service.model.SyncResult;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.platform.api.SyncFaqsObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * 同步FAQ
 */
public class SyncFaqsTask extends Task {

  public static final String TASK_NAME = "KitAPI_SyncFaqsTask";

  static {
    // Runs when the class is initialized, which a first call to start triggers, so the name is
    // declared before execute looks it up; a failure here is only logged.
    try {
      TaskManager.instance().declare(SyncFaqsTask.class, TASK_NAME);
    } catch (UniException e) {
      Logger.error(e);
    }
  }

  public SyncFaqsTask(TaskDecl decl, TaskArgs args) throws UniException {
    super(decl, args);
  }

  /**
   * Queues the sync and returns at once. If queuing fails, the error is logged and passed to the
   * observer.
   */
  public static void start(ReferenceConfig<FaqService> reference, GatewayAuth gatewayAuth,
      String faqType, long lastSyncTime, SyncFaqsObserver observer) {

    try {
      TaskManager.instance().execute(TASK_NAME,
          new SyncFaqsTaskArgs(reference, gatewayAuth, faqType, lastSyncTime, observer));
    } catch (UniException e) {
      Logger.error(e);
      if (observer != null) {
        observer.next(null, e);
      }
    }
  }

  @Override
  public SyncFaqsTaskArgs getArgs() {
    return (SyncFaqsTaskArgs) super.getArgs();
  }

  @Override
  public void run() {
    super.run();

    SyncFaqsTaskArgs args = getArgs();

    ReferenceConfig<FaqService> reference = args.getReference();
    GatewayAuth gatewayAuth = args.getGatewayAuth();
    String faqType = args.getFaqType();
    long lastSyncTime = args.getLastModified();
    SyncFaqsObserver observer = args.getObserver();

    FaqService service = null;
    UniException exception = null;

    try {
      reference.setServiceType(FaqService.class);
      service = reference.get();
    } catch (UniException e) {
      exception = e;
    }

    SyncResult result = null;
    // The package id copies app id, platform type, package name and channel from the gateway's
    // InstId; this runs even when the service lookup failed.
    InstId instId = gatewayAuth.getInstId();
    PackageId packageId = new PackageId(instId.getAppId(), instId.getPlatformType(),
        instId.getPackageName(), instId.getChannel());

    if (null == exception) {
      if (null == service) {
        exception = new UniException("local.service.null");
      } else {
        try {
          result = service.syncFaqs(packageId, faqType, lastSyncTime);
        } catch (UniException e) {
          exception = e;
        }
      }
    }

    // Exactly one observer call is made: (null, error) here, or (result, null) below; if syncFaqs
    // returns null the observer gets (null, null).
    if (null != exception) {
      if (null != observer) {
        observer.next(null, exception);
      }
      return;
    }

    if (null != observer) {
      observer.next(result, null);
    }
  }

}
