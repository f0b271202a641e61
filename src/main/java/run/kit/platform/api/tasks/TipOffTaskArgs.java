/*
 * Holds the inputs for one report, from TipOffTask.start to its run method: feedback service
 * reference, the reporting user's auth, app version, region and language, the informant, suspect,
 * report type and text, and the observer. Fields are set only in the constructor and exposed
 * through getters.
 */
package run.kit.platform.api.tasks;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.feedback.service.FeedbackService;
import run.kit.platform.api.TipOffObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.model.UserAuth;

public class TipOffTaskArgs extends TaskArgs {

  private ReferenceConfig<FeedbackService> reference;

  /**
   * Source of both the auth id sent with the report and the token used to sign it.
   */
  private UserAuth                         userAuth;

  // service
  private VerId                            verId;
  private RegionLang                       regionLang;

  private String                           tipOffType;
  private String                           informant;
  private String                           suspect;
  private String                           content;

  private TipOffObserver                   observer;

  /**
   * Argument order is informant, suspect, tipOffType, content, which differs from the field
   * declaration order; since all four are Strings, a swapped pair compiles silently, so callers
   * must match this order exactly.
   */
  public TipOffTaskArgs(ReferenceConfig<FeedbackService> reference, UserAuth userAuth, VerId verId,
      RegionLang regionLang, String informant, String suspect, String tipOffType, String content,
      TipOffObserver observer) throws UniException {
    super(false, null, null);

    this.reference = reference;
    this.userAuth = userAuth;
    this.verId = verId;
    this.regionLang = regionLang;
    this.informant = informant;
    this.suspect = suspect;
    this.tipOffType = tipOffType;
    this.content = content;
    this.observer = observer;
  }

  public ReferenceConfig<FeedbackService> getReference() {
    return reference;
  }

  public VerId getVerId() {
    return verId;
  }

  public RegionLang getRegionLang() {
    return regionLang;
  }

  public UserAuth getUserAuth() {
    return userAuth;
  }

  public String getTipOffType() {
    return tipOffType;
  }

  public String getInformant() {
    return informant;
  }

  public String getSuspect() {
    return suspect;
  }

  public String getContent() {
    return content;
  }

  public TipOffObserver getObserver() {
    return observer;
  }

}
