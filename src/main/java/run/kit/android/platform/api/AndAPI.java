/*
 * Bridges the Android main activity to the shared kit API: account, captcha, FAQ and tip-off
 * requests go to KitAPI, and their callbacks come back through named platform slots. Each request
 * method packs its result, failure and caller's observer into a map and sends it to a slot. The
 * single slot listener bound in init hands that map to onNext, which calls the caller's observer.
 * create must run init before those slot messages can be handled, and destroy unbinds the slots
 * again. The rest keeps one static observer per activity, battery, signal or keyboard event and
 * adjusts the status bar through the main activity's window.
 */
package run.kit.android.platform.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;
import java.util.Map;

import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.AndSlotObserver;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.app.service.model.InstId;
import run.kit.app.service.model.PackageId;
import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.faq.service.model.FaqInfo;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.RefreshResult;
import run.kit.faq.service.model.RefreshStatus;
import run.kit.faq.service.model.SyncResult;
import run.kit.faq.service.model.SyncStatus;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.logging.Logger;
import run.kit.platform.api.APIObserver;
import run.kit.platform.api.BindObserver;
import run.kit.platform.api.FaqFeedbackObserver;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.platform.api.KitAPI;
import run.kit.platform.api.LoginObserver;
import run.kit.platform.api.RefreshFaqsObserver;
import run.kit.platform.api.RegisterObserver;
import run.kit.platform.api.SendSMSObserver;
import run.kit.platform.api.SyncFaqsObserver;
import run.kit.platform.api.TipOffObserver;
import run.kit.platform.api.UnbindObserver;
import run.kit.platform.model.Rect;
import run.kit.platform.observers.IntValueObserver;
import run.kit.platform.observers.NetInfoObserver;
import run.kit.platform.observers.ValueObserver;
import run.kit.service.framework.ServiceManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.RegisterResult;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UserAuth;

public class AndAPI {

	/**
	 * Maps each of the three service names to its interface in both directions, then binds all
	 * twelve result slots to the same listener; a UniException from a mapping call stops it before
	 * any slot is bound.
	 */
	static void init () throws UniException {
		ServiceManager.setServiceNameMapping ("gateway.service", GatewayService.class);
		ServiceManager.setServiceTypeMapping (GatewayService.class, "gateway.service");

		ServiceManager.setServiceNameMapping ("account.service", AccountService.class);
		ServiceManager.setServiceTypeMapping (AccountService.class, "account.service");

		ServiceManager.setServiceNameMapping ("captcha.service", CaptchaService.class);
		ServiceManager.setServiceTypeMapping (CaptchaService.class, "captcha.service");

		AndPlatform platform = (AndPlatform) AndPlatform.getInstance ();

		AndSlotObserver listener = AndAPI.slotListener;
		platform.bindSlot (AndAPI.Slots.gatewayAuthorize, listener);
		platform.bindSlot (AndAPI.Slots.loginByGateway, listener);
		platform.bindSlot (AndAPI.Slots.registerByMobileCaptcha, listener);
		platform.bindSlot (AndAPI.Slots.loginByMobileCaptcha, listener);
		platform.bindSlot (AndAPI.Slots.loginByToken, listener);
		platform.bindSlot (AndAPI.Slots.bindMobile, listener);
		platform.bindSlot (AndAPI.Slots.unbindMobile, listener);
		platform.bindSlot (AndAPI.Slots.sendCaptchaSMS, listener);
		platform.bindSlot (AndAPI.Slots.syncFaqs, listener);
		platform.bindSlot (AndAPI.Slots.faqResolved, listener);
		platform.bindSlot (AndAPI.Slots.faqUnsolved, listener);
		platform.bindSlot (AndAPI.Slots.tipOff, listener);
	}

	/**
	 * Unbinds the same twelve slots that init binds, in reverse order, through the platform
	 * singleton.
	 */
	static void destroy () {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance ();

		platform.unbindSlot (AndAPI.Slots.tipOff);
		platform.unbindSlot (AndAPI.Slots.faqUnsolved);
		platform.unbindSlot (AndAPI.Slots.faqResolved);
		platform.unbindSlot (AndAPI.Slots.syncFaqs);
		platform.unbindSlot (AndAPI.Slots.sendCaptchaSMS);
		platform.unbindSlot (AndAPI.Slots.unbindMobile);
		platform.unbindSlot (AndAPI.Slots.bindMobile);
		platform.unbindSlot (AndAPI.Slots.loginByToken);
		platform.unbindSlot (AndAPI.Slots.loginByMobileCaptcha);
		platform.unbindSlot (AndAPI.Slots.registerByMobileCaptcha);
		platform.unbindSlot (AndAPI.Slots.loginByGateway);
		platform.unbindSlot (AndAPI.Slots.gatewayAuthorize);
	}

