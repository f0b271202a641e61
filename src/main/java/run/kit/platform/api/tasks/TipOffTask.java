/*
 * Submits a user's report about another party to the feedback service in the background. start
 * packages the inputs into TipOffTaskArgs and submits them to the TaskManager under TASK_NAME. run
 * resolves the FeedbackService, signs the request with the user's token and calls tipOff. It then
 * delivers a single callback to the observer with the result or the failure.
 */
package run.kit.platform.api.tasks;

import java.util.HashMap;
import java.util.Map;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.feedback.service.FeedbackService;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.logging.Logger;
import run.kit.platform.api.TipOffObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * 举报
 */
public class TipOffTask extends Task {

  public static final String TASK_NAME = "KitAPI_TipOffTask";

  static {
    // Executes on class initialization, triggered by the first start call, so the task is declared
    // before it is executed; a declaration failure is logged and not rethrown.
    try {
      TaskManager.instance().declare(TipOffTask.class, TASK_NAME);
    } catch (UniException e) {
      Logger.error(e);
    }
  }

  public TipOffTask(TaskDecl decl, TaskArgs args) throws UniException {
    super(decl, args);
  }

  /**
   * Queues the report and returns at once. A queuing failure is logged and passed to the
   * observer.
   */
  public static void start(ReferenceConfig<FeedbackService> reference, UserAuth userAuth,
      VerId verId, RegionLang regionLang, String informant, String suspect, String tipOffType,
      String content, TipOffObserver observer) {

    try {
      TaskManager.instance().execute(TASK_NAME, new TipOffTaskArgs(reference, userAuth, verId,
          regionLang, informant, suspect, tipOffType, content, observer));
    } catch (UniException e) {
      Logger.error(e);
      if (observer != null) {
        observer.next(null, e);
      }
    }
  }

  @Override
  public TipOffTaskArgs getArgs() {
    return (TipOffTaskArgs) super.getArgs();
  }

  @Override
  public void run() {
    super.run();

    TipOffTaskArgs args = getArgs();

    ReferenceConfig<FeedbackService> reference = args.getReference();
    UserAuth userAuth = args.getUserAuth();
    VerId verId = args.getVerId();
    RegionLang regionLang = args.getRegionLang();
    String informant = args.getInformant();
    String suspect = args.getSuspect();
    String tipOffType = args.getTipOffType();
    String content = args.getContent();
    TipOffObserver observer = args.getObserver();

    FeedbackService service = null;
    UniException exception = null;

    try {
      reference.setServiceType(FeedbackService.class);
      service = reference.get();
    } catch (UniException e) {
      exception = e;
    }

    // One timestamp is taken and used both as the request time and inside the signature, so the
    // two always agree.
    long now = System.currentTimeMillis();
    UserAuthId userAuthId = userAuth.getAuthId();

    TipOffResult result = null;

    // Errors from the service lookup take precedence; a lookup that returns no service is turned
    // into a local.service.null error.
    if (null == exception) {
      if (null == service) {
        exception = new UniException("local.service.null");
      } else {
        try {
          // The signed parameters mirror the arguments sent to tipOff under fixed keys (verCode,
          // verName, region, lang, informant, suspect, type, content); HashMap accepts null
          // values, so a null argument still goes in as an entry.
          Map<String, String> paramsMap = new HashMap<>();
          paramsMap.put("verCode", verId.getVerCode());
          paramsMap.put("verName", verId.getVerName());
          paramsMap.put("region", regionLang.getRegion());
          paramsMap.put("lang", regionLang.getLang());
          paramsMap.put("informant", informant);
          paramsMap.put("suspect", suspect);
          paramsMap.put("type", tipOffType);
          paramsMap.put("content", content);

          result = service.tipOff(userAuthId, verId, regionLang, informant, suspect, tipOffType,
              content, now, AccountServiceUtils.makeUserTokenSign(userAuth, now, paramsMap));
        } catch (UniException e) {
          exception = e;
        }
      }
    }

    // The observer receives exactly one call; with a null observer the outcome is dropped.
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
