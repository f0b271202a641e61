/*
 * Android implementation of the platform layer, built on the Android activity and package APIs.
 * doInit reads the app, its context, the config, resource props and package data, then finds the
 * main activity, and loadPlugins(Activity) must follow it because it reads the props doInit
 * builds. After that, the host activity forwards its lifecycle callbacks to the registered
 * plugins. Most user-facing calls such as login, browse and purchase are turned into named
 * EventObjects and passed through trigger to the registered listeners. When no listener claims an
 * event, an optional fallback listener supplies the default outcome. Slots map string ids to
 * numeric indices so that payloads can be posted as Android Messages to one shared handler.
 */
package run.kit.android.platform;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

import run.kit.android.platform.model.AndConfig;
import run.kit.android.platform.res.AndResProps;
import run.kit.app.service.AppServiceUtils;
import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.events.EventListener;
import run.kit.events.EventObject;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.Codes;
import run.kit.platform.OpenAuth;
import run.kit.platform.Platform;
import run.kit.platform.model.Lang;
import run.kit.platform.model.AppConfig;
import run.kit.platform.model.DeviceType;
import run.kit.platform.model.EngineType;
import run.kit.platform.model.LoginByTPAResult;
import run.kit.platform.model.LoginByTPAStatus;
import run.kit.platform.model.NetInfo;
import run.kit.platform.model.PlatformType;
import run.kit.platform.model.RoleInfo;
import run.kit.platform.model.RuntimeType;
import run.kit.platform.observers.LoginByTPAObserver;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;
import run.kit.platform.observers.PurchaseObserver;
import run.kit.platform.observers.UserInfoObserver;
import run.kit.platform.observers.ValueObserver;
import run.kit.product.service.model.ProductInfo;
import run.kit.props.LinkedProps;
import run.kit.props.Props;
import run.kit.purchase.service.model.PurchaseResult;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.UserServiceUtils;
import run.kit.user.service.model.AccessToken;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

public class AndPlatform extends Platform {

    /**
     * Required supertypes passed to RTUtils.newInstance whenever loadPlugin creates a plugin from
     * its id string.
     */
    private static final Class<?>[] PLUGIN_SUPERS = {AndPlugin.class};

    /**
     * The app identity fields start empty and are filled from the AppConfig only when doInit
     * succeeds.
     */
    private String appId = "";

    private String appKey = "";

    private int channel = 0;

    // 应用包名
    private String packageName = "";

    // 版本代码
    private String versionCode = "";

    // 版本名称
    private String versionName = "";

    // 设备类型
    private DeviceType deviceType = DeviceType.PHONE;

    // 应用
    private AndApplication app = null;

    // 资源属性
    private AndResProps resProps = null;

    // android专有属性
    private AndProps andProps = null;

    // 配置属性和AndResProps合并属性
    private LinkedProps linkedProps = null;

    // 全局属性,由AndProps和应用提供的属性等组合而成
    private LinkedProps props = null;

    /**
     * Supplied by the constructor and read by doInit for its props, app ids, gateway, region,
     * language list and time zone.
     */
    private AndConfig config;

    // 事件监听器列表
    private Vector<EventListener> eventListeners;

    // 槽处理器
    private AndSlotHandler slotHandler;

    // 槽
    private HashMap<String, AndSlot> slots;

    // 槽映射
    private HashMap<Integer, AndSlot> slotsMap;

    // 槽索引
    private int slotIndex;

    // 插件
    private HashMap<String, AndPlugin> plugins;

    // 认证
    private HashMap<String, OpenAuth> auths;

    // 登录观察者
    private LoginObserver loginObserver;

    // 退出登录观察者
    private LogoutObserver logoutObserver;

    // 用户资料观察者
    private UserInfoObserver userInfoObserver;

    // 计费观察者
    private AndBillingObserver billingObserver;

    // 分享观察者
    private AndSharingObserver sharingObserver;

    // 主Activity
    private String activityName;

    /**
     * Gets the main activity reference, permission results first, the final step of doInit and
     * destroy.
     */
    private AndALC alc;

    // 网关地址
    private String gatewayLocation;

    private InstId instId;

    // 网关认证
    private GatewayAuth gatewayAuth;

    // 用户认证
    private UserAuth userAuth;

    private UnionId unionId;

