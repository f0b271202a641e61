/*
 * Service name string constants, one for each of the account, captcha, FAQ, feedback and gateway
 * services.
 */
package run.kit.platform.api;

public interface ServiceNames {
	String ACCOUNT_SERVICE = "account.service";
	String CAPTCHA_SERVICE = "captcha.service";
	String FAQ_SERVICE = "faq.service";
	String FEEDBACK_SERVICE = "feedback.service";
	String GATEWAY_SERVICE = "gateway.service";
}
