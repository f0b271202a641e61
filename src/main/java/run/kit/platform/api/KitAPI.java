/*
 * Static entry points that run remote operations asynchronously, each reporting through an
 * observer callback. Every operation first needs a ReferenceConfig for its service. The gateway
 * service is looked up by location, while the account, captcha, FAQ and feedback services are
 * looked up with a GatewayAuth. A getter hands over its cached static ReferenceConfig when one is
 * set, and otherwise starts a lookup task that is given the observer. Each operation wraps the
 * caller's observer in an anonymous GetReferenceObserver, which forwards a lookup error to the
 * caller or, on success, starts the matching task with the config and the caller's observer.
 */
package run.kit.platform.api;

import run.kit.app.service.model.InstId;
import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.feedback.service.FeedbackService;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.tasks.BindMobileTask;
import run.kit.platform.api.tasks.FaqFeedbackTask;
import run.kit.platform.api.tasks.GatewayAuthTask;
import run.kit.platform.api.tasks.GatewayLoginTask;
import run.kit.platform.api.tasks.GetAccountServiceTask;
import run.kit.platform.api.tasks.GetCaptchaServiceTask;
import run.kit.platform.api.tasks.GetFaqServiceTask;
import run.kit.platform.api.tasks.GetFeedbackServiceTask;
import run.kit.platform.api.tasks.GetReferenceTask;
import run.kit.platform.api.tasks.LoginByGatewayTask;
import run.kit.platform.api.tasks.LoginByMobileCTask;
import run.kit.platform.api.tasks.LoginByTokenTask;
import run.kit.platform.api.tasks.RegisterByMobileCTask;
import run.kit.platform.api.tasks.SendCaptchaSMSTask;
import run.kit.platform.api.tasks.SyncFaqsTask;
import run.kit.platform.api.tasks.TipOffTask;
import run.kit.platform.api.tasks.UnbindMobileTask;
import run.kit.platform.model.Lang;
import run.kit.platform.model.Region;
import run.kit.service.config.ReferenceConfig;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

public class KitAPI {
	/**
	 * Cached service references shared by all callers. Each getter reads its own field and skips
	 * the lookup task only when that field is non-null.
	 */
	private static ReferenceConfig<AccountService> rcAccountService;
	private static ReferenceConfig<CaptchaService> rcCaptchaService;
	private static ReferenceConfig<FaqService> rcFaqService;
	private static ReferenceConfig<FeedbackService> rcFeedbackService;
	private static ReferenceConfig<GatewayService> rcGatewayService;

	public static void getGatewayService(String location, GetReferenceObserver<GatewayService> observer) {
		// The static field is read once into a local, so the null check and the value handed to
		// the observer are the same reference even if another thread changes the field in between.
		ReferenceConfig<GatewayService> rcGatewayService = KitAPI.rcGatewayService;
		// With nothing cached, GetReferenceTask gets the location, the GatewayService class and
		// the observer. With a cached config and a null observer, nothing is reported at all.
		if (rcGatewayService == null)
			GetReferenceTask.start(location, GatewayService.class, observer);
		else if (observer != null)
			observer.next(rcGatewayService, null);
	}

	/**
	 * Same cache-or-task pattern as the gateway getter, except that the lookup task receives the
	 * GatewayAuth instead of a location.
	 */
	public static void getAccountService(GatewayAuth auth, GetReferenceObserver<AccountService> observer) {
		ReferenceConfig<AccountService> rcAccountService = KitAPI.rcAccountService;
		if (rcAccountService == null)
			GetAccountServiceTask.start(auth, observer);
		else if (observer != null)
			observer.next(rcAccountService, null);
	}

	/**
	 * Cache-or-task lookup for the captcha service, keyed by the GatewayAuth.
	 */
	public static void getCaptchaService(GatewayAuth auth, GetReferenceObserver<CaptchaService> observer) {
		ReferenceConfig<CaptchaService> rcCaptchaService = KitAPI.rcCaptchaService;
		if (rcCaptchaService == null)
			GetCaptchaServiceTask.start(auth, observer);
		else if (observer != null)
			observer.next(rcCaptchaService, null);
	}