    /**
     * Only collections and defaults are set here; props, andProps and the app ids stay unset until
     * doInit runs.
     */
    protected AndPlatform(final AndConfig config) {
        this.config = config;
        this.eventListeners = new Vector<>();
        this.slotHandler = new AndSlotHandler(this);
        this.slots = new HashMap<>();
        this.slotsMap = new HashMap<>();
        this.slotIndex = 1000;
        this.plugins = new HashMap<>();
        this.auths = new HashMap<>();
        this.loginObserver = null;
        this.logoutObserver = null;
        this.userInfoObserver = null;
        this.billingObserver = null;
        this.sharingObserver = null;
        this.activityName = "";
        this.alc = new AndALC();
        this.gatewayLocation = "";
        this.instId = null;
        this.gatewayAuth = null;
        this.userAuth = null;
    }

    public String getVersion() {
        return "1.0.1";
    }

    @Override
    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    @Override
    public PlatformType getPlatformType() {
        return PlatformType.ANDROID;
    }

    @Override
    public RuntimeType getRuntimeType() {
        return RuntimeType.JAVA;
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.NATIVE;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public int getChannel() {
        return this.channel;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    @Override
    public String getInstIC() {
        return AndApplication.getInstIC();
    }

    @Override
    public long getInstCT() {
        return AndApplication.getInstCreateTime();
    }

    @Override
    public long getLaunchTime() {
        return AndApplication.getLaunchTime();
    }

    @Override
    public Props getProps() {
        return this.props;
    }

    public AndConfig getConfig() {
        return this.config;
    }

    @Override
    public void addListener(final EventListener listener) {
        if (null == listener) {
            return;
        }
        // The same listener can be added twice and is then called twice per event; removeElement
        // drops only its first occurrence.
        this.eventListeners.addElement(listener);
    }

    @Override
    public void removeListener(final EventListener listener) {
        if (null == listener) {
            return;
        }
        this.eventListeners.removeElement(listener);
    }

    @Override
    public void trigger(final EventObject event) {
        this.trigger(event, null);
    }

    /**
     * Dispatch stops at the first listener whose triggered returns true. The fallback runs only if
     * no listener claimed the event and a fallback was given. Example: with listeners A (false)
     * and B (true), A and B run and the fallback is skipped. With no listeners at all, only the
     * fallback runs.
     */
    public void trigger(final EventObject event, final EventListener listener) {
        if (null == event) {
            return;
        }

        boolean processed = false;
        // Listeners are called from a snapshot, so listeners added or removed during dispatch do
        // not change this event's round.
        final EventListener[] listeners = this.eventListeners.toArray(new EventListener[0]);
        final int size = listeners.length;
        for (int i = 0; i < size; ++i) {
            if (listeners[i].triggered(event)) {
                processed = true;
                break;
            }
        }

        if (processed || null == listener) {
            return;
        }

        listener.triggered(event);
    }

    /**
     * Rebinding an existing id only swaps its observer and keeps its index. Example: binding "a"
     * then "b" gives indices 1000 and 1001, and binding "a" again leaves it at 1000 with the new
     * observer.
     */
    public boolean bindSlot(final String id, final AndSlotObserver observer) {
        if (StringUtils.isNullOrEmpty(id) || null == observer) {
            return false;
        }

        // Returns true both for a new binding and for a replaced observer; false only for an empty
        // id or a null observer.
        final HashMap<String, AndSlot> slots = this.slots;
        if (slots.containsKey(id)) {
            slots.get(id).observer = observer;
            return true;
        }

        final int slotIndex = this.slotIndex;
        ++this.slotIndex;

        final AndSlot slot = new AndSlot();
        slot.index = slotIndex;
        slot.id = id;
        slot.observer = observer;

        slots.put(id, slot);
        this.slotsMap.put(slotIndex, slot);
        return true;
    }

    /**
     * Removes the slot from both maps, so a later index lookup through getSlot returns null for
     * it.
     */
    public void unbindSlot(final String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            return;
        }
        final HashMap<String, AndSlot> slots = this.slots;
        final AndSlot slot = slots.get(id);
        if (null == slot) {
            return;
        }
        final HashMap<Integer, AndSlot> slotsMap = this.slotsMap;
        slots.remove(slot.id);
        slotsMap.remove(slot.index);
    }

    public boolean slotExists(final String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            return false;
        }
        return this.slots.containsKey(id);
    }