	/**
	 * The constant values must equal the literal slot names that the request methods pass to
	 * sendSlotMessage, because those calls use the literals rather than these constants; changing
	 * one side alone leaves that result undelivered.
	 */
	public class Slots {
		// service event slots
		public static final String gatewayAuthorize = "AndAPI.Slots.gatewayAuthorize";
		public static final String loginByGateway = "AndAPI.Slots.loginByGateway";

		public static final String registerByMobileCaptcha = "AndAPI.Slots.registerByMobileCaptcha";
		public static final String loginByMobileCaptcha = "AndAPI.Slots.loginByMobileCaptcha";
		public static final String loginByToken = "AndAPI.Slots.loginByToken";

		// service event slots
		public static final String bindMobile = "AndAPI.Slots.bindMobile";
		public static final String unbindMobile = "AndAPI.Slots.unbindMobile";
		public static final String faqResolved = "AndAPI.Slots.faqResolved";
		public static final String faqUnsolved = "AndAPI.Slots.faqUnsolved";

		// service event slots
		public static final String sendCaptchaSMS = "AndAPI.Slots.sendCaptchaSMS";
		public static final String syncFaqs = "AndAPI.Slots.syncFaqs";
		public static final String tipOff = "AndAPI.Slots.tipOff";
	}

	/** slot message observer */
	private static AndSlotObserver slotListener = new AndSlotObserver() {
		// Every slot bound in init ends in onNext with the message as sent; a slot name not listed
		// in the switch is ignored.
		@Override
		public void slotHandled (String slot, Map<String, Object> msg) {
			switch (slot) {

				case AndAPI.Slots.gatewayAuthorize:
				case AndAPI.Slots.loginByGateway:
				case AndAPI.Slots.registerByMobileCaptcha:
				case AndAPI.Slots.loginByMobileCaptcha:
				case AndAPI.Slots.loginByToken:
				case AndAPI.Slots.bindMobile:
				case AndAPI.Slots.unbindMobile:
				case AndAPI.Slots.faqResolved:
				case AndAPI.Slots.faqUnsolved:
				case AndAPI.Slots.sendCaptchaSMS:
				case AndAPI.Slots.syncFaqs:
				case AndAPI.Slots.tipOff:
					AndAPI.onNext (msg);
					break;

			}
		}
	};

	/**
	 * One observer per activity event, kept in static fields; setting a new one replaces the old,
	 * and null means the event is not passed on.
	 */
	private static ValueObserver onCreateObserver = null;
	private static ValueObserver onDestroyObserver = null;
	private static ValueObserver onActiveObserver = null;
	private static ValueObserver onInactiveObserver = null;

	/**
	 * 当 Activity Create 时调用
	 * @param param
	 */
	public static void create (Map<String, Object> param) {
		// The result slots are bound with the main activity, before the observer is told.
		try {
			// A failing init is only logged, so the create observer is still told even when the
			// slots could not be bound.
			AndAPI.init ();
		} catch (UniException e) {
			Logger.error (e);
		}
		// Lifecycle observers are always called with a null value and a null failure; the param
		// map is not passed to them.
		if (AndAPI.onCreateObserver == null) {
			return;
		}
		AndAPI.onCreateObserver.next (null, null);
	}

	/**
	 * 当 Activity Destroy 时调用
	 * @param param
	 */
	public static void destroy (Map<String, Object> param) {
		// Slots are unbound before the destroy observer runs, so a request result that arrives
		// after this point has no bound listener.
		AndAPI.destroy ();
		if (AndAPI.onDestroyObserver == null) {
			return;
		}
		AndAPI.onDestroyObserver.next (null, null);
	}

	/**
	 * 当 Activity Active 时调用
	 * @param param
	 */
	public static void active (Map<String, Object> param) {
		// Does nothing until onActive has set an observer.
		if (AndAPI.onActiveObserver == null) {
			return;
		}
		AndAPI.onActiveObserver.next (null, null);
	}