	/**
	 * Cache-or-task lookup for the FAQ service, keyed by the GatewayAuth.
	 */
	public static void getFaqService(GatewayAuth auth, GetReferenceObserver<FaqService> observer) {
		ReferenceConfig<FaqService> rcFaqService = KitAPI.rcFaqService;
		if (rcFaqService == null)
			GetFaqServiceTask.start(auth, observer);
		else if (observer != null)
			observer.next(rcFaqService, null);
	}

	/**
	 * Cache-or-task lookup for the feedback service, keyed by the GatewayAuth.
	 */
	public static void getFeedbackService(GatewayAuth auth, GetReferenceObserver<FeedbackService> observer) {
		ReferenceConfig<FeedbackService> rcFeedbackService = KitAPI.rcFeedbackService;
		if (rcFeedbackService == null)
			GetFeedbackServiceTask.start(auth, observer);
		else if (observer != null)
			observer.next(rcFeedbackService, null);
	}

	/**
	 * Looks up the gateway service for the location, then runs the authorize task for instId on
	 * that config. The caller's observer gets either the lookup error or whatever the task
	 * reports.
	 */
	public static void gatewayAuthorize(InstId instId, String location, GatewayAuthObserver observer) {
		getGatewayService(location, new GetReferenceObserver<GatewayService>() {
			@Override
			public void next(ReferenceConfig<GatewayService> config, UniException e) {
				// A failed lookup ends the chain here: the caller sees the error with a null
				// result, and GatewayAuthTask is never started without a config.
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				GatewayAuthTask.start(config, instId, observer);
			}
		});
	}

	public static void gatewayLogin(InstId instId, GatewayAuth auth, GatewayAuthObserver observer) {
		// auth must be non-null, because its location is read before the lookup starts. The same
		// auth is then passed on to GatewayLoginTask.
		getGatewayService(auth.getLocation(), new GetReferenceObserver<GatewayService>() {
			@Override
			public void next(ReferenceConfig<GatewayService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				GatewayLoginTask.start(config, instId, auth, observer);
			}
		});
	}