    /**
     * The message is queued on slotHandler instead of being handled inline. It is handled later on
     * the handler's looper thread, and message.what carries the slot index.
     */
    public boolean sendSlotMessage(final String id, final Map<String, Object> obj) {
        if (StringUtils.isNullOrEmpty(id)) {
            return false;
        }
        final AndSlot slot = this.slots.get(id);
        if (null == slot) {
            Logger.info("AndPlatform.slotMessage: invalid slot id - " + id);
            return false;
        }

        // Message.obtain takes a pooled Message already targeted at slotHandler, so sendToTarget
        // needs no further routing.
        final Message message = Message.obtain(this.slotHandler);
        message.what = slot.index;
        message.obj = obj;
        message.sendToTarget();
        return true;
    }

    /**
     * Here the first plugin with a given id wins. A duplicate returns false, which makes
     * loadPlugins fail when an id is listed twice.
     */
    public boolean addPlugin(final AndPlugin plugin) {
        if (null == plugin) {
            return false;
        }
        final HashMap<String, AndPlugin> plugins = this.plugins;
        final String id = plugin.getPluginId();
        if (plugins.containsKey(id)) {
            Logger.info("AndPlatform.addPlugin: plugin exists - " + id);
            return false;
        }
        plugins.put(id, plugin);
        return true;
    }

    public void removePlugin(final AndPlugin plugin) {
        if (null == plugin) {
            return;
        }
        this.removePlugin(plugin.getPluginId());
    }

    public void removePlugin(final String id) {
        if (StringUtils.isNullOrEmpty(id)) {
            return;
        }
        this.plugins.remove(id);
    }

    public AndPlugin getPlugin(final String id){
        return this.plugins.get(id);
    }

    public boolean hasPlugin(final String id) {
        return this.plugins.containsKey(id);
    }

    public int getPluginsCount() {
        return this.plugins.size();
    }

    /**
     * The presized array lets toArray fill it in place; the order follows HashMap iteration and is
     * not stable.
     */
    public String[] getPluginIds() {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        final String[] ids = new String[plugins.size()];
        return plugins.keySet().toArray(ids);
    }

    /**
     * Unlike addPlugin, an auth with an id already present silently replaces the earlier one.
     */
    public boolean addAuth(final OpenAuth auth) {
        if (null == auth) {
            return false;
        }
        this.auths.put(auth.getId(), auth);
        return true;
    }

    public void removeAuth(final OpenAuth auth) {
        if (null == auth) {
            return;
        }
        this.removeAuth(auth.getId());
    }

    public void removeAuth(final String id) {
        if ((null == id) || id.isEmpty()) {
            return;
        }
        this.auths.remove(id);
    }

    public OpenAuth getAuth(final String id) {
        if ((null == id) || id.isEmpty()) {
            return null;
        }
        return this.auths.get(id);
    }

    public boolean hasAuth(final String id) {
        if ((null == id) || id.isEmpty()) {
            return false;
        }
        return this.auths.containsKey(id);
    }

    public int getAuthsCount() {
        return this.auths.size();
    }

    public String[] getAuthIds() {
        final HashMap<String, OpenAuth> auths = this.auths;
        final String[] ids = new String[auths.size()];
        return auths.keySet().toArray(ids);
    }

