/*
 * Holds the inputs for sending a captcha SMS: the service reference, gateway credentials, captcha
 * subtype, target mobile number, region, language, and the observer to notify. Values are set once
 * in the constructor and only read back through getters.
 */
package run.kit.platform.api.tasks;

import run.kit.captcha.service.CaptchaService;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.SendSMSObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;

public class SendCaptchaSMSTaskArgs extends TaskArgs {

  private ReferenceConfig<CaptchaService> reference;

  private GatewayAuth                     gatewayAuth;

  // captcha
  private String                          subtype;
  private String                          mobile;
  private String                          lang;
  private String                          region;

  private SendSMSObserver                 observer;

  /**
   * Parameters arrive as region then lang, the reverse of the field order above, so callers must
   * pass them positionally in that order; the superclass gets fixed false and null values.
   */
  public SendCaptchaSMSTaskArgs(ReferenceConfig<CaptchaService> reference, GatewayAuth gatewayAuth,
      String subtype, String mobile, String region, String lang, SendSMSObserver observer)
      throws UniException {
    super(false, null, null);

    this.reference = reference;
    this.gatewayAuth = gatewayAuth;
    this.subtype = subtype;
    this.mobile = mobile;
    this.region = region;
    this.lang = lang;
    this.observer = observer;
  }

  public ReferenceConfig<CaptchaService> getReference() {
    return reference;
  }

  public GatewayAuth getGatewayAuth() {
    return gatewayAuth;
  }

  public String getSubtype() {
    return subtype;
  }

  public String getMobile() {
    return mobile;
  }

  public String getRegion() {
    return region;
  }

  public String getLang() {
    return lang;
  }

  public SendSMSObserver getObserver() {
    return observer;
  }
}