	/**
	 * gatewayAuth both selects the account service and is the credential handed to the login task.
	 */
	public static void loginByGateway(GatewayAuth gatewayAuth, LoginObserver observer) {
		getAccountService(gatewayAuth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				LoginByGatewayTask.start(config, gatewayAuth, observer);
			}
		});
	}

	/**
	 * captcha and captchaHash are not checked here; they travel unchanged to the register task.
	 */
	public static void registerByMobileCaptcha(GatewayAuth gatewayAuth, CaptchaAuth captcha, String captchaHash,
	                                           RegisterObserver observer) {
		getAccountService(gatewayAuth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				RegisterByMobileCTask.start(config, gatewayAuth, captcha, captchaHash, observer);
			}
		});
	}

	/**
	 * autoRegister is only forwarded to LoginByMobileCTask; this method does not act on it.
	 */
	public static void loginByMobileCaptcha(GatewayAuth gatewayAuth, CaptchaAuth captcha, String captchaHash,
	                                        boolean autoRegister, LoginObserver observer) {
		getAccountService(gatewayAuth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				LoginByMobileCTask.start(config, gatewayAuth, captcha, captchaHash, autoRegister, observer);
			}
		});
	}

	/**
	 * auth only serves to obtain the account service, while userAuth is the credential passed to
	 * the token login task.
	 */
	public static void loginByToken(GatewayAuth auth, UserAuth userAuth, LoginObserver observer) {
		getAccountService(auth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				LoginByTokenTask.start(config, userAuth, observer);
			}
		});
	}

	/**
	 * As in loginByToken, auth locates the service, while userAuth, captcha and captchaHash go to
	 * the bind task.
	 */
	public static void bindMobile(GatewayAuth auth, UserAuth userAuth, CaptchaAuth captcha, String captchaHash,
	                              BindObserver observer) {
		getAccountService(auth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				BindMobileTask.start(config, userAuth, captcha, captchaHash, observer);
			}
		});
	}

	/**
	 * Mirrors bindMobile, but hands the same arguments to the unbind task.
	 */
	public static void unbindMobile(GatewayAuth auth, UserAuth userAuth, CaptchaAuth captcha, String captchaHash,
	                                UnbindObserver observer) {
		getAccountService(auth, new GetReferenceObserver<AccountService>() {
			@Override
			public void next(ReferenceConfig<AccountService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				UnbindMobileTask.start(config, userAuth, captcha, captchaHash, observer);
			}
		});
	}

	/**
	 * Convenience overload: it passes a null region and lang, so the full overload substitutes the
	 * defaults from Region and Lang.
	 */
	public static void sendCaptchaSMS(GatewayAuth gatewayAuth, String subtype, String mobile,
	                                  SendSMSObserver observer) {
		sendCaptchaSMS(gatewayAuth, subtype, mobile, null, null, observer);
	}

	public static void sendCaptchaSMS(GatewayAuth gatewayAuth, String subtype, String mobile,
	                                  String region, String lang, SendSMSObserver observer) {
		// fall back to the default region and language when none is given
		region = !StringUtils.isNotBlank(region) ? Region.getDefault().toString() : region;
		lang = !StringUtils.isNotBlank(lang) ? Lang.getDefault().toString() : lang;
		// Copies are needed because region and lang are reassigned above, so they are not
		// effectively final and the anonymous observer could not capture them.
		String regionName = region;
		String langName = lang;
		// The service lookup begins only after the defaults are settled, so the task receives the
		// substituted names.
		getCaptchaService(gatewayAuth, new GetReferenceObserver<CaptchaService>() {
			@Override
			public void next(ReferenceConfig<CaptchaService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				SendCaptchaSMSTask.start(config, gatewayAuth, subtype, mobile, regionName, langName, observer);
			}
		});
	}

	/**
	 * faqType and lastModified are forwarded untouched to SyncFaqsTask; no range check happens
	 * here.
	 */
	public static void syncFaqs(GatewayAuth gatewayAuth, String faqType, long lastModified,
	                            SyncFaqsObserver observer) {
		getFaqService(gatewayAuth, new GetReferenceObserver<FaqService>() {
			@Override
			public void next(ReferenceConfig<FaqService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				SyncFaqsTask.start(config, gatewayAuth, faqType, lastModified, observer);
			}
		});
	}

	/**
	 * Differs from faqUnsolved only in the true flag given to FaqFeedbackTask.
	 */
	public static void faqResolved(GatewayAuth gatewayAuth, long faqId, FaqFeedbackObserver observer) {
		getFaqService(gatewayAuth, new GetReferenceObserver<FaqService>() {
			@Override
			public void next(ReferenceConfig<FaqService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				FaqFeedbackTask.start(config, gatewayAuth, faqId, true, observer);
			}
		});
	}

	/**
	 * Same as faqResolved, but passes false to FaqFeedbackTask.
	 */
	public static void faqUnsolved(GatewayAuth gatewayAuth, long faqId, FaqFeedbackObserver observer) {
		getFaqService(gatewayAuth, new GetReferenceObserver<FaqService>() {
			@Override
			public void next(ReferenceConfig<FaqService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				FaqFeedbackTask.start(config, gatewayAuth, faqId, false, observer);
			}
		});
	}

	/**
	 * auth is used only to obtain the feedback service; every other argument, the observer
	 * included, goes to TipOffTask unchanged.
	 */
	public static void tipOff(GatewayAuth auth, UserAuth userAuth, VerId verId, RegionLang regionLang,
	                          String informant, String suspect, String tipOffType, String content,
	                          TipOffObserver observer) {
		getFeedbackService(auth, new GetReferenceObserver<FeedbackService>() {
			@Override
			public void next(ReferenceConfig<FeedbackService> config, UniException e) {
				if (e != null) {
					if (observer != null)
						observer.next(null, e);
					return;
				}
				TipOffTask.start(config, userAuth, verId, regionLang, informant, suspect, tipOffType, content,
						observer);
			}
		});
	}
}