    /**
     * Every plugin is told, whatever each returns; the other lifecycle hooks below stop early.
     */
    public void onDestroy(final Context context) {
        // 插件销毁
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final Object id : plugins.keySet()) {
            plugins.get(id).pluginOnDestroy(context);
        }
    }

    /**
     * The first plugin that reports the intent as consumed ends the loop, and true is returned to
     * the caller. Plugin order is HashMap order, so which plugin sees it first is not defined.
     */
    public boolean onNewIntent(final Activity activity, final Intent intent) {
        for (final Map.Entry<String, AndPlugin> pluginEntry : this.plugins.entrySet()) {
            final AndPlugin plugin = pluginEntry.getValue();
            if (plugin.pluginNewIntent(activity, intent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Start, pause, resume and stop stop at the first plugin returning true, so plugins after it
     * miss that callback.
     */
    public void onStart(final Context context) {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final Object id : plugins.keySet()) {
            if (plugins.get(id).pluginStart(context)) {
                break;
            }
        }
    }

    public void onPause(final Context context) {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final Object id : plugins.keySet()) {
            if (plugins.get(id).pluginInactive(context)) {
                break;
            }
        }
    }

    public void onResume(final Context context) {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final Object id : plugins.keySet()) {
            if (plugins.get(id).pluginActive(context)) {
                break;
            }
        }
    }

    public void onStop(final Context context) {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final Object id : plugins.keySet()) {
            if (plugins.get(id).pluginStop(context)) {
                break;
            }
        }
    }

    public boolean onActivityResult(final Activity activity, final int request, final int result, final Intent data) {
        for (final Map.Entry<String, AndPlugin> pluginEntry : this.plugins.entrySet()) {
            final AndPlugin plugin = pluginEntry.getValue();
            if (plugin.pluginActivityResult(activity, request, result, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lifecycle controller gets first claim on permission results, and plugins see only
     * results it did not consume.
     */
    public boolean onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        if (this.alc.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)) {
            return true;
        }
        for (final Map.Entry<String, AndPlugin> pluginEntry : this.plugins.entrySet()) {
            final AndPlugin plugin = pluginEntry.getValue();
            if (plugin.pluginRequestPermissionsResult(activity, requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        // Only the lifecycle controller is torn down here; plugins are destroyed through
        // onDestroy(Context).
        this.alc.destroy(this);
    }

    public AndApplication getApplication() {
        return this.app;
    }

    public AndProps getAndProps() {
        return this.andProps;
    }

    public boolean hasAndProps() {
        return (null != this.andProps);
    }

    public String getMainActivityName() {
        return this.activityName;
    }

    /**
     * Null until the lifecycle controller records an activity; purchase falls back to this value
     * when given no activity.
     */
    public Activity getMainActivity() {
        return this.alc.activity;
    }

    @Override
    public void setLoginObserver(final LoginObserver listener) {
        this.loginObserver = listener;
    }

    @Override
    public LoginObserver getLoginObserver() {
        return this.loginObserver;
    }

    @Override
    public void setLogoutObserver(final LogoutObserver listener) {
        this.logoutObserver = listener;
    }

    @Override
    public LogoutObserver getLogoutObserver() {
        return this.logoutObserver;
    }

    public void setUserInfoObserver(final UserInfoObserver observer) {
        this.userInfoObserver = observer;
    }

    public UserInfoObserver getUserInfoObserver() {
        return this.userInfoObserver;
    }

    public void setBillingObserver(final AndBillingObserver observer) {
        this.billingObserver = observer;
    }

    public AndBillingObserver getBillingObserver() {
        return this.billingObserver;
    }

    public void setSharingObserver(final AndSharingObserver observer) {
        this.sharingObserver = observer;
    }

    public AndSharingObserver getSharingObserver() {
        return this.sharingObserver;
    }

    public void termsAgreed(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.termsAgreed: invalid context");
            return;
        }
        // Listeners read the context from "arg.context"; without a listener that claims the event
        // nothing else happens.
        final EventObject event = new EventObject(this, "event.platform.termsAgreed");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void exitApp(final Context context, final int status) {
        if (null == context) {
            Logger.error("AndPlatform.exitApp: invalid context");
            return;
        }
        // If no listener claims the exit event, the fallback exits the app directly, so a listener
        // returning true takes over or cancels the exit.
        final EventObject event = new EventObject(this, "event.platform.exitApp");
        event.put("arg.context", context);
        event.put("arg.status", status);
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                AndUtils.exitApp(context);
                return true;
            }
        });
    }

    /**
     * andProps is assigned only in doInit, so these accessors depend on a successful init; status
     * defaults to 0 when unset.
     */
    public void setVerificationStatus(final int status) {
        this.andProps.setValue("verification.status", status);
    }

    public int getVerificationStatus() {
        return this.andProps.intValue("verification.status", 0);
    }

    public void setNeedsExitConfirm(final boolean flag) {
        this.andProps.setValue("needsExitConfirm", flag);
    }

    /**
     * Exit confirmation defaults to on when the value was never stored.
     */
    public boolean getNeedsExitConfirm() {
        return this.andProps.booleanValue("needsExitConfirm", true);
    }

    public void setRoleInfo(final RoleInfo roleInfo) {
        if (null == roleInfo) {
            Logger.error("AndPlatform.setRoleInfo: roleInfo is null");
            return;
        }
        // This overload sends the RoleInfo object under "roleInfo", while the Map overload below
        // sends the separate fields under a different event name.
        final EventObject event = new EventObject(this, "event.platform.setRoleInfo");
        event.put("roleInfo", roleInfo);
        this.trigger(event);
    }

    /**
     * Failure is reported through loginObserver, so without an observer set a call is only logged.
     * Success or failure after dispatch is left to whichever listener handles the event.
     */
    public void login(final  Context context, final boolean silent) {
        if (null == this.loginObserver) {
            Logger.error("AndPlatform.login: invalid observer");
            return;
        }
        if (null == context) {
            Logger.error("AndPlatform.login: invalid context");
            this.loginObserver.loginFailure(AndResultCode.ARGS_ERROR, "context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.login");
        event.put("arg.context", context);
        event.put("arg.silent", silent);
        this.trigger(event);
    }

    /**
     * The result travels back in the event's "arg.return" entry. If no listener claims the event,
     * the fallback stores true. A listener that claims it without writing "arg.return" leaves it
     * null, and the method then returns false.
     */
    public boolean isUserAuthorized(final UserAuth userAuth) {
        final EventObject event = new EventObject(this, "event.platform.isUserAuthorized");
        event.put("arg.user.auth", userAuth);
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                event.put("arg.return", true);
                return true;
            }
        });
        final Boolean value = (Boolean) event.get("arg.return");
        if(null == value){
            return false;
        }
        return value;
    }

    /**
     * Same return channel as isUserAuthorized, but the unclaimed default is false.
     */
    public boolean isTPAInstalled(final String tpaType) {
        final EventObject event = new EventObject(this, "event.platform.isTPAInstalled");
        event.put("arg.tpaType", tpaType);
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                event.put("arg.return", false);
                return true;
            }
        });
        final Boolean value = (Boolean) event.get("arg.return");
        if(null == value){
            return false;
        }
        return value;
    }

    /**
     * Fire-and-forget notifications; no fallback, so an unclaimed event has no effect.
     */
    public void notifyLogin(final UserAuth userAuth) {
        final EventObject event = new EventObject(this, "event.platform.notifyLogin");
        event.put("arg.user.auth", userAuth);
        this.trigger(event);
    }

    public void notifyLogout(final UserAuth userAuth) {
        final EventObject event = new EventObject(this, "event.platform.notifyLogout");
        event.put("arg.user.auth", userAuth);
        this.trigger(event);
    }

    /**
     * Payments are reported as unavailable, and the product and purchase methods below do nothing.
     * Purchases that do something go through the order-id overload of purchase.
     */
    public boolean canProcessPayments() {
        return false;
    }

    public boolean isProcessPayments() {
        return false;
    }

    public void requestProducts(final Activity activity) {

    }

    public void purchase(final Activity activity, final ProductInfo product, final Map<String, String> extraInfo) {

    }

    /**
     * The observer is required, and a null context is reported to it as an error. If no listener
     * claims the event, the fallback reports a NOT_INSTALLED result for the given type and token.
     */
    public void loginByTPA(final Context context, final String tpaType, final String token, final LoginByTPAObserver observer) {
        if (null == observer) {
            Logger.error("AndPlatform.loginByTPA: invalid observer");
            return;
        }
        if (null == context) {
            Logger.error("AndPlatform.loginByTPA: invalid context");
            observer.next(null, new UniException("args.context.null"));
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.loginByTPA");
        event.put("arg.context", context);
        event.put("arg.tpaType", tpaType);
        event.put("arg.tpa", token);
        event.put("arg.observer", observer);
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                if (null == observer) {
                    return true;
                }
                final LoginByTPAResult result = new LoginByTPAResult(tpaType, token, LoginByTPAStatus.NOT_INSTALLED, "notInstalled");
                observer.next(result, null);
                return true;
            }
        });
    }

    /**
     * Mirrors login: without a logout observer the call is only logged, and a null context is
     * reported to it as ARGS_ERROR.
     */
    public void logout(final Context context) {
        if (null == this.logoutObserver) {
            Logger.error("AndPlatform.logout: invalid listener");
            return;
        }
        if (null == context) {
            Logger.error("AndPlatform.logout: invalid context");
            this.logoutObserver.logoutFailure(AndResultCode.ARGS_ERROR, "context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.logout");
        event.put("arg.context", context);
        this.trigger(event);
    }

    /**
     * The three fields are checked in order and the first invalid one stops the call after
     * logging, so no event is sent. Example: a valid server_id with an invalid role_id logs
     * "invalid role id", and role_name is never checked.
     */
    public void setRoleInfo(final Map<String, String> params) {
        if (null == params) {
            return;
        }
        final String serverId = params.get("server_id");
        if (!AppServiceUtils.validServerId(serverId)) {
            Logger.error("invalid server id");
            return;
        }
        final String roleId = params.get("role_id");
        if (!UserServiceUtils.validRoleId(roleId)) {
            Logger.error("invalid role id");
            return;
        }
        final String roleName = params.get("role_name");
        if (!UserServiceUtils.validRoleName(roleName)) {
            Logger.error("invalid role name");
            return;
        }

        final EventObject event = new EventObject(this, "event.platform.role");
        event.put("server_id", serverId);
        event.put("role_id", roleId);
        event.put("role_name", roleName);
        this.trigger(event);
    }

    /**
     * Argument errors are reported to the observer when one is given. If no listener claims the
     * event, the fallback completes the observer with no value and no error.
     */
    public void browse(final Context context, final String url, final String frameName,
                       final boolean embedded, final ValueObserver<String> observer) {
        if (null == context) {
            Logger.error("AndPlatform.browse: invalid context");
            if(null != observer) {
                observer.next(null, new UniException("args.context.null"));
            }
            return;
        }
        if (StringUtils.isNullOrEmpty(url)) {
            Logger.error("AndPlatform.browse: invalid url");
            if(null != observer) {
                observer.next(null, new UniException("args.url.invalid"));
            }
            return;
        }
        // An empty frame name is sent as null, so listeners see only null or a non-empty name.
        final String frame = ((null != frameName) && frameName.isEmpty()) ? null : frameName;

        final EventObject event = new EventObject(this, "event.platform.browse");
        event.put("arg.context", context);
        event.put("url", url);
        event.put("frameName", frame);
        event.put("embedded", embedded);
        event.put("arg.observer", observer);
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                if (null == observer) {
                    return true;
                }
                observer.next(null, null);
                return true;
            }
        });
    }

    /**
     * Each show method only validates the context and raises its own event; without a listener
     * nothing is shown.
     */
    public void showCS(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.showCS: invalid context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.cs");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void showUC(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.showUC: invalid context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.uc");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void showMessager(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.showMessager: invalid context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.messager");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void showStore(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.showStore: invalid context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.store");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void showSetting(final Context context) {
        if (null == context) {
            Logger.error("AndPlatform.showSetting: invalid context");
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.setting");
        event.put("arg.context", context);
        this.trigger(event);
    }

    public void setGatewayLocation(final String gatewayLocation) {
        this.gatewayLocation = gatewayLocation;
    }

    public String getGatewayLocation() {
        return this.gatewayLocation;
    }

    public void setInstId(final InstId instId) {
        this.instId = instId;
    }

    public InstId getInstId() {
        return this.instId;
    }

    public void setGatewayAuth(final GatewayAuth gatewayAuth) {
        this.gatewayAuth = gatewayAuth;
    }

    public GatewayAuth getGatewayAuth() {
        return this.gatewayAuth;
    }

    public void setUserAuth(final UserAuth userAuth) {
        this.userAuth = userAuth;
    }

    public UserAuth getUserAuth() {
        return this.userAuth;
    }

    /**
     * Serialization failures are logged and turned into null, so null means either no user or an
     * encoding error.
     */
    public String getUserAuthJSON() {
        if(null == this.userAuth){
            return null;
        }
        try {
            return JSONFactory.toJSONString(this.userAuth, UserAuth.class);
        }
        catch (UniException e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * A new token is built on each call, stamped with the current time, from the stored user auth.
     */
    public AccessToken getAccessToken() {
        if (null == this.userAuth) {
            return null;
        }
        try {
            return AccountServiceUtils.makeAccessToken(this.userAuth, System.currentTimeMillis());
        }
        catch (UniException e) {
            Logger.error(e);
        }
        return null;
    }

    public String getAccessTokenJSON() {
        final AccessToken token = this.getAccessToken();
        if (null == token) {
            return null;
        }
        try {
            // The type attribute JSONFactory adds is removed, so the string holds only the token's
            // own fields.
            final JSONObject json = JSONFactory.toJSON(token, AccessToken.class);
            json.remove(JSONFactory.getTypeAttrName());
            return json.toString();
        }
        catch (UniException e) {
            Logger.error(e);
        }
        return null;
    }

    public void setUnionId(final UnionId unionId) {
        this.unionId = unionId;
    }

    public UnionId getUnionId() {
        return this.unionId;
    }

    /**
     * A null activity is replaced with the main activity, which may itself still be null. The
     * order id is the only required argument; when it is missing, the error goes to the listener
     * or, if there is none, to the log.
     */
    public void purchase(Activity activity, final String orderId, final String productInfo, final String extraInfo,
                         final PurchaseObserver listener){
        if (null == activity) {
            activity = this.getMainActivity();
        }
        if(StringUtils.isNullOrEmpty(orderId)) {
            if (null != listener) {
                listener.next(null, UniException.invalidArgument("orderId"));
            } else {
                Logger.error("AndPlatform.purchase: invalid argument orderId");
            }
            return;
        }
        final EventObject event = new EventObject(this, "event.platform.purchase");
        event.put("arg.activity", activity);
        event.put("arg.orderId", orderId);
        event.put("arg.extra1", productInfo);
        event.put("arg.extra2", extraInfo);
        event.put("arg.observer", listener);
        // If no listener claims the event, the listener receives a notSupported result with status
        // 11002 that echoes the order, product and extra strings.
        this.trigger(event, new EventListener() {
            @Override
            public boolean triggered(final EventObject obj) {
                if(null == listener){
                    return true;
                }
                final PurchaseResult result = new PurchaseResult(11002, "notSupported",null, orderId, productInfo, extraInfo, 0L);
                listener.next(result,null);
                return true;
            }
        });
    }

    /**
     * Each environment check that fails calls initFailure with the EnvError code and returns
     * false, so later fields stay unset. The final result comes from the lifecycle controller's
     * init.
     */
    @Override
    protected boolean doInit() {
        Logger.info("AndPlatform.initialize");

        // 获取应用对象
        final AndApplication app = AndApplication.getInstance();
        if (null == app) {
            this.initFailure(Codes.EnvError.ordinal(), "Invalid application");
            return false;
        }
        this.app = app;

        // 获取应用上下文
        final Context context = app.getApplicationContext();
        if (null == context) {
            this.initFailure(Codes.EnvError.ordinal(), "Invalid application context");
            return false;
        }

        // Props and config reads can throw UniException; props is assigned last in this block, so
        // a failure leaves getProps returning null.
        try {
            // AndResProps
            final AndResProps resProps = new AndResProps(context);
            this.resProps = resProps;

            // AndProps
            final AndProps andProps = new AndProps(context);
            this.andProps = andProps;

            final AndConfig config = this.config;
            final Props cfgProps = config.getProps();
            final LinkedProps props;
            // With config props present, andProps is linked over a chain of config and resource
            // props, and linkedProps keeps that chain. Without them, andProps is linked directly
            // with resource props and linkedProps stays null.
            if (null != cfgProps) {
                final LinkedProps linkedProps = new LinkedProps(cfgProps, resProps);
                this.linkedProps = linkedProps;
                props = new LinkedProps(andProps, linkedProps);
            }
            else {
                props = new LinkedProps(andProps, resProps);
            }

            // <------------------------ Attribute ------------------------>
            final AppConfig appCfg = config.getAppConfig();
            this.appId = appCfg.getAppId();
            this.appKey = appCfg.getAppKey();
            this.channel = appCfg.getChannel();
            this.gatewayLocation = config.getNetConfig().getGateway();
            // The config's region, languages and time zone become the app's.
            this.setAppRegion(config.getRegion());
            this.setAppLang(config.getLang());
            // The language list is copied into a new array from the config's indexed accessors; a
            // count of zero gives an empty array.
            final Lang[] langs = new Lang[config.getLangsCount()];
            for (int i = 0; i < langs.length; i++) langs[i] = config.getLangAt(i);
            this.appLangs = langs;
            this.setAppTimeZone(config.getTimeZone());
            this.props = props;
        }
        catch (final UniException e) {
            this.initFailure(Codes.EnvError.ordinal(), RTUtils.printStackTrace(e));
            return false;
        }

        // 包相关
        final PackageManager packageManager = app.getPackageManager();
        final String packageName = app.getPackageName();
        this.packageName = packageName;

        String versionCode = null;
        String versionName = null;
        try {
            // An unknown package name aborts init; flags 0 request only the basic package fields.
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = Integer.toString(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        }
        catch (final PackageManager.NameNotFoundException e) {
            this.initFailure(Codes.EnvError.ordinal(), "Failed to get the package info");
            return false;
        }

        this.versionCode = versionCode;
        this.versionName = versionName;

        //---------------------------------- Main Activity ----------------------------------
        String activityName = null;

        // 获取类名
        final Intent startIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (null == startIntent) {
            this.initFailure(Codes.EnvError.ordinal(), "Failed to get the launch intent");
            return false;
        }
        final ComponentName componentName = startIntent.getComponent();
        if (null == componentName) {
            this.initFailure(Codes.EnvError.ordinal(), "Failed to get the intent component name");
            return false;
        }
        final String className = componentName.getClassName();

        // 检查类的有效性
        if (StringUtils.isNullOrEmpty(className)) {
            this.initFailure(Codes.EnvError.ordinal(), "Invalid main activity name");
            return false;
        }
        activityName = className;

        Logger.info("Main activity: " + className);
        this.activityName = activityName;

        return this.alc.init(this);
    }

    @Override
    protected void setNetInfo(final NetInfo netInfo){
        super.setNetInfo(netInfo);
    }

    /**
     * To run after doInit, since it reads the plugins list from props; null props load only the
     * base plugin. initSuccess is reported only when loading and init both succeed.
     */
    protected void loadPlugins(final Activity activity){
        final Props props = this.getProps();
        final String plugins = ((null != props) ? props.stringValue("plugins", "") : null);
        if(!this.loadPlugins(plugins)){
            this.initFailure(Codes.EnvError.ordinal(), "failed to load plugins");
            return ;
        }
        if(!this.initPlugins(activity)){
            this.initFailure( Codes.EnvError.ordinal(), "failed to init plugins");
            return ;
        }
        this.initSuccess();
    }

    /**
     * The base plugin is always loaded first, and the list is split on ';'. Empty entries and
     * repeats of the base id are skipped, and the first plugin that fails to load aborts the call.
     * Plugins added before that failure stay registered. Example: "x;;y" loads base, then x, then
     * y; "x;x" fails on the second x because addPlugin rejects the duplicate.
     */
    protected boolean loadPlugins(final String pluginList) {
        final String basePluginId = AndPluginId.BASE.stringValue();
        if (!this.loadPlugin(basePluginId)) {
            return false;
        }
        if (StringUtils.isNullOrEmpty(pluginList)) {
            return true;
        }

        final String[] pluginIds = pluginList.split(";");
        for (final String pluginId : pluginIds) {
            if (StringUtils.isNullOrEmpty(pluginId)) {
                continue;
            }
            if (basePluginId.equals(pluginId)) {
                continue;
            }
            if (!this.loadPlugin(pluginId)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creation failures, a null instance and a duplicate id all come back as false, and no cause
     * is logged here.
     */
    protected boolean loadPlugin(final String pluginId) {
        final AndPlugin plugin;
        try {
            plugin = (AndPlugin) RTUtils.newInstance(pluginId, PLUGIN_SUPERS);
        }
        catch (final UniException e) {
            return false;
        }
        if (null == plugin) {
            return false;
        }
        return this.addPlugin(plugin);
    }

    /**
     * Resolves a numeric slot index back to its slot; returns null for an index never bound or
     * already unbound.
     */
    AndSlot getSlot(final int slotIndex) {
        return slotsMap.get(slotIndex);
    }

    /**
     * Plugins are initialized in HashMap order, and the first one returning false stops the loop.
     * Plugins after it are never initialized.
     */
    boolean initPlugins(final Context context) {
        final HashMap<String, AndPlugin> plugins = this.plugins;
        for (final String pluginId : plugins.keySet()) {
            if(!plugins.get(pluginId).pluginInit(context)){
                return false;
            }
        }
        return true;
    }
}
