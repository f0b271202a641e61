/*
 * Routes the platform's login, logout, gateway, SMS captcha, mobile binding, FAQ, feedback image
 * and screen requests to the remote gateway, account and captcha services. It keeps the resulting
 * auths both on AndPlatform in memory and as JSON strings in the platform props. pluginInit loads
 * the stored auths, registers the plugin as event listener, activity observer and handler of three
 * task slots, and declares the tasks and service mappings; pluginDestroy undoes those
 * registrations in reverse order. A platform event stores its arguments and a context, then starts
 * an AndActivity with a case name, and onCreate routes that case to a method that pushes the
 * matching fragment. A login passes through gateway authorization, then gateway login, then a
 * silent gateway login, a token login or the login screen, with needsLogin and needsSilentLogin
 * carrying the pending request across the asynchronous steps.
 */
package run.kit.android.platform.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import run.kit.android.net.AndNet;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndActivityObserver;
import run.kit.android.platform.AndApplication;
import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.AndPlugin;
import run.kit.android.platform.AndSlotObserver;
import run.kit.android.platform.AndToast;
import run.kit.android.platform.AndUtils;
import run.kit.android.platform.api.AndAPI;
import run.kit.android.platform.gui.AuthsFragment;
import run.kit.android.platform.gui.BrowserFragment;
import run.kit.android.platform.gui.TabsFragment;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.tasks.BindMobileObserver;
import run.kit.android.platform.tasks.GatewayLoginTask;
import run.kit.android.platform.tasks.GatewayLoginTaskArgs;
import run.kit.android.platform.tasks.MPhraseTaskArgs;
import run.kit.android.platform.tasks.SendCaptchaSMSObserver;
import run.kit.android.platform.tasks.SendCaptchaSMSTask;
import run.kit.android.platform.tasks.SendCaptchaSMSTaskArgs;
import run.kit.android.platform.tasks.SyncFaqsListener;
import run.kit.android.platform.tasks.URegisterTask;
import run.kit.android.platform.tasks.UnbindMobileObserver;
import run.kit.app.service.model.InstId;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.SMSCaptchaType;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.events.EventListener;
import run.kit.events.EventObject;
import run.kit.faq.service.FaqService;
import run.kit.faq.service.model.SyncResult;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.api.BindObserver;
import run.kit.platform.api.GatewayAuthObserver;
import run.kit.platform.api.RegisterObserver;
import run.kit.platform.api.SyncFaqsObserver;
import run.kit.platform.api.UnbindObserver;
import run.kit.platform.model.PlatformType;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;
import run.kit.platform.observers.UserInfoObserver;
import run.kit.platform.observers.ValueObserver;
import run.kit.props.Props;
import run.kit.service.config.ReferenceConfig;
import run.kit.service.framework.ServiceManager;
import run.kit.task.TaskManager;
import run.kit.user.service.AccountService;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.BindStatus;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.LoginStatus;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.RegisterResult;
import run.kit.user.service.model.RegisterStatus;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UnbindStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.IOUtils;
import run.kit.utils.StringUtils;

/**
 * One plugin object holds all login state; the anonymous service observers below reach it through
 * BasePlugin.this, and task results come back to it through slotHandled.
 */
public class BasePlugin implements AndPlugin, EventListener, AndSlotObserver, AndActivityObserver {

    public static final String VERSION = "1.0.1";

    /**
     * Each CASE_ value is passed to AndActivity.start and read back in onCreate from the intent's
     * "case" string extra to pick the screen to build.
     */
    public static final String CASE_USER_LOGIN = "case.user.login";

    public static final String CASE_SHOW_BROWSER = "case.user.browser";

    public static final String CASE_SHOW_MESSAGER = "case.user.messager";

    public static final String CASE_SHOW_CS      = "case.user.cs";

    public static final String CASE_SHOW_UC      = "case.user.uc";
    public static final String CASE_SHOW_SETTING = "case.user.setting";
    public static final String CASE_SHOW_STORE   = "case.user.store";

    public static final String CASE_USER_TERMS  = "case.user.terms";

    private static int RC_US_AUTH   = 100000;
    private static int RC_USER_AUTH = 100001;

    public static final String SLOT_NAME_DL_IMAGE = "slot.download.image";

    /**
     * Set by every constructor call, so instance() returns the most recently built plugin, or null
     * before one exists.
     */
    private static BasePlugin singleton = null;

    public static BasePlugin instance() {
        return singleton;
    }

    /**
     * The SDK activity showing one of this plugin's screens; each case method sets it from
     * onCreate, and the guest and mobile actions take it, clear the field and finish it, while
     * getFeedbackImage uses it to find files.
     */
    private AndActivity sdkActivity;
    /**
     * Built once in pluginInit and sent with every gateway authorization and gateway login task.
     */
    private InstId instId;
    /**
     * Record which of the two gateway stages has finished in this process. gatewayAuthorized is
     * reset to false in gatewayAuthorize before a new request; gatewayLogined is only ever set to
     * true, in onGatewayLogin.
     */
    private boolean gatewayAuthorized;
    private boolean gatewayLogined;
    /**
     * needsLogin marks a login request waiting on the asynchronous gateway steps; gaNextStep and
     * glNextStep go on only while it is true, and each final step clears both flags so a later
     * gateway callback starts no second login.
     */
    private boolean needsLogin;
    private boolean needsSilentLogin;

    /**
     * topContext is the context of the last login, browse or tab request, used by changeAccount;
     * loginContext is where glNextStep opens the login screen; csContext holds the last tab
     * request's context.
     */
    private Context topContext;
    private Context loginContext;
    private Context csContext;

    /**
     * Arguments of the last browse event, held between browse and onCreate; caseBrowser reads
     * browseURL and browseObserver to build the screen.
     */
    private Context browseContext;
    String browseURL;
    String browseFrameName;
    boolean browseEmbedded;
    ValueObserver<String> browseObserver;

    /**
     * One auth object per login method, created once in the constructor, added to the platform in
     * pluginInit and removed in pluginDestroy in reverse order.
     */
    private MobileAuth        authMobile;
    private MobileCaptchaAuth authMobileCaptcha;
    private EmailAuth         authEmail;
    private AccountAuth       authAccount;
    private GuestAuth         authGuest;
    private WechatAuth        authWechat;
    private WeiboAuth         authWeibo;
    private QQAuth            authQQ;
    private AlipayAuth        authAlipay;

    /**
     * Outcome of the last SMS captcha send: onSendCaptchaSMS sets it on success and clears it on
     * failure; mobile register, login, bind and unbind all send it with the typed code.
     */
    private CaptchaAuth       captchaAuth;
    private OpenId            openId;
    private UnionId           unionId;