	/**
	 * 当 Activity InActive 时调用
	 * @param param
	 */
	public static void inactive (Map<String, Object> param) {
		// Does nothing until onInactive has set an observer.
		if (AndAPI.onInactiveObserver == null) {
			return;
		}
		AndAPI.onInactiveObserver.next (null, null);
	}

	/**
	 * set on create observer, null to unset
	 * @param observer
	 */
	public static void onCreate (ValueObserver observer) {
		AndAPI.onCreateObserver = observer;
	}

	/**
	 * set on destroy observer, null to unset
	 * @param observer
	 */
	public static void onDestroy (ValueObserver observer) {
		AndAPI.onDestroyObserver = observer;
	}

	/**
	 * set on active observer, null to unset
	 * @param observer
	 */
	public static void onActive (ValueObserver observer) {
		AndAPI.onActiveObserver = observer;
	}

	/**
	 * set on inactive observer, null to unset
	 * @param observer
	 */
	public static void onInactive (ValueObserver observer) {
		AndAPI.onInactiveObserver = observer;
	}

	// =================================================================================================================

	/**
	 * 设置是否状态栏，状态栏可见性未变化则忽略。
	 * @param visible 可见性
	 * @return previous visibility of the status bar
	 */
	public static boolean setStatusBarVisible (boolean visible) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
		Window window = platform.getMainActivity().getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Masking out FLAG_FULLSCREEN leaves flags unchanged only when that bit was clear, so
		// before is true when the bar shows: for flags FULLSCREEN|X the masked value is X, which
		// differs, giving false.
		boolean before = attributes.flags == ((attributes.flags) & ~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Returns early when the requested visibility matches the current one, so the window flags
		// are only touched on a real change; either way the result is the visibility before the
		// call.
		if (before == visible) {
			return before;
		}
		if (visible) {
			window.clearFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.addFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		return before;
	}

	/**
	 * 状态栏是否可见
	 * @return current visibility of the status bar
	 */
	public static boolean isStatusBarVisible () {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
		Window window = platform.getMainActivity().getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Uses the same test as setStatusBarVisible: visible exactly when FLAG_FULLSCREEN is clear
		// in the main window's flags.
		return attributes.flags == ((attributes.flags) & ~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 设置状态栏颜色
	 *
	 * @param color color value, or a color resource id below Lollipop
	 */
	public static void setStatusBarColor (int color, int anim) {
		// The anim argument is not read here; only color and the SDK level decide what happens.
		Activity activity = ((AndPlatform) AndPlatform.getInstance()).getMainActivity ();

		Window window = activity.getWindow();
		// From Lollipop on, color is applied as a color value directly; translucency is cleared
		// and system bar backgrounds enabled, since the window draws the bar color only with that
		// flag set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat the window has no status bar color, so the bar is made translucent first
			// and SystemBarTintManager draws a tint view, reading color as a color resource id;
			// below KitKat nothing changes.
			AndAPI.transparencyBar (activity);
			SystemBarTintManager tintManager = new SystemBarTintManager (activity);
			tintManager.setStatusBarTintEnabled (true);
			tintManager.setStatusBarTintResource (color);
		}
	}

	/**
	 * Makes the status bar see-through for the given activity; on Lollipop and later the layout
	 * flags also let content extend under the bar while keeping the layout stable.
	 */
	public static void transparencyBar(Activity activity){
		Window window = activity.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// KitKat only offers a translucent status bar, set with the same value as mask and
			// flag.
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Converts the status bar height from pixels to dp, rounding to nearest: 75 px at density 2.0
	 * gives 37.5 + 0.5 = 38.0, cast to 38.
	 */
	public static int getStatusBarHeight () {
		int px = AndRes.getStatusBarHeight ();
		Logger.info ("AndAPI.getStatusBarHeight: " + px);
		float density = AndRes.getDensity ();
		Logger.info ("AndAPI.getDensity: " + density);
		// Adding 0.5 before the int cast rounds halves up for positive values, since the cast
		// drops the fraction.
		int dp = (int) (px / density + 0.5f);
		Logger.info ("AndAPI.getStatusBarHeight: dp " + dp);
		return dp;
	}

	/**
	 * Same conversion as getStatusBarHeight but for the navigation bar, for example 126 px at
	 * density 3.0 gives 42.5, cast to 42.
	 */
	public static int getNavigationBarHeight () {
		int px = AndRes.getNavigationBarHeight ();
		Logger.info ("AndAPI.getNavigationBarHeight: " + px);
		float density = AndRes.getDensity ();
		Logger.info ("AndAPI.getDensity: " + density);
		int dp = (int) (px / density + 0.5f);
		Logger.info ("AndAPI.getNavigationBarHeight: dp " + dp);
		return dp;
	}

	/**
	 * Holds the one keyboard layout listener in use; onKeyboardVisible replaces or clears it.
	 */
	private static GlobalLayoutListener layoutListener = null;

	/**
	 * Keeps at most one listener: a null observer destroys and clears the current one, if any, and
	 * a non-null observer destroys the previous listener before creating a new one for the
	 * observer.
	 */
	public static void onKeyboardVisible (ValueObserver<Rect> observer) {
		GlobalLayoutListener listener = AndAPI.layoutListener;
		if (observer == null) {
			if (listener == null) {
				return;
			}
			// The field is cleared before destroy is called, so a re-entrant call during destroy
			// sees no listener.
			AndAPI.layoutListener = null;
			listener.destroy();
			return;
		}
		if (listener != null) {
			listener.destroy();
		}
		AndAPI.layoutListener = new GlobalLayoutListener (observer);
	}

	// =================================================================================================================

	private static IntValueObserver bcObserver = null;

	/**
	 * receive battery changed callback
	 * @param ob observer, null to unset
	 * */
	public static void onBatteryChanged (IntValueObserver ob) {
		// Only the latest observer receives battery values; null stops delivery.
		AndAPI.bcObserver = ob;
	}

	/**
	 * Forwards the power value to the battery observer with a null failure, or drops it when none
	 * is set.
	 */
	public static void batteryChanged (int power) {
		if (AndAPI.bcObserver == null) {
			return;
		}
		AndAPI.bcObserver.next (power, null);
	}

	// =================================================================================================================

	private static IntValueObserver ssObserver = null;

	/**
	 * receive signal strength changed callback
	 * @param ob observer, null to unset
	 * */
	public static void onSignalStrengthsChanged (IntValueObserver ob) {
		// Only the latest observer receives signal values; null stops delivery.
		AndAPI.ssObserver = ob;
	}

	/**
	 * Forwards the strength value to the signal observer with a null failure, or drops it when
	 * none is set.
	 */
	public static void signalStrengthsChanged (int strength) {
		if (AndAPI.ssObserver == null) {
			return;
		}
		AndAPI.ssObserver.next (strength, null);
	}

	// =========================================================================

	/**
	 * 注册 NetStatus 状态回调
	 * */
	public static void addNetInfoObserver (NetInfoObserver observer) {
		// A null observer or a missing platform instance makes this a no-op; registration
		// otherwise goes to the platform's own observer list.
		if (observer == null) {
			return;
		}
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance ();
		if (platform == null) {
			return;
		}
		platform.addNetInfoObserver (observer);
	}

	/**
	 * 取消 NetStatus 状态回调
	 * */
	public static void removeNetInfoObserver (NetInfoObserver observer) {
		// Mirrors addNetInfoObserver: null observer or missing platform returns without change.
		if (observer == null) {
			return;
		}
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance ();
		if (platform == null) {
			return;
		}
		platform.removeNetInfoObserver (observer);
	}

	/**
	 * 取消所有 NetStatus 状态回调
	 * */
	public static void clearNetInfoObservers () {
		// Clears the platform's whole network observer list; does nothing when the platform
		// instance is null.
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance ();
		if (platform == null) {
			return;
		}
		platform.clearNetInfoObservers ();
	}

	// =============================================================================================================

	public static void gatewayAuthorize (InstId instId, String city, GatewayAuthObserver observer) {
		// Passes straight to KitAPI with no gateway check and no slot routing, so the observer is
		// called however KitAPI delivers.
		KitAPI.gatewayAuthorize (instId, city, observer);
	}

	/**
	 * Also a direct pass-through to KitAPI, without the slot step the other requests use.
	 */
	public static void gatewayLogin(InstId instId, GatewayAuth auth, GatewayAuthObserver observer) {
		KitAPI.gatewayLogin (instId, auth, observer);
	}

	/**
	 * Needs the platform's stored gateway auth; without it the failure goes synchronously to the
	 * observer, or is only logged when there is no observer.
	 */
	public static void loginByGateway (LoginObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
		GatewayAuth gaw = platform.getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error ("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		// The KitAPI callback does not call the observer directly: it sends the result, failure
		// and observer as a message on the loginByGateway slot, which slotListener then passes to
		// onNext.
		KitAPI.loginByGateway (gaw, new LoginObserver() {
			@Override
			public void next(LoginResult result, UniException failure) {
				// With no caller observer the result is dropped here, so no slot message is sent.
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.loginByGateway", msg);
			}
		});
	}

	public static void registerByMobileCaptcha (CaptchaAuth sca, String password, RegisterObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

		// Unlike most requests here, a missing gateway auth is reported to the platform's login
		// observer, not to the observer passed in, which then receives nothing.
		run.kit.platform.observers.LoginObserver lo = platform.getLoginObserver ();

		GatewayAuth gaw = platform.getGatewayAuth ();
		if (gaw == null) {
			if (lo == null) {
				Logger.warning ("platform login listener isn't setting");
			} else {
				// Reports the missing gateway auth with code 100102 to the platform login
				// observer.
				lo.loginFailure(100102, "local.gatewayAuth.null");
			}
			return;
		}
		// The result travels the same slot path as loginByGateway, here on the
		// registerByMobileCaptcha slot.
		KitAPI.registerByMobileCaptcha (gaw, sca, password, new RegisterObserver() {
			@Override
			public void next(RegisterResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.registerByMobileCaptcha", msg);
			}
		});
	}

	/**
	 * Same gateway check as registerByMobileCaptcha: a missing auth goes to the platform login
	 * observer with code 100102, and the passed observer is not called.
	 */
	public static void loginByMobileCaptcha (CaptchaAuth sca, String password, LoginObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

		run.kit.platform.observers.LoginObserver lo = platform.getLoginObserver();

		GatewayAuth gaw = platform.getGatewayAuth();
		if (gaw == null) {
			if (lo == null) {
				Logger.warning("platform login listener isn't setting");
			} else {
				lo.loginFailure (100102, "local.gatewayAuth.null");
			}
			return;
		}
		// Passes the captcha auth, password and a fixed true flag to KitAPI; the result comes back
		// on the loginByMobileCaptcha slot.
		KitAPI.loginByMobileCaptcha (gaw, sca, password, true, new LoginObserver() {
			@Override
			public void next(LoginResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.loginByMobileCaptcha", msg);
			}
		});
	}

	/**
	 * Needs both stored gateway auth and stored user auth; gateway auth is checked first, so a
	 * caller missing both sees only the gateway failure.
	 */
	public static void loginByToken (LoginObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
		GatewayAuth gaw = platform.getGatewayAuth();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		UserAuth ua = platform.getUserAuth();
		if (ua == null) {
			if (observer == null) {
				Logger.error("platform.userAuth.null");
			} else {
				observer.next (null, new UniException ("platform.userAuth.null"));
			}
			return;
		}
		// The token login result is routed through the loginByToken slot to the caller's observer.
		KitAPI.loginByToken (gaw, ua, new LoginObserver() {
            @Override
            public void next(LoginResult result, UniException failure) {
            	if (observer == null) {
            		return;
				}
                Map<String, Object> msg = new HashMap<>();
                msg.put ("result", result);
                msg.put ("failure", failure);
				msg.put ("observer", observer);
                ((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.loginByToken", msg);
            }
        });
	}

	/**
	 * Checks gateway auth, then user auth, each failing synchronously to the observer or the log,
	 * before asking KitAPI to bind the mobile.
	 */
	public static void bindMobile (CaptchaAuth sca, String password, BindObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

		GatewayAuth gaw = platform.getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		UserAuth ua = platform.getUserAuth ();
		if (ua == null) {
			if (observer == null) {
				Logger.error("platform.userAuth.null");
			} else {
				observer.next (null, new UniException ("platform.userAuth.null"));
			}
			return;
		}
		// The result is routed through the bindMobile slot.
		KitAPI.bindMobile (gaw, ua, sca, password, new BindObserver() {
			@Override
			public void next(BindResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.bindMobile", msg);
			}
		});
	}

	/**
	 * Same two checks as bindMobile, in the same order, with the result routed through the
	 * unbindMobile slot.
	 */
	public static void unbindMobile (CaptchaAuth sca, String password, UnbindObserver observer) {
		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

		GatewayAuth gaw = platform.getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		UserAuth ua = platform.getUserAuth ();
		if (ua == null) {
			if (observer == null) {
				Logger.error("platform.userAuth.null");
			} else {
				observer.next (null, new UniException ("platform.userAuth.null"));
			}
			return;
		}
		KitAPI.unbindMobile (gaw, ua, sca, password, new UnbindObserver() {
			@Override
			public void next(UnbindResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.unbindMobile", msg);
			}
		});
	}

	// =============================================================================================================

	public static void sendCaptchaSMS (String mobile, String purpose, SendSMSObserver observer) {
		// Only gateway auth is needed; no user auth is checked for sending a captcha SMS.
		GatewayAuth gaw = ((AndPlatform) AndPlatform.getInstance()).getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		// KitAPI takes purpose before mobile, the reverse of this method's parameter order.
		KitAPI.sendCaptchaSMS (gaw, purpose, mobile, new SendSMSObserver() {
			@Override
			public void next(SendResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.sendCaptchaSMS", msg);
			}
		});
	}

	/**
	 * Syncs FAQs through syncFaqs, so this callback runs after the slot round trip, then updates
	 * the local model and reports a RefreshResult built from the model.
	 */
	public static void refreshFaqs (RefreshFaqsObserver observer) {
		AndModel model = AndModel.instance ();
        // A fixed empty key is sent with the request.
        String key = "";
        // The model's stored last-modified value is sent with the request.
        long lastModified = model.getFaqsLastModified ();
		AndAPI.syncFaqs (key, lastModified, new SyncFaqsObserver () {
			@Override
			public void next (SyncResult result, UniException failure) {
				// sync failed without a result: pass the failure on
				if (result == null) {
					// The failure is only looked at when result is null; a non-null result with a
					// failure is handled by status alone.
					if (observer != null) {
						observer.next (null, failure);
					}
					return;
				}
				PackageId pid = result.getPackageId ();
				result.getLastModified ();
				SyncStatus status = result.getStatus ();
				String message = result.getMessage ();
				// OK changes the model; FRESH returns the model unchanged; DENIED, SERVER_ERROR
				// and any other status return only a status and message.
				switch (status) {
					case OK:
						long[] removedIds = result.getRemovedIds ();
						FaqInfo[] faqInfos = result.getInfos ();
						long lastModifiedNew = result.getLastModifiedNew ();
						// The model is updated with removed ids, new infos and the new timestamp
						// even when no observer is set, so a refresh with no listener still stores
						// the change.
						model.refreshFaqs (removedIds, faqInfos, lastModifiedNew);
						if (observer == null) {
							return;
						}

						// The reported list and timestamp are read back from the model after the
						// update, so the caller gets the full merged set rather than only the
						// delta.
						FaqInfo[] infos = model.getFaqInfos ();
						long lastModifiedOut = model.getFaqsLastModified ();
						RefreshResult rr = new RefreshResult (pid, infos, lastModifiedOut);
						observer.next (rr, null);
						break;
					// The model is unchanged here; the caller gets what the model already holds.
					case FRESH:
						if (observer == null) {
							Logger.warning ("refreshFaqs: fresh");
							return;
						}

						FaqInfo[] infos2 = model.getFaqInfos ();
						long lastModifiedOut2 = model.getFaqsLastModified ();
						RefreshResult rr2 = new RefreshResult (pid, infos2, lastModifiedOut2);
						observer.next (rr2, null);
						break;
					// DENIED, SERVER_ERROR and the default case build a RefreshResult with a
					// status and message only; with no observer the message is only logged.
					case DENIED:
						if (observer == null) {
							Logger.warning ("refreshFaqs: denied " + message);
							return;
						}
						RefreshResult rrd = new RefreshResult (pid, RefreshStatus.DENIED, message);
						observer.next (rrd, null);
						break;
					case SERVER_ERROR:
						if (observer == null) {
							Logger.warning ("refreshFaqs: serverError " + message);
							return;
						}
						RefreshResult rrs = new RefreshResult (pid, RefreshStatus.SERVER_ERROR, message);
						observer.next (rrs, null);
						break;
					default:
						if (observer == null) {
							Logger.warning ("refreshFaqs: unknown " + message);
							return;
						}
						RefreshResult rr3 = new RefreshResult (pid, RefreshStatus.UNKNOWN, message);
						observer.next (rr3, null);
						break;
				}
			}
		});
	}

	/**
	 * Needs only gateway auth; the raw SyncResult comes back on the syncFaqs slot, which is how
	 * refreshFaqs gets its callback.
	 */
	public static void syncFaqs (String key, long lastModified, SyncFaqsObserver observer) {
		GatewayAuth gaw = ((AndPlatform) AndPlatform.getInstance()).getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		KitAPI.syncFaqs (gaw, key, lastModified, new SyncFaqsObserver() {
			@Override
			public void next (SyncResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.syncFaqs", msg);
			}
		});
	}

	/**
	 * Sends a resolved vote for the FAQ id; a missing gateway auth fails synchronously, and the
	 * result returns on the faqResolved slot.
	 */
	public static void faqResolved (long faqId, FaqFeedbackObserver observer) {
		GatewayAuth gaw = ((AndPlatform) AndPlatform.getInstance()).getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		KitAPI.faqResolved (gaw, faqId, new FaqFeedbackObserver() {
			@Override
			public void next (FeedbackResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.faqResolved", msg);
			}
		});
	}

	/**
	 * Same flow as faqResolved, but sends an unsolved vote and returns on the faqUnsolved slot.
	 */
	public static void faqUnsolved (long faqId, FaqFeedbackObserver observer) {
		GatewayAuth gaw = ((AndPlatform) AndPlatform.getInstance()).getGatewayAuth ();
		if (gaw == null) {
			if (observer == null) {
				Logger.error("platform.gatewayAuth.null");
			} else {
				observer.next (null, new UniException ("platform.gatewayAuth.null"));
			}
			return;
		}
		KitAPI.faqUnsolved (gaw, faqId, new FaqFeedbackObserver() {
			@Override
			public void next (FeedbackResult result, UniException failure) {
				if (observer == null) {
					return;
				}
				Map<String, Object> msg = new HashMap<>();
				msg.put ("result", result);
				msg.put ("failure", failure);
				msg.put ("observer", observer);
				((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.faqUnsolved", msg);
			}
		});
	}

    /**
     * Needs gateway auth and user auth, checked in that order, each failing synchronously to the
     * observer or the log.
     */
    public static void tipOff (String type, String subject, String content, String mobile, TipOffObserver observer) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

        GatewayAuth gaw = platform.getGatewayAuth ();
        if (gaw == null) {
            if (observer == null) {
                Logger.error("platform.gatewayAuth.null");
            } else {
                observer.next (null, new UniException ("platform.gatewayAuth.null"));
            }
            return;
        }
        UserAuth ua = platform.getUserAuth ();
        if (ua == null) {
            if (observer == null) {
                Logger.error("platform.userAuth.null");
            } else {
                observer.next (null, new UniException ("platform.userAuth.null"));
            }
            return;
        }
        // Version code and name, and region and language as strings, are read from the platform
        // when the call is made and sent with the report.
        VerId vid = new VerId (platform.getVersionCode (), platform.getVersionName ());
        RegionLang rl = new RegionLang (platform.getAppRegion ().stringValue (), platform.getAppLang ().stringValue ());
        // KitAPI takes mobile, subject, type, content in that order, which differs from this
        // method's parameter order; the result returns on the tipOff slot.
        KitAPI.tipOff (gaw, ua, vid, rl, mobile, subject, type, content, new TipOffObserver() {
            @Override
            public void next(TipOffResult result, UniException failure) {
                if (observer == null) {
                    return;
                }
                Map<String, Object> msg = new HashMap<>();
                msg.put ("result", result);
                msg.put ("failure", failure);
                msg.put ("observer", observer);
                ((AndPlatform) AndPlatform.getInstance()).sendSlotMessage ("AndAPI.Slots.tipOff", msg);
            }
        });
    }

	// =============================================================================================================

	private static <R> void onNext (Map<String, Object> msg) {
		// Reads back the three keys every request callback puts into the message; the unchecked
		// casts assume the observer stored under "observer" accepts the result type stored under
		// "result".
		R result = (R) msg.get ("result");
		UniException failure = (UniException) msg.get ("failure");
		APIObserver<R> observer = (APIObserver<R>) msg.get ("observer");
		// A message without an observer is ignored; the request callbacks never send one, since
		// they return early when their observer is null.
		if (observer == null) {
			return;
		}
		// The caller's observer finally gets the result and failure exactly as the KitAPI callback
		// received them.
		observer.next (result, failure);
	}

}