    private boolean ablesQueried;
    /**
     * Read from the "silentLogin" and "offlineLogin" props in pluginInit, both off when the props
     * lack them.
     */
    private boolean silentLoginEnabled;
    private boolean offlineLoginEnabled;
    /**
     * Service references handed to tasks: gsReference goes with each gateway login task and
     * csReference with each send-captcha task.
     */
    private ReferenceConfig<GatewayService>  gsReference;
    private ReferenceConfig<AccountService>  asReference;
    private ReferenceConfig<CaptchaService>  csReference;
    private ReferenceConfig<FaqService> faqsReference;

    /**
     * Becomes the singleton before anything else; reading props, registering with the platform and
     * loading auths wait for pluginInit.
     */
    public BasePlugin() {
        singleton = this;

        this.instId  = null;
        this.gatewayAuthorized = false;
        this.gatewayLogined    = false;
        this.needsLogin = false;
        this.needsSilentLogin = false;

        this.topContext   = null;
        this.loginContext = null;
        this.csContext = null;

        this.authMobile        = new MobileAuth();
        this.authMobileCaptcha = new MobileCaptchaAuth();
        this.authEmail   = new EmailAuth();
        this.authAccount = new AccountAuth();
        this.authGuest   = new GuestAuth();
        this.authWechat  = new WechatAuth();
        this.authWeibo   = new WeiboAuth();
        this.authQQ      = new QQAuth();
        this.authAlipay  = new AlipayAuth();

        this.silentLoginEnabled  = false;
        this.offlineLoginEnabled = false;
        this.gsReference    = new ReferenceConfig<>();
        this.asReference    = new ReferenceConfig<>();
        this.csReference = new ReferenceConfig<>();
        this.faqsReference    = new ReferenceConfig<>();
    }

    @Override
    public String getPluginId() {
        return "run.kit.android.platform.base.BasePlugin";
    }

    @Override
    public String getPluginName() {
        return "run_kit_plugin_name_base";
    }

    @Override
    public String pluginInVersion() {
        return VERSION;
    }

    @Override
    public String pluginVersion() {
        return VERSION;
    }

    @Override
    public boolean pluginInit(Context context){
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();
        String appId = platform.getAppId();

        String packageName = platform.getPackageName();
        int channel = platform.getChannel();

        // The install identity combines the app id, the Android platform type, the package name,
        // the channel and the two values from AndApplication, and is stored on the platform before
        // the saved auths are loaded.
        String certHash = AndApplication.getInstIC(context);
        long   certTime = AndApplication.getInstCreateTime(context);

        this.instId = new InstId(appId, PlatformType.ANDROID, packageName, channel, certHash, certTime);
        platform.setInstId(this.instId);

        // Puts any gateway auth, user auth and union id saved by an earlier run back onto the
        // platform, so a later login event can reuse them without a request.
        this.initAuths(platform, props, appId);

        this.silentLoginEnabled  = props.booleanValue("silentLogin", false);
        this.offlineLoginEnabled = props.booleanValue("offlineLogin", false);

        // From here the plugin receives platform events in triggered, activity callbacks in
        // onCreate and the others, and the results of the three named tasks in slotHandled.
        platform.addListener(this);
        AndActivity.addObserver(this);
        // These slot names are the keys switched on in slotHandled; renaming one needs the same
        // change there and in pluginDestroy.
        platform.bindSlot("slot.task.gateway.login", this);
        platform.bindSlot("slot.task.us.register", this);
        platform.bindSlot("slot.task.user.sendMobileCaptcha", this);

        platform.addAuth(this.authMobile);
        platform.addAuth(this.authMobileCaptcha);
        platform.addAuth(this.authEmail);
        platform.addAuth(this.authAccount);
        platform.addAuth(this.authGuest);
        platform.addAuth(this.authWechat);
        platform.addAuth(this.authWeibo);
        platform.addAuth(this.authQQ);
        platform.addAuth(this.authAlipay);

        try {
            // A failed declaration is only logged; the remaining registration still runs.
            TaskManager manager = TaskManager.instance();
            // The declared names are the ones passed to TaskManager.execute, as sendCaptchaSMS
            // does with "AndPlatform_SendMobileCaptchaTask".
            manager.declare(GatewayLoginTask.class, "AndPlatform_GatewayLoginTask");
            manager.declare(URegisterTask.class, "AndPlatform_UserRegisterTask");
            manager.declare(SendCaptchaSMSTask.class, "AndPlatform_SendMobileCaptchaTask");

        } catch (UniException e) {
            Logger.error(e);
        }

        try {
            // Each service is mapped in both directions, name to type and type to name, so either
            // can be looked up.
            ServiceManager.setServiceNameMapping("gateway.service", GatewayService.class);
            ServiceManager.setServiceTypeMapping(GatewayService.class, "gateway.service");

            ServiceManager.setServiceNameMapping("account.service", AccountService.class);
            ServiceManager.setServiceTypeMapping(AccountService.class, "account.service");

            ServiceManager.setServiceNameMapping("captcha.service", CaptchaService.class);
            ServiceManager.setServiceTypeMapping(CaptchaService.class, "captcha.service");

        } catch (UniException e) {
            Logger.error(e);
        }

        // Returns true even when a task declaration or service mapping failed.
        return true;
    }

    @Override
    public void pluginDestroy() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.removeAuth(this.authAlipay);
        platform.removeAuth(this.authQQ);
        platform.removeAuth(this.authWeibo);
        platform.removeAuth(this.authWechat);
        platform.removeAuth(this.authGuest);
        platform.removeAuth(this.authAccount);
        platform.removeAuth(this.authEmail);
        platform.removeAuth(this.authMobileCaptcha);
        platform.removeAuth(this.authMobile);

        platform.unbindSlot("slot.task.user.sendMobileCaptcha");
        platform.unbindSlot("slot.task.us.register");
        platform.unbindSlot("slot.task.gateway.login");
        AndActivity.removeObserver(this);
        platform.removeListener(this);
    }

    /**
     * These platform hooks do no work here; each boolean one returns false.
     */
    @Override
    public boolean pluginActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean pluginRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    @Override
    public boolean pluginNewIntent(Activity activity, Intent data) {
        return false;
    }

    @Override
    public boolean pluginStart(Context context) {
        return false;
    }

    @Override
    public boolean pluginStop(Context context) {
        return false;
    }

    @Override
    public boolean pluginActive(Context context) {
        return false;
    }

    @Override
    public boolean pluginInactive(Context context) {
        return false;
    }

    @Override
    public void pluginOnDestroy(Context context) {

    }

    @Override
    public boolean triggered(EventObject event){
        if (event == null) return false;
        boolean r = true;

        switch (event.getName()) {
            case "event.platform.login":
                this.login(event);
                break;

            case "event.platform.logout":
                this.logout(event);
                break;

            case "event.platform.role":
                break;
            case "event.platform.browse":
                this.browse(event);
                break;
            case "event.platform.cs":
                this.customerService(event);
                break;
            case "event.platform.setting":
                this.showSetting(event);
                break;
            case "event.platform.uc":
                this.userCenter(event);
                break;
            case "event.platform.store":
                this.showStore(event);
                break;
            case "event.platform.messager":
                this.showMessager(event);
                break;

            default:
                r = false;
                break;
        }

        return r;
    }

    @Override
    public void slotHandled(String slot, Map<String, Object> outArgs) {
        switch (slot) {
            case "slot.task.gateway.login": {
                GatewayLoginTaskArgs args = (GatewayLoginTaskArgs) outArgs.get("arg.args");
                GatewayAuthorizeResult result = (GatewayAuthorizeResult) outArgs.get("arg.return");
                // Continues the pending login once the gateway login task replies.
                this.onGatewayLogin(args, result);
            }
            break;

            case "slot.task.us.register": {
                MPhraseTaskArgs args = (MPhraseTaskArgs) outArgs.get("arg.args");
            }
            break;

            case "slot.task.user.sendMobileCaptcha": {
                SendCaptchaSMSTaskArgs args = (SendCaptchaSMSTaskArgs) outArgs.get("arg.args");
                SendResult result = (SendResult) outArgs.get("arg.return");
                // Stores the new captcha auth and then tells the caller's listener.
                this.onSendCaptchaSMS(args, result);
            }
            break;


            default:
                break;
        }
    }

    @Override
    public boolean onActivityResult(AndActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onNewIntent(AndActivity activity, Intent data) {
        return false;
    }

    @Override
    public boolean onCreate(AndActivity activity, Bundle savedInstanceState) {
        Intent data = activity.getIntent();
        String caseName = data.getStringExtra("case");
        if (StringUtils.isNullOrEmpty(caseName)) {
            Logger.error("plugin.base.onCreate: invalid case name");
            return false;
        }
        Logger.info("plugin.base.onCreate: " + caseName);

        switch (caseName) {
            case BasePlugin.CASE_USER_LOGIN:
                this.caseUserLogin(activity);
                break;

            case BasePlugin.CASE_SHOW_BROWSER:
                this.caseBrowser(activity);
                break;

            case BasePlugin.CASE_SHOW_MESSAGER:
                this.caseShowMessager(activity);
                break;

            case BasePlugin.CASE_SHOW_CS:
                this.caseShowCS(activity);
                break;

            case BasePlugin.CASE_SHOW_SETTING:
                this.caseShowSetting(activity);
                break;

            case BasePlugin.CASE_SHOW_STORE:
                this.caseShowStore(activity);
                break;

            case BasePlugin.CASE_SHOW_UC:
                this.caseShowUC(activity);
                break;

        }
        return false;
    }

    @Override
    public void onStart(AndActivity activity) {

    }

    @Override
    public void onResume(AndActivity activity) {
    }

    @Override
    public void onPause(AndActivity activity) {
    }

    @Override
    public void onStop(AndActivity activity) {

    }

    @Override
    public void onDestroy(AndActivity activity) {
    }

    @Override
    public void onConfigurationChanged(AndActivity activity, Configuration newConfig) {
    }


    public boolean isSilentLoginEnabled() {
        return this.silentLoginEnabled;
    }

    public boolean isOfflineLoginEnabled() {
        return this.offlineLoginEnabled;
    }

    public boolean isAutoLoginEnabled() {
        return true;
    }

    /**
     * Takes the SDK activity out of sdkActivity before finishing it, so a second action finds the
     * field empty; a login screen must be open so that the field is set. The observer then hears a
     * success that carries no user auth.
     */
    public void loginByGuest() {
        AndActivity activity = this.sdkActivity;
        this.sdkActivity = null;
        activity.finish();

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        LoginObserver observer = platform.getLoginObserver();

        if (observer == null) {
            return;
        }

        observer.loginSuccess(null, false);
    }

    /**
     * Closes the SDK screen and reports a login success with no user auth to the observer.
     */
    public void regByMobile(String mobile, String captcha, String passphrase) {
        AndActivity activity = this.sdkActivity;
        this.sdkActivity = null;
        activity.finish();

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        LoginObserver observer = platform.getLoginObserver();

        if (observer == null) {
            return;
        }

        observer.loginSuccess(null, false);
    }

    /**
     * Closes the SDK screen before registering with the captcha auth of the last SMS send and the
     * code typed. The server knows the mobile from that captcha auth.
     */
    public void regByMobileCaptcha(String mobile, String captcha) {
        AndActivity activity = this.sdkActivity;
        this.sdkActivity = null;
        activity.finish();

        AndAPI.registerByMobileCaptcha(this.captchaAuth, captcha, new RegisterObserver() {
            @Override
            public void next(RegisterResult result, UniException ux) {
                // A call that fails without a result becomes an UNKNOWN result carrying the
                // exception's message, so the shared handler always gets a status and a message.
                if (result == null) result = new RegisterResult(null, null, RegisterStatus.UNKNOWN, ux.getMessage());
                BasePlugin.loggedInByMobile(result.isOK(), result.getMessage(), result.getUserAuth());
            }
        });
    }

    /**
     * Same as regByMobileCaptcha, but logs in the user who owns the mobile of the captcha auth.
     */
    public void loginByMobilePhrase(String mobile, String passphrase) {
        AndActivity activity = this.sdkActivity;
        this.sdkActivity = null;
        activity.finish();

        // The typed code travels in the passphrase argument, paired with the stored captcha auth.
        AndAPI.loginByMobileCaptcha(this.captchaAuth, passphrase, new run.kit.platform.api.LoginObserver() {
            @Override
            public void next(LoginResult result, UniException ux) {
                if (result == null) result = new LoginResult(null, null, LoginStatus.UNKNOWN, ux.getMessage());
                BasePlugin.loggedInByMobile(result.isOK(), result.getMessage(), result.getUserAuth());
            }
        });
    }

    /**
     * Keeps the user auth of a mobile registration or login and tells the toast and the login
     * observer; a refusal is told with the server's message.
     */
    private static void loggedInByMobile(boolean ok, String message, UserAuth userAuth) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Context context  = platform.getApplication().getApplicationContext();
        LoginObserver observer = platform.getLoginObserver();

        if(!ok){
            AndToast.showLoginErrorTip(context, message);
            // Failures reach the observer with code 100100 and the server's message, the same code
            // the gateway and token logins use.
            if (observer != null) observer.loginFailure(100100, message);
            return;
        }

        // The auth is stored in props before the observer hears of it, so the next login event
        // finds it and takes the token path.
        BasePlugin.saveUserAuth(userAuth);
        AndToast.showLoginTip(context, userAuth);

        if (observer == null) {
            return;
        }

        observer.loginSuccess(userAuth, false);
    }

    public void loginByDevice() {
    }

    /**
     * First login stage. With no network it stops with no callback, leaving a pending login
     * waiting. A stored gateway auth still before its expiry is reused without a request: with
     * expiry 1,000 ms ahead the logged diff is 1000 and gaNextStep runs at once; an expired one is
     * dropped from the platform and a new authorization is requested with the install id and
     * gateway location.
     */
    public void gatewayAuthorize() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

        if (!AndNet.isNotNone(platform.getApplication().getApplicationContext())) {
            Logger.info("Gateway.authorize: offline");
            return;
        }
        GatewayAuth auth = platform.getGatewayAuth();
        if (auth != null) {
            long now = System.currentTimeMillis();
            long exp = auth.getAuthId().getExpiryTime();
            Logger.info("Gateway Auth Diff: " + (exp - now));
            if (now < exp) {
                this.gatewayAuthorized = true;
                this.gaNextStep();
                return;
            }
            platform.setGatewayAuth(null);
        }
        this.gatewayAuthorized = false;
        String location = platform.getGatewayLocation();
        TaskManager.instance();
        AndAPI.gatewayAuthorize(this.instId, location, new GatewayAuthObserver() {
            @Override
            public void next(GatewayAuthorizeResult result, UniException ux) {
                Context context = ((AndPlatform) AndPlatform.getInstance()).getApplication().getApplicationContext();
                // A null result only logs and a refusal only shows a toast; either way the login
                // stays pending, and gaNextStep runs only after the new auth has been written to
                // props.
                if (result == null) {
                    Logger.error("args.result.null");
                    return;
                }
                if (!result.isOK()) {
                    AndToast.showGatewayErrorTip(context, result.getMessage());
                    return;
                }
                if (!BasePlugin.saveGatewayAuth(result.getAuth())) return;
                BasePlugin.this.gatewayAuthorized = true;
                BasePlugin.this.gaNextStep();
            }
        });
    }

    /**
     * Second login stage; it needs network and a gateway auth from the first stage, and otherwise
     * logs and leaves the pending login waiting.
     */
    public void gatewayLogin() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        if (!AndNet.isNotNone(platform.getApplication().getApplicationContext())) {
            Logger.info("Gateway.login: offline");
            return;
        }
        GatewayAuth auth = platform.getGatewayAuth();
        if (auth == null) {
            Logger.error("Gateway.login: no");
            return;
        }

        // Once logged in, a call advances a pending login at once. Before that, the gateway login
        // task runs, and onGatewayLogin sets the flag and continues with glNextStep.
        if (this.gatewayLogined) {
            this.glNextStep(auth);
            return;
        }

        // The task's result returns through the gateway login slot to onGatewayLogin; a failure to
        // start the task is only logged.
        try {
            TaskManager.instance().execute(GatewayLoginTask.TASK_NAME,
                    new GatewayLoginTaskArgs(this.instId, auth, this.gsReference));
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    /**
     * The three wrappers differ only in the captcha type string passed to the captcha service.
     */
    public void sendCaptchaSMSForRegister(String mobile, SendCaptchaSMSObserver listener) {
        this.sendCaptchaSMS(SMSCaptchaType.REGISTER.stringValue(), mobile, listener);
    }

    public void sendCaptchaSMSForLogin(String mobile, SendCaptchaSMSObserver listener) {
        this.sendCaptchaSMS(SMSCaptchaType.LOGIN.stringValue(), mobile, listener);
    }

    public void sendCaptchaSMSForRevoking(String mobile, SendCaptchaSMSObserver listener) {
        this.sendCaptchaSMS(SMSCaptchaType.REVOKING.stringValue(), mobile, listener);
    }

    /**
     * Sends are skipped without notice when no gateway auth is stored. The captcha auth used for
     * registering, logging in, binding and unbinding is set only in onSendCaptchaSMS, the handler
     * for the send-captcha task slot.
     */
    public void sendCaptchaSMS(String type, String mobile, SendCaptchaSMSObserver listener) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        GatewayAuth gatewayAuth = platform.getGatewayAuth();
        if (gatewayAuth == null) return;

        try {
            // The current user auth, which may be null before login, goes with the request; the
            // listener rides in the task args and hears the result only after onSendCaptchaSMS has
            // stored the captcha auth.
            TaskManager.instance().execute(SendCaptchaSMSTask.TASK_NAME, new SendCaptchaSMSTaskArgs(gatewayAuth,
                    platform.getUserAuth(), type, mobile, listener, this.csReference));
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    /**
     * Preconditions, in order: a gateway auth, a user auth, and an unexpired captcha auth from the
     * last successful SMS send. A missing gateway or user auth only logs. A missing or expired
     * captcha shows a toast, and the listener hears an EXPIRED result.
     */
    public void bindMobile(String captcha, BindMobileObserver listener) {
        AndPlatform platform    = (AndPlatform) AndPlatform.getInstance();
        Context     context  = platform.getApplication().getApplicationContext();

        GatewayAuth gatewayAuth = platform.getGatewayAuth();

        if (gatewayAuth == null) {
            Logger.error("platform.gatewayAuth.null");
            return;
        }

        UserAuth userAuth = platform.getUserAuth();

        if (userAuth == null) {
            Logger.error("platform.userAuth.null");
            return;
        }

        CaptchaAuth captchaAuth = this.captchaAuth;
        if (captchaAuth == null) {
            AndToast.showCaptchaSMSSendTip(context);
            if (listener != null) listener.onBindMobile(new BindResult(null, null, BindStatus.EXPIRED, ""));
            return;
        }

        // Expiry is compared with the device clock and an expiry equal to now counts as expired:
        // expiry 5000 at now 5000 is refused.
        long exp = captchaAuth.getExpiryTime();
        if (System.currentTimeMillis() >= exp) {
            AndToast.showCaptchaSMSExpiredTip(context);
            if (listener != null) listener.onBindMobile(new BindResult(null, null, BindStatus.EXPIRED, ""));
            return;
        }

        final BindMobileObserver bindListener = listener;

        final CaptchaAuth capAuth = captchaAuth;

        // On success the new union id and user auth are saved before the user-info observer hears
        // of them, and each old value is read just before its save, so the change events carry old
        // and new together.
        AndAPI.bindMobile(capAuth, captcha, new BindObserver() {
            @Override
            public void next(BindResult result, UniException ux) {
                if (result == null) result = new BindResult(null, null, BindStatus.UNKNOWN, ux.getMessage());
                AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
                Context     context  = platform.getApplication().getApplicationContext();

                if (!result.isOK()) {
                    AndToast.showBindMobileErrorTip(context, result.getMessage());
                } else {
                    UnionId uid = result.getUnionId();
                    UnionId oui = null;
                    if (uid != null) {
                        oui = platform.getUnionId();
                        BasePlugin.saveUserId(uid);
                    }

                    UserAuth ua = result.getUserAuth();
                    UserAuth oua = null;
                    if (ua != null) {
                        oua = platform.getUserAuth();
                        BasePlugin.saveUserAuth(ua);
                    }

                    UserInfoObserver infoListener = platform.getUserInfoObserver();
                    if (infoListener != null) {
                        if (uid != null) infoListener.unionIdChanged(oui, uid);
                        if (ua != null) {
                            // The user type change is reported as the open ids of the previous and
                            // the new user auth.
                            OpenId ot = oua.getAuthId().getOpenId();
                            OpenId nt = ua.getAuthId().getOpenId();
                            infoListener.userTypeChanged(ot, nt);
                        }
                    }

                    // The success toast names the captcha auth's id, not the new user auth.
                    AndToast.showBindMobileTip(context, capAuth.getAuthId());
                }

                // The caller's listener hears every outcome, success or failure, after the toasts.
                if (bindListener == null) {
                    return;
                }

                bindListener.onBindMobile(result);
            }
        });
    }

    /**
     * Mirrors bindMobile for removing the mobile; here a missing gateway or user auth returns
     * without a log and without telling the listener.
     */
    public void unbindMobile(String captcha, UnbindMobileObserver listener) {
        AndPlatform platform    = (AndPlatform) AndPlatform.getInstance();
        Context     context  = platform.getApplication().getApplicationContext();

        GatewayAuth gatewayAuth = platform.getGatewayAuth();

        if (gatewayAuth == null) {
            return;
        }

        UserAuth userAuth = platform.getUserAuth();

        if (userAuth == null) {
            return;
        }

        CaptchaAuth captchaAuth = this.captchaAuth;
        if (captchaAuth == null) {
            AndToast.showCaptchaSMSSendTip(context);
            if (listener != null) listener.onUnbindMobile(new UnbindResult(null, null, UnbindStatus.EXPIRED, ""));
            return;
        }

        long exp = captchaAuth.getExpiryTime();
        if (System.currentTimeMillis() >= exp) {
            AndToast.showCaptchaSMSExpiredTip(context);
            if (listener != null) listener.onUnbindMobile(new UnbindResult(null, null, UnbindStatus.EXPIRED, ""));
            return;
        }

        final UnbindMobileObserver unbindListener = listener;

        final CaptchaAuth capAuth = captchaAuth;

        // Handles the reply as bindMobile does, with the unbind toasts: saves first, reports old
        // and new values, then tells the listener.
        AndAPI.unbindMobile(capAuth, captcha, new UnbindObserver() {
            @Override
            public void next(UnbindResult result, UniException ux) {
                if (result == null) result = new UnbindResult(null, null, UnbindStatus.UNKNOWN, ux.getMessage());
                AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
                Context     context  = platform.getApplication().getApplicationContext();

                if (!result.isOK()) {
                    AndToast.showUnbindMobileErrorTip(context, result.getMessage());
                } else {
                    UnionId uid = result.getUnionId();
                    UnionId oui = null;
                    if (uid != null) {
                        oui = platform.getUnionId();
                        BasePlugin.saveUserId(uid);
                    }

                    UserAuth ua = result.getUserAuth();
                    UserAuth oua = null;
                    if (ua != null) {
                        oua = platform.getUserAuth();
                        BasePlugin.saveUserAuth(ua);
                    }

                    UserInfoObserver infoListener = platform.getUserInfoObserver();
                    if (infoListener != null) {
                        if (uid != null) infoListener.unionIdChanged(oui, uid);
                        if (ua != null) {
                            OpenId ot = oua.getAuthId().getOpenId();
                            OpenId nt = ua.getAuthId().getOpenId();
                            infoListener.userTypeChanged(ot, nt);
                        }
                    }

                    AndToast.showUnbindMobileTip(context, capAuth.getAuthId());
                }

                if (unbindListener == null) {
                    return;
                }

                unbindListener.onUnbindMobile(result);
            }
        });
    }

    /**
     * Reopens the login screen on the context of the last login, browse or tab request; before any
     * such request it does nothing.
     */
    public void changeAccount() {
        if (this.topContext == null) {
            return;
        }

        AndActivity.start(this.topContext, BasePlugin.CASE_USER_LOGIN);
    }

    /**
     * Silent login: asks the server for a user from the gateway session. A null gateway auth fails
     * at once with code 100102; the auth is checked here and not passed to AndAPI.loginByGateway.
     */
    public void loginByGateway(GatewayAuth gatewayAuth) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        LoginObserver observer = platform.getLoginObserver();

        if (gatewayAuth == null) {
            Logger.error("args.gatewayAuth.null");
            if (observer == null) return;
            observer.loginFailure(100102, "args.gatewayAuth.null");
            return;
        }

        AndAPI.loginByGateway(new run.kit.platform.api.LoginObserver() {
            @Override
            public void next(LoginResult result, UniException ux) {
                if (result == null) result = new LoginResult(null, null, LoginStatus.UNKNOWN, ux.getMessage());
                // Both flags clear on any reply, so the pending login ends whether the server
                // accepts or refuses it.
                BasePlugin.this.needsLogin       = false;
                BasePlugin.this.needsSilentLogin = false;

                AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
                Context context  = platform.getApplication().getApplicationContext();
                LoginObserver observer = platform.getLoginObserver();

                if(!result.isOK()){
                    AndToast.showLoginErrorTip(context, result.getMessage());
                    if (observer != null) observer.loginFailure(100100, result.getMessage());
                    return;
                }

                UserAuth userAuth = result.getUserAuth();
                BasePlugin.saveUserAuth(userAuth);
                // A silent login shows the silent-login tip instead of the ordinary login tip.
                AndToast.showSilentLoginTip(context, userAuth);

                if (observer == null) {
                    return;
                }

                observer.loginSuccess(userAuth, false);
            }
        });
    }

    /**
     * Resumes a session from a stored user auth; both the user auth and a gateway auth must exist,
     * and each missing one is reported with code 100102 and its own message.
     */
    public void loginByToken(UserAuth userAuth) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        LoginObserver observer = platform.getLoginObserver();

        if (userAuth == null) {
            if (observer == null) return;
            observer.loginFailure(100102, "args.userAuth.null");
            return;
        }

        GatewayAuth gatewayAuth = platform.getGatewayAuth();

        if (gatewayAuth == null) {
            if (observer == null) return;
            observer.loginFailure(100102, "local.gatewayAuth.null");
            return;
        }

        // The user auth is not passed to AndAPI.loginByToken; on success the reply's user auth
        // replaces the stored one.
        AndAPI.loginByToken(new run.kit.platform.api.LoginObserver() {
            @Override
            public void next(LoginResult result, UniException ux) {
                if (result == null) result = new LoginResult(null, null, LoginStatus.UNKNOWN, ux.getMessage());
                AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
                Context context  = platform.getApplication().getApplicationContext();
                LoginObserver observer = platform.getLoginObserver();

                if(!result.isOK()){
                    AndToast.showLoginErrorTip(context, result.getMessage());
                    if (observer != null) observer.loginFailure(100100, result.getMessage());
                    return;
                }

                UserAuth userAuth = result.getUserAuth();

                BasePlugin.saveUserAuth(userAuth);
                AndToast.showLoginTip(context, userAuth);

                if (observer == null) {
                    return;
                }

                observer.loginSuccess(userAuth, false);
            }
        });
    }

    /**
     * Resolves a name to a file through AndUtils.getExternalFile on the open SDK activity; with no
     * name or no open activity it returns null.
     */
    public File getFeedbackImage(String name) {
        if (StringUtils.isNullOrEmpty(name)) return null;

        AndActivity activity = this.sdkActivity;
        if (activity == null) return null;

        return AndUtils.getExternalFile(activity, null, name);
    }
    /**
     * A null or empty path gives an empty string rather than an exception.
     */
    public String copyFeedbackImage(String uri) throws UniException {
        if (StringUtils.isNullOrEmpty(uri)) return "";

        return this.copyFeedbackImage(new File(uri));
    }
    /**
     * Copies an image to a fixed temporary name, renames the copy after its MD5 hash and returns
     * the hash. A missing file, a directory or a name with no dot returns an empty string.
     * "shot.png" is copied to "zh_sdk_feedback_image.png", then moved to the hash plus ".png";
     * only the text after the last dot is kept, so "a.tar.gz" keeps "gz".
     */
    public String copyFeedbackImage(File src) throws UniException {
        if (src == null || !src.exists() || !src.isFile()) return "";

        String name = src.getName();

        int pos = name.lastIndexOf('.');
        if (-1 == pos) return "";
        String ext = name.substring(pos + 1);

        StringBuilder sb = new StringBuilder();
        sb.append("zh_sdk_feedback_image.").append(ext);
        // The temporary name is the same on every call, so each copy overwrites the file left by
        // the previous one.
        File dst = this.getFeedbackImage(sb.toString());

        InputStream  is = null;
        OutputStream os = null;
        String hv = "";

        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dst);

            // IOUtils.writeToStream returns the MD5 hash string of the copied bytes, used below as
            // the final file name.
            hv = IOUtils.writeToStream(is, os, null, "MD5");
        } catch (IOException ix) {
            // I/O errors leave as UniException; the finally block closes both streams either way,
            // output first.
            throw new UniException(ix);
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(is);
        }

        // rename the temporary copy after its MD5 hash
        sb.setLength(0);
        sb.append(hv).append('.').append(ext);
        name = sb.toString();
        IOUtils.moveFile(dst, this.getFeedbackImage(name));

        return hv;
    }
    

    /**
     * Reads the JSON stored under "gatewayAuth". An empty value means none, and a value that fails
     * to parse is logged as a warning and also gives null, leaving the platform's gateway auth
     * unchanged.
     */
    private static GatewayAuth loadGatewayAuth() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();
        String value = props.stringValue("gatewayAuth", "");

        if (StringUtils.isNullOrEmpty(value)) {
            return null;
        }
        try {
            GatewayAuth auth = JSONFactory.fromJSONString(GatewayAuth.class, value, null);
            platform.setGatewayAuth(auth);
            return auth;
        } catch (UniException e) {
            Logger.warning(e);
        }
        return null;
    }

    /**
     * The platform gets the auth even when writing props fails; false tells callers the stored
     * copy was not updated, and gatewayAuthorize and onGatewayLogin then stop the login chain.
     */
    private static boolean saveGatewayAuth(GatewayAuth auth) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();

        platform.setGatewayAuth(auth);
        try {
            props.setValue("gatewayAuth", JSONFactory.toJSONString(auth));
        } catch (UniException e) {
            Logger.error(e);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as loadGatewayAuth, for the JSON under "userAuth".
     */
    private static UserAuth loadUserAuth() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();
        String value = props.stringValue("userAuth", "");

        if (StringUtils.isNullOrEmpty(value)) {
            return null;
        }
        try {
            UserAuth auth = JSONFactory.fromJSONString(UserAuth.class, value, null);
            platform.setUserAuth(auth);
            return auth;
        } catch (UniException e) {
            Logger.warning(e);
        }
        return null;
    }

    /**
     * As saveGatewayAuth: the platform is updated first, and false means only the props write
     * failed.
     */
    private static boolean saveUserAuth(UserAuth auth) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();

        platform.setUserAuth(auth);
        try {
            props.setValue("userAuth", JSONFactory.toJSONString(auth));
        } catch (UniException e) {
            Logger.error(e);
            return false;
        }
        return true;
    }

    /**
     * Empties the stored string, which loadUserAuth reads as no auth on the next start.
     */
    private static void clearUserAuth() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();

        platform.setUserAuth(null);
        props.setValue("userAuth", "");
    }

    /**
     * Same pattern for the union id under "userId"; a parse failure is logged as a warning and
     * gives null.
     */
    private static UnionId loadUserId() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();
        String value = props.stringValue("userId", "");

        if (StringUtils.isNotEmpty(value)) {
            try {
                UnionId userId = JSONFactory.fromJSONString(UnionId.class, value, null);
                platform.setUnionId(userId);
                return userId;
            } catch (UniException e) {
                Logger.warning(e);
            }
        }
        return null;
    }

    /**
     * A null id clears both the platform field and the stored string and counts as success;
     * otherwise false comes only from a serializing failure.
     */
    private static boolean saveUserId(UnionId userId) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Props props = platform.getProps();

        platform.setUnionId(userId);

        boolean bc;
        if (userId == null) {
            props.setValue("userId", "");
            bc = true;
        } else {
            try {
                props.setValue("userId", JSONFactory.toJSONString(userId));
                bc = true;
            } catch (UniException e) {
                Logger.error(e);
                bc = false;
            }
        }

        return bc;
    }

    /**
     * Runs the three loaders in order, each putting what it finds onto the platform, and returns
     * true whatever was found.
     */
    private boolean initAuths(AndPlatform platform, Props props, String appId) {
        platform.getGatewayLocation();
        GatewayAuth gTicket = BasePlugin.loadGatewayAuth();
        if (gTicket != null) gTicket.getLocation();

        platform.getApplication().getApplicationContext();
        UserAuth uTicket = BasePlugin.loadUserAuth();
        if (uTicket != null) uTicket.getAuthId().getOpenId().toString();

        UnionId userId = BasePlugin.loadUserId();
        if (userId != null && uTicket != null && uTicket.getAuthId().getOpenId() != null) {
            userId.getType();
        }

        return true;
    }

    /**
     * Entry for the login event. It needs a Context under "arg.context" and a Boolean under
     * "arg.silent"; otherwise it logs and stops without telling the observer.
     */
    private void login(EventObject event){
        Object argContext = event.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        // The context is stored before the silent flag is checked, so glNextStep can later open
        // the login screen on it.
        this.loginContext = context;
        this.topContext   = context;

        Object argSilent = event.get("arg.silent");
        if (argSilent == null || !(argSilent instanceof Boolean)) {
            Logger.error("plugin.base.login: invalid silent");
            return;
        }
        boolean silent = (Boolean) argSilent;

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

        // An expired user auth is cleared from memory and props first, so it serves neither
        // offline nor for a token login: an auth that expired 500 ms ago logs a diff of -500 and
        // is dropped.
        UserAuth ua = platform.getUserAuth();
        if (ua != null) {
            UserAuthId uai = ua.getAuthId();
            long now = System.currentTimeMillis();
            long exp = uai.getExpiryTime();

            Logger.info("User Auth Diff: " + (exp - now));
            if (now >= exp) {
                ua = null;
                BasePlugin.clearUserAuth();
            }
        }

        boolean ol = this.isOfflineLoginEnabled();

        // Offline, the only outcome is an offline success with a still-valid stored auth; with
        // offline login off or no auth it returns without telling the observer.
        if (!AndNet.isNotNone(context)) {
            if (ol && ua != null) {
                LoginObserver observer = platform.getLoginObserver();
                if (observer == null) {
                    return;
                }
                observer.loginSuccess(ua, true);
            }
            return;
        }

        // Silent login is chosen only when no valid user auth exists, the event asks for silence
        // and the props enable it.
        boolean sl = false;
        if (ua == null &&
            silent &&
            this.isSilentLoginEnabled()) {
            sl = true;
        }

        // The flags are set before the gateway stages, which may reply later and resume through
        // gaNextStep and glNextStep.
        this.needsLogin = true;
        this.needsSilentLogin = sl;

        if (!this.gatewayAuthorized) {
            this.gatewayAuthorize();
            return;
        }

        if (!this.gatewayLogined) {
            this.gatewayLogin();
            return;
        }

        // With both gateway stages already done in this process, the chosen path runs at once:
        // silent gateway login, the login screen, or a token login.
        if (sl) {
            GatewayAuth gatewayAuth = platform.getGatewayAuth();
            this.loginByGateway(gatewayAuth);
            return;
        }

        // Flags clear before the final step, matching glNextStep.
        this.needsLogin = false;
        this.needsSilentLogin = false;
        if (ua == null) {
            AndActivity.start(context, CASE_USER_LOGIN);

        } else {
            this.loginByToken(ua);
        }
    }

    /**
     * Shows the login methods screen; its actions later finish this activity through sdkActivity.
     */
    private void caseUserLogin(AndActivity activity) {
        this.sdkActivity = activity;

        AuthsFragment fragment = new AuthsFragment();
        activity.getFragment().push(fragment);
    }

    /**
     * Goes on to gateway login only when a login is pending, so a direct gatewayAuthorize call
     * stops after authorizing.
     */
    private void gaNextStep() {
        if (!this.needsLogin) {
            return;
        }
        this.gatewayLogin();
    }

    /**
     * Result of the gateway login task. The returned gateway auth replaces the stored one, and
     * only after it is saved is gatewayLogined set, so a failed save makes the next login run the
     * task again.
     */
    private void onGatewayLogin(GatewayLoginTaskArgs args, GatewayAuthorizeResult result) {
        Context context = ((AndPlatform) AndPlatform.getInstance()).getApplication().getApplicationContext();
        // A null result logs and a refusal shows a toast; neither clears the pending flags.
        if (result == null) {
            Logger.error("args.result.null");
            return;
        }
        if(!result.isOK()){
            AndToast.showGatewayErrorTip(context, result.getMessage());
            return;
        }
        GatewayAuth auth = result.getAuth();
        if (!BasePlugin.saveGatewayAuth(auth)) return;
        this.gatewayLogined = true;
        this.glNextStep(auth);
    }

    /**
     * Final choice after the gateway stages: a silent login keeps the flags for loginByGateway's
     * reply to clear, while the other paths clear them first and then open the login screen or log
     * in by token.
     */
    private void glNextStep(GatewayAuth auth) {
        if (!this.needsLogin) {
            return;
        }
        if (this.needsSilentLogin) {
            this.loginByGateway(auth);
            return;
        }
        this.needsLogin = false;
        this.needsSilentLogin = false;

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        UserAuth ua = platform.getUserAuth();

        if (ua == null) {
            Context context = this.loginContext;
            // With no stored login context the observer hears code 100103, since there is nothing
            // to start the login screen on.
            if (context == null) {
                Logger.error("fields.loginContext.null");
                LoginObserver observer = platform.getLoginObserver();
                if (observer == null) {
                    return;
                }
                observer.loginFailure(100103, "fields.loginContext.null");
                return;
            }
            AndActivity.start(context, CASE_USER_LOGIN);
        } else {
            this.loginByToken(ua);
        }
    }

    private void onSendCaptchaSMS(SendCaptchaSMSTaskArgs args, SendResult result) {
        Context context = ((AndPlatform) AndPlatform.getInstance()).getApplication().getApplicationContext();
        // A failed send drops the previous captcha auth, so mobile register, login, bind and
        // unbind need a new successful send.
        if(!result.isOK()){
            this.captchaAuth = null;
            AndToast.showCaptchaSMSErrorTip(context, result.getMessage());
        } else {
            this.captchaAuth = result.getCaptcha();
            AndToast.showCaptchaSMSTip(context, result.getAuthId());
        }

        // The caller's listener hears the result after the toast and after the captcha auth is
        // updated.
        SendCaptchaSMSObserver listener = args.getSendListener();
        if (listener == null) {
            return;
        }

        listener.onSendCaptchaSMS(result);
    }

    /**
     * Asks for the FAQs changed since the model's last sync. The result arrives on the main thread
     * through AndAPI's syncFaqs slot; a failure without a result is only logged.
     */
    public void syncFaqs(SyncFaqsListener listener) {
        AndAPI.syncFaqs("", AndModel.instance().getFaqsLastModified(), new SyncFaqsObserver() {
            @Override
            public void next(SyncResult result, UniException ux) {
                if (result == null) {
                    Logger.error(ux);
                    return;
                }
                // The reply goes to the private overload, which updates the model before the
                // listener.
                BasePlugin.this.syncFaqs(listener, result);
            }
        });
    }

    /**
     * Merges an OK sync into the model before the listener sees the result.
     */
    private void syncFaqs(SyncFaqsListener listener, SyncResult result) {
        if (result.isOK()) {
            // Removed ids, new infos and the new last-modified mark go to the model together, so
            // the next sync starts from that mark.
            AndModel.instance().refreshFaqs(result.getRemovedIds(), result.getInfos(), result.getLastModifiedNew());
        }
        listener.syncFaqs(result);
    }

    /**
     * Clears the user auth and union id, in memory and in props; the gateway auth is kept. With no
     * user auth the observer hears 100102, as loginByToken reports a missing one.
     */
    private void logout(EventObject event){
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        LogoutObserver observer = platform.getLogoutObserver();
        UserAuth userAuth = platform.getUserAuth();

        if (userAuth == null) {
            if (observer == null) return;
            observer.logoutFailure(100102, "local.userAuth.null");
            return;
        }

        // The auth was captured before clearing, so the observer still gets its open id and token.
        BasePlugin.clearUserAuth();
        BasePlugin.saveUserId(null);

        if (observer == null) {
            return;
        }

        observer.logoutSuccess(userAuth.getAuthId().getOpenId().getOpenId(), userAuth.getToken());
    }

    /**
     * Checks the browse event: a Context, a non-empty url String, an optional String frameName, a
     * Boolean embedded and an optional ValueObserver; any bad value logs and stops. A non-embedded
     * request opens the URL through AndUtils.gotoBrowser; an embedded one starts the browser
     * screen.
     */
    private void browse(EventObject object) {
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.browse: invalid context");
            return;
        }
        Context context = (Context) argContext;

        Object uo = object.get("url");
        if (uo == null || !(uo instanceof String)) {
            Logger.error("plugin.base.browse: invalid url");
            return;
        }
        String url = (String) uo;
        if (url.isEmpty()) {
            Logger.error("plugin.base.browse: invalid url");
            return;
        }

        Object fo = object.get("frameName");
        if (fo != null && !(fo instanceof String)) {
            Logger.error("plugin.base.browse: invalid frame name");
            return;
        }
        String frameName = (String) fo;

        Object eo = object.get("embedded");
        if (eo == null || !(eo instanceof Boolean)) {
            Logger.error("plugin.base.browse: invalid embedded");
            return;
        }
        boolean embedded = (Boolean) eo;

        ValueObserver<String> observer = null;
        Object oo = object.get("arg.observer");
        if (oo != null) {
            if (!(oo instanceof ValueObserver)) {
                Logger.error("plugin.base.browse: invalid observer");
                return;
            }
            // The observer's type parameter cannot be checked at run time, so any ValueObserver is
            // accepted here.
            observer = (ValueObserver<String>) oo;
        }

        // Fields are stored before the activity starts, because caseBrowser reads them later from
        // onCreate.
        this.browseContext  = context;
        this.browseURL      = url;
        this.browseFrameName = frameName;
        this.browseEmbedded = embedded;
        this.browseObserver = observer;

        this.topContext   = context;

        if (!embedded &&
            StringUtils.isNotEmpty(url)) {
            AndUtils.gotoBrowser(context, url);
            return;
        }

        AndActivity.start(context, CASE_SHOW_BROWSER);
    }

    /**
     * Builds the embedded browser from the stored URL and observer, and stretches the activity's
     * layout to match its parent in both directions before pushing the fragment.
     */
    private void caseBrowser(AndActivity activity) {
        this.sdkActivity = activity;

        String url = this.browseURL;
        ValueObserver<String> observer = this.browseObserver;

        BrowserFragment fragment = new BrowserFragment(url, observer, true);

        LinearLayout linearLayout=activity.getLinearLayout();
        ViewGroup.LayoutParams layoutParams=linearLayout.getLayoutParams();
        layoutParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height= LinearLayout.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);
        activity.getFragment().push(fragment);
    }

    /**
     * The tab screens share one flow: the event stores its context and starts the activity with a
     * case, and the case method shows the tabs fragment at a fixed start index, 0 user center, 1
     * messager, 2 store, 3 customer service and 4 setting.
     */
    private void customerService(EventObject object){
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        this.csContext = context;
        this.topContext   = context;

        AndActivity.start(context, CASE_SHOW_CS);
    }

    /**
     * Turns on the tab bar and tab labels in the shared model, then opens on the customer service
     * tab, index 3.
     */
    private void caseShowCS(AndActivity activity) {
        this.sdkActivity = activity;
        AndModel model = AndModel.instance();
        model.setTabsVisible(true);
        model.setTabTextVisible(true);

        TabsFragment fragment = new TabsFragment();
        fragment.setDefaultIndex(3);

        activity.getFragment().push(fragment);
    }

    /**
     * Same flow as customerService, starting the user center case.
     */
    private void userCenter(EventObject object){
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        this.csContext = context;
        this.topContext   = context;

        AndActivity.start(context, CASE_SHOW_UC);
    }

    /**
     * Opens the tabs on the user center tab, index 0.
     */
    private void caseShowUC(AndActivity activity) {
        this.sdkActivity = activity;
        AndModel model = AndModel.instance();
        model.setTabsVisible(true);
        model.setTabTextVisible(true);

        TabsFragment fragment = new TabsFragment();
        fragment.setDefaultIndex(0);

        activity.getFragment().push(fragment);
    }

    /**
     * Same flow as customerService, starting the messager case.
     */
    private void showMessager(EventObject object){
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        this.csContext = context;
        this.topContext   = context;

        AndActivity.start(context, CASE_SHOW_MESSAGER);
    }

    /**
     * Opens the tabs on the messager tab, index 1.
     */
    private void caseShowMessager(AndActivity activity) {
        this.sdkActivity = activity;
        AndModel model = AndModel.instance();
        model.setTabsVisible(true);
        model.setTabTextVisible(true);

        TabsFragment fragment = new TabsFragment();
        fragment.setDefaultIndex(1);

        activity.getFragment().push(fragment);
    }

    /**
     * Same flow as customerService, starting the store case.
     */
    private void showStore(EventObject object){
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        this.csContext = context;
        this.topContext   = context;

        AndActivity.start(context, CASE_SHOW_STORE);
    }

    /**
     * Opens the tabs on the store tab, index 2.
     */
    private void caseShowStore(AndActivity activity) {
        this.sdkActivity = activity;
        AndModel model = AndModel.instance();
        model.setTabsVisible(true);
        model.setTabTextVisible(true);

        TabsFragment fragment = new TabsFragment();
        fragment.setDefaultIndex(2);

        activity.getFragment().push(fragment);
    }

    /**
     * Same flow as customerService, starting the setting case.
     */
    private void showSetting(EventObject object){
        Object argContext = object.get("arg.context");
        if (argContext == null || !(argContext instanceof Context)) {
            Logger.error("plugin.base.login: invalid context");
            return;
        }
        Context context = (Context) argContext;

        this.csContext = context;
        this.topContext   = context;

        AndActivity.start(context, CASE_SHOW_SETTING);
    }

    /**
     * Opens the tabs on the setting tab, index 4.
     */
    private void caseShowSetting(AndActivity activity) {
        this.sdkActivity = activity;
        AndModel model = AndModel.instance();
        model.setTabsVisible(true);
        model.setTabTextVisible(true);

        TabsFragment fragment = new TabsFragment();
        fragment.setDefaultIndex(4);

        activity.getFragment().push(fragment);
    }
}
