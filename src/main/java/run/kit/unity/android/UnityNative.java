/*
 * Bridges calls from a Unity game into the Android platform layer and reports the results back to
 * Unity. Each public entry point either queries the platform singleton directly, or starts an
 * asynchronous platform call whose observer forwards to a same-named overload taking the result
 * and a failure. That overload sends a message to the "UnityBehaviour" game object through
 * UnityUtils: a null message signals failure, and an empty, plain or JSON string signals success.
 * The only shared state is the registered network-info observer, guarded by the class lock. The
 * class also holds helpers that open a device permission or settings screen.
 */
package run.kit.unity.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.api.AndAPI;
import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.Platform;
import run.kit.platform.model.LoginByTPAResult;
import run.kit.platform.model.LoginByTPAStatus;
import run.kit.platform.model.NetChangedInfo;
import run.kit.platform.model.NetInfo;
import run.kit.platform.model.Rect;
import run.kit.platform.model.RoleInfo;
import run.kit.platform.observers.IntValueObserver;
import run.kit.platform.observers.LoginByTPAObserver;
import run.kit.platform.observers.NetInfoObserver;
import run.kit.platform.observers.PurchaseObserver;
import run.kit.platform.observers.ValueObserver;
import run.kit.purchase.service.model.PurchaseResult;
import run.kit.user.service.model.TPAType;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

public class UnityNative {

    /**
     * Non-null exactly while network changes are forwarded to Unity. It is written only inside
     * blocks synchronized on the class in setNetInfoObservable, and read without the lock as a
     * fast path.
     */
    private static NetInfoObserver netInfoObserver;

    /**
     * Reads the flag from the platform singleton. The cast relies on getInstance returning an
     * AndPlatform; any other type makes it throw ClassCastException.
     */
    public static boolean needsExitConfirm() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        return platform.getNeedsExitConfirm();
    }

    /**
     * Exits through the platform, using the main activity, and passes the exit code on unchanged.
     */
    public static void exitApp(int exitCode) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.exitApp(platform.getMainActivity(), exitCode);
    }

    /**
     * Parses roleString as RoleInfo JSON and hands it to the platform. Null, empty or unparseable
     * input is logged and dropped, and no message is sent back to Unity.
     */
    public static void setRoleInfo(String roleString) {
        if (StringUtils.isNullOrEmpty(roleString)) {
            Logger.error("UnityNative.setRoleInfo: message is empty");
            return;
        }
        RoleInfo roleInfo;
        try {
            roleInfo = JSONFactory.fromJSONString(RoleInfo.class, roleString, null);
        }
        catch (UniException e) {
            Logger.error("UnityNative.setRoleInfo: message=" + roleString + ", failure=" + e);
            return;
        }
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.setRoleInfo(roleInfo);
    }

    /**
     * With silent true, the platform's create hook runs with a null observer, so Unity gets no
     * reply. Otherwise the outcome goes to onCreate(Object, UniException), which sends "OnCreate".
     * onDestroy, onActive and onInactive below follow the same pattern with their own method
     * names.
     */
    public static void onCreate(boolean silent) {
        Logger.info("UnityNative.onCreate " + silent);

        if (silent) {
            AndAPI.onCreate(null);
            return;
        }

        AndAPI.onCreate(new ValueObserver() {
            @Override
            public void next(Object value, UniException failure) {
                UnityNative.onCreate(value, failure);
            }
        });
    }

    /**
     * Sends null on failure and an empty string on success, so the two outcomes differ only in
     * whether the message is null. The value itself is not sent.
     */
    public static void onCreate(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnCreate", null);
            return;
        }
        UnityUtils.sendMessage("UnityBehaviour", "OnCreate", "");
    }

    public static void onDestroy(boolean silent) {
        Logger.info("UnityNative.onDestroy " + silent);

        if (silent) {
            AndAPI.onDestroy(null);
            return;
        }

        AndAPI.onDestroy(new ValueObserver() {
            @Override
            public void next(Object value, UniException failure) {
                UnityNative.onDestroy(value, failure);
            }
        });
    }

    public static void onDestroy(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnDestroy", null);
            return;
        }
        UnityUtils.sendMessage("UnityBehaviour", "OnDestroy", "");
    }

    public static void onActive(boolean silent) {
        Logger.info("UnityNative.onActive " + silent);

        if (silent) {
            AndAPI.onActive(null);
            return;
        }

        AndAPI.onActive(new ValueObserver() {
            @Override
            public void next(Object value, UniException failure) {
                UnityNative.onActive(value, failure);
            }
        });
    }

    public static void onActive(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnActive", null);
            return;
        }
        UnityUtils.sendMessage("UnityBehaviour", "OnActive", "");
    }

    public static void onInactive(boolean silent) {
        Logger.info("UnityNative.onInactive " + silent);

        if (silent) {
            AndAPI.onInactive(null);
            return;
        }

        AndAPI.onInactive(new ValueObserver() {
            @Override
            public void next(Object value, UniException failure) {
                UnityNative.onInactive(value, failure);
            }
        });
    }

    public static void onInactive(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnInactive", null);
            return;
        }
        UnityUtils.sendMessage("UnityBehaviour", "OnInactive", "");
    }

    /**
     * Picks a settings screen by Build.BRAND, compared case-insensitively. For six recognised
     * brands it first tries a brand-specific helper and, if that returns false, falls back to the
     * app details screen. Any other brand goes straight to the app details screen.
     */
    public static void gotoPermission(String permission) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Activity activity = platform.getMainActivity();
        String brand = Build.BRAND;
        Logger.info("UnityNative.gotoPermission: " + brand);
        // Each branch returns after handling, so only one brand path runs per call. The fallback
        // also runs when startActivity throws inside the helper, for instance when the named
        // component is not present on the device.
        if (brand.equalsIgnoreCase("Huawei")) {
            if (!UnityNative.gotoHuaweiPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        if (brand.equalsIgnoreCase("Xiaomi")) {
            if (!UnityNative.gotoMiuiPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        if (brand.equalsIgnoreCase("OPPO")) {
            if (!UnityNative.gotoOppoPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        if (brand.equalsIgnoreCase("Meizu")) {
            if (!UnityNative.gotoMeizuPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        if (brand.equalsIgnoreCase("samsung")) {
            if (!UnityNative.gotoSamsungPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        if (brand.equalsIgnoreCase("Sony")) {
            if (!UnityNative.gotoSonyPermission(activity)) {
                UnityNative.gotoAppSetting(activity);
            }
            return;
        }

        UnityNative.gotoAppSetting(activity);
    }

    /**
     * 华为权限管理页面
     */
    private static boolean gotoHuaweiPermission(Activity context) {
        // Targets an explicit component of a system package by name, with this app's package in
        // the "packageName" extra and NEW_TASK set. Returns true once startActivity returns; if it
        // throws, prints the stack trace and returns false.
        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 小米权限编辑页面
     */
    private static boolean gotoMiuiPermission(Activity context) {
        String packageName = context.getPackageName();
        try {
            // Combines a custom action with an explicit component and puts the package under
            // "extra_pkgname" rather than "packageName". No NEW_TASK flag is set, and the launch
            // goes through the Activity that was passed in.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.setComponent(componentName);
            intent.putExtra("extra_pkgname", packageName);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 魅族权限页面
     */
    private static boolean gotoMeizuPermission(Activity context) {
        String packageName = context.getPackageName();
        try {
            // Resolves by action and default category instead of an explicit component, so
            // whatever activity handles that action opens. If nothing matches, startActivity
            // throws and the helper returns false.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * OPPO权限管理页面
     */
    private static boolean gotoOppoPermission(Activity context) {
        // Same shape as the first helper: an explicit component, NEW_TASK, and the "packageName"
        // extra, with false returned if the launch throws.
        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 三星：使用应用详情设置页面
     */
    private static boolean gotoSamsungPermission(Activity context) {
        // Delegates to the generic app details screen, so its success or failure is exactly that
        // of gotoAppSetting.
        return UnityNative.gotoAppSetting(context);
    }

    /**
     * 索尼权限页面
     */
    private static boolean gotoSonyPermission(Activity activity) {
        // Same explicit-component shape as the other helpers, with its own package and activity
        // names and false on any exception.
        String packageName = activity.getPackageName();
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 默认的跳转一般的设置页面权限的方法
     */
    private static boolean gotoAppSetting(Activity activity) {
        // Opens the system details page for this app. Returns false only if building or starting
        // the intent throws.
        String packageName = activity.getPackageName();
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API level 9 on, the standard application-details action is used with a package
            // URI built as "package:" plus the package name. The branch below covers level 8 and
            // lower through the settings app's installed-app activity and a package-name extra.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", packageName, null));
            }
            else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            }
            activity.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the top-level system settings screen without a NEW_TASK flag. Returns false if
     * starting the activity throws.
     */
    private static boolean gotoSettings(Activity activity) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logs the arguments and asks the platform to open the url from the main activity, passing
     * url, target and auto through unchanged. The platform's result string comes back through
     * browse(String, UniException).
     */
    public static void browse(String url, String target, boolean auto) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Activity activity = platform.getMainActivity();
        Logger.error("UnityNative.browse: " + url + " " + target + " " + auto);
        platform.browse(activity, url, target, auto, new ValueObserver<String>() {
            @Override
            public void next(String type, UniException failure) {
                UnityNative.browse(type, failure);
            }
        });
    }

    /**
     * Forwards the platform's result string as the "Browse" message, or null on failure. A null
     * type on success also arrives in Unity as null.
     */
    public static void browse(String type, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "Browse", null);
            return;
        }

        UnityUtils.sendMessage("UnityBehaviour", "Browse", type);
    }

    /**
     * With silent true, a null observer is passed, so no keyboard reports reach Unity. Otherwise
     * each report goes to the overload below.
     */
    public static void onKeyboardVisible(boolean silent) {
        if (silent) {
            AndAPI.onKeyboardVisible(null);
            return;
        }

        AndAPI.onKeyboardVisible(new ValueObserver<Rect>() {
            @Override
            public void next(Rect rect, UniException failure) {
                UnityNative.onKeyboardVisible(rect, failure);
            }
        });
    }

    /**
     * Sends the keyboard rectangle as Rect JSON. A failure, a null rect and a serialisation error
     * all become the same null message.
     */
    public static void onKeyboardVisible(Rect rect, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnKeyboardVisible", null);
            return;
        }

        if (rect == null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnKeyboardVisible", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "OnKeyboardVisible", JSONFactory.toJSONString(rect, Rect.class));
        }
        catch (UniException e) {
            UnityUtils.sendMessage("UnityBehaviour", "OnKeyboardVisible", null);
            return;
        }
    }

    /**
     * Unlike the lifecycle hooks this takes no silent flag, so an observer is always supplied.
     */
    public static void onBatteryChanged() {
        AndAPI.onBatteryChanged(new IntValueObserver() {
            @Override
            public void next(int value, UniException failure) {
                UnityNative.onBatteryChanged(value, failure);
            }
        });
    }

    /**
     * Sends the value as a decimal string, so 57 becomes "57"; a failure sends null.
     */
    public static void onBatteryChanged(int value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnBatteryChanged", null);
            return;
        }

        UnityUtils.sendMessage("UnityBehaviour", "OnBatteryChanged", Integer.toString(value));
    }

    public static void onSignalStrengthsChanged() {
        AndAPI.onSignalStrengthsChanged(new IntValueObserver() {
            @Override
            public void next(int strength, UniException failure) {
                UnityNative.onSignalStrengthsChanged(strength, failure);
            }
        });
    }

    /**
     * Uses the same encoding as the battery level: a strength of 3 is sent as "3", and a failure
     * as null.
     */
    public static void onSignalStrengthsChanged(int strength, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "OnSignalStrengthsChanged", null);
            return;
        }

        UnityUtils.sendMessage("UnityBehaviour", "OnSignalStrengthsChanged", Integer.toString(strength));
    }

    /**
     * Switches forwarding of network changes on or off and can be called repeatedly. Enabling when
     * an observer exists, or disabling when none exists, returns without touching the platform.
     * The unlocked read is only a shortcut; the field is checked again under the class lock, so
     * concurrent calls register or remove at most one observer.
     */
    public static void setNetInfoObservable(boolean value) {
        Logger.info("UnityNative.setNetInfoObservable " + value);

        NetInfoObserver observer = netInfoObserver;
        if (!value) {
            if (observer == null) {
                return;
            }

            synchronized (UnityNative.class) {
                // Re-read under the lock because another thread may have cleared the field since
                // the unlocked read. The field is cleared before removal, so isNetInfoObservable
                // reports false from that point on.
                observer = netInfoObserver;
                if (observer != null) {
                    netInfoObserver = null;
                    AndAPI.removeNetInfoObserver(observer);
                }
                return;
            }
        }

        if (observer != null) {
            return;
        }

        synchronized (UnityNative.class) {
            // Second check inside the lock. Two threads that both saw null on the fast path would
            // otherwise each add an observer, and the field would keep only the second, leaving
            // the first registered with no reference to remove it.
            if (netInfoObserver == null) {
                observer = new NetInfoObserver() {
                    @Override
                    public void netInfoChanged(Platform platform, NetInfo oldInfo, NetInfo newInfo, int status) {
                        UnityNative.notifyNetInfoChanged(new NetChangedInfo(oldInfo, newInfo, status), null);
                    }
                };
                netInfoObserver = observer;
                AndAPI.addNetInfoObserver(observer);
            }
            return;
        }
    }

    public static boolean isNetInfoObservable() {
        // True exactly while an observer registered through setNetInfoObservable is held in the
        // field.
        final boolean value = netInfoObserver != null;

        Logger.info("UnityNative.isNetInfoObservable " + value);

        return value;
    }

    /**
     * A failure, a null value and a JSON error each send null as "NotifyNetInfoChanged". Otherwise
     * the message is the NetChangedInfo JSON.
     */
    public static void notifyNetInfoChanged(NetChangedInfo value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyNetInfoChanged", null);
            return;
        }

        if (value == null) {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyNetInfoChanged", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyNetInfoChanged", JSONFactory.toJSONString(value, NetChangedInfo.class));
        }
        catch (UniException e) {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyNetInfoChanged", null);
            return;
        }
    }

    /**
     * Records acceptance of the terms through the platform with the main activity. No reply is
     * sent to Unity.
     */
    public static void termsAgreed() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.termsAgreed(platform.getMainActivity());
    }

    /**
     * Returns the platform's verification status code unchanged.
     */
    public static int getVerificationStatus() {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        return platform.getVerificationStatus();
    }

    /**
     * Parses message as UserAuth JSON and asks the platform. Null, empty or unparseable input
     * returns false without reaching the platform.
     */
    public static boolean isUserAuthorized(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            Logger.error("UnityNative.isUserAuthorized: message=" + message);
            return false;
        }

        UserAuth userAuth;
        try {
            userAuth = JSONFactory.fromJSONString(UserAuth.class, message, null);
        }
        catch (UniException e) {
            Logger.error("UnityNative.isUserAuthorized: message=" + message);
            return false;
        }

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        return platform.isUserAuthorized(userAuth);
    }

    /**
     * Passes type through unchanged; unlike loginByTPA, nothing is validated here.
     */
    public static boolean isTPAInstalled(String type) {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        return platform.isTPAInstalled(type);
    }

    /**
     * Starts a third-party login and reports its result as a "LoginByTPA" message. An unrecognised
     * type is answered at once, without calling the platform. Otherwise the platform's channel can
     * replace type before the call.
     */
    public static void loginByTPA(String type, String outputType) {
        Logger.info("UnityNative.loginByTPA: 111 tpaType=" + type + ", tpa=" + outputType);

        if (TPAType.toEnum(type).isUnknown()) {
            Logger.info("UnityNative.loginByTPA: 333 tpaType=" + type + ", tpa=" + outputType);

            // Builds the result locally with status NOT_INSTALLED and the caller's values, and
            // passes no failure, so Unity receives it as JSON like any platform result.
            UnityNative.loginByTPA(new LoginByTPAResult(type, outputType, LoginByTPAStatus.NOT_INSTALLED, "notInstalled"), null);
            return;
        }

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        int channel = platform.getChannel();
        // Channel numbers map to fixed type strings; only channel 119 also keeps the caller's type
        // by moving it into outputType. For example, channel 119 with type "t" and outputType "o"
        // calls the platform with "yyb" and "t". Channel 118 sends "mi" and keeps "o", and an
        // unlisted channel leaves both values as given. The unknown-type check above ran on the
        // caller's type, not on the replacement.
        switch (channel) {
            case 119:
                // the original type is passed on as the tpa
                outputType = type;
                type = "yyb";
                break;
            case 118:
                type = "mi";
                break;
            case 110:
                type = "aligames";
                break;
            case 147:
                type = "mumu";
                break;
            case 125:
                type = "c4399";
                break;
            case 146:
                type = "xiaoqi";
                break;
            case 140:
                type = "bilibili";
                break;
            case 139:
                type = "nubia";
                break;
            case 163:
                type = "douyin_ly";
                break;
            case 101:
                type = "huawei";
                break;
            case 102:
                type = "oppo";
                break;
            case 103:
                type = "vivo";
                break;
            case 104:
                type = "lenovo";
                break;
            case 105:
                type = "meizu";
                break;
            case 106:
                type = "coolpad";
                break;
            default:
                break;
        }

        Activity activity = platform.getMainActivity();
        Logger.info("UnityNative.loginByTPA: 222 tpaType=" + type + ", tpa=" + outputType);

        // The platform's result or failure comes back through loginByTPA(LoginByTPAResult,
        // UniException).
        platform.loginByTPA(activity, type, outputType, new LoginByTPAObserver() {
            @Override
            public void next(LoginByTPAResult result, UniException failure) {
                UnityNative.loginByTPA(result, failure);
            }
        });
    }

    /**
     * Serialises the result as LoginByTPAResult JSON. A failure or a JSON error sends null, and a
     * JSON error is also logged. This overload also handles the locally built not-installed
     * result.
     */
    public static void loginByTPA(LoginByTPAResult result, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "LoginByTPA", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "LoginByTPA", JSONFactory.toJSONString(result, LoginByTPAResult.class));
        }
        catch (UniException e) {
            Logger.error("UnityNative.loginByTPA: e=" + e);
            UnityUtils.sendMessage("UnityBehaviour", "LoginByTPA", null);
            return;
        }
    }

    /**
     * Parses message as UserAuth JSON and gives it to the platform. Null, empty or unparseable
     * input is reported to Unity as a null "NotifyLogin" through the overload below; on success
     * nothing is sent from here.
     */
    public static void notifyLogin(String message) {
        UserAuth userAuth;

        if (message == null) {
            UnityNative.notifyLogin(null, new UniException("args.message.null"));
            return;
        }

        if (message.isEmpty()) {
            UnityNative.notifyLogin(null, new UniException("args.message.empty"));
            return;
        }

        try {
            userAuth = JSONFactory.fromJSONString(UserAuth.class, message, null);
        }
        catch (UniException e) {
            UnityNative.notifyLogin(null, e);
            return;
        }

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.notifyLogin(userAuth);
    }

    /**
     * A failure sends null; otherwise the message is empty and value is not included. The catch
     * only covers sendMessage itself throwing.
     */
    public static void notifyLogin(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogin", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogin", "");
        }
        catch (Exception e) {
            Logger.error("UnityNative.notifyLogin: e=" + e);
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogin", null);
            return;
        }
    }

    /**
     * Mirrors notifyLogin: null and empty messages become "args.message.null" and
     * "args.message.empty" failures, parse errors are forwarded, and a parsed UserAuth goes to the
     * platform's logout.
     */
    public static void notifyLogout(String message) {
        UserAuth userAuth;

        if (message == null) {
            UnityNative.notifyLogout(null, new UniException("args.message.null"));
            return;
        }

        if (message.isEmpty()) {
            UnityNative.notifyLogout(null, new UniException("args.message.empty"));
            return;
        }

        try {
            userAuth = JSONFactory.fromJSONString(UserAuth.class, message, null);
        }
        catch (UniException e) {
            UnityNative.notifyLogout(null, e);
            return;
        }

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.notifyLogout(userAuth);
    }

    /**
     * Unlike notifyLogin, this sends value as LogoutByTPAResult JSON. A failure, or any exception
     * while serialising or sending, results in a null message, and the exception is logged.
     */
    public static void notifyLogout(Object value, UniException failure) {
        if (failure != null) {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogout", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogout", JSONFactory.toJSONString(value, LogoutByTPAResult.class));
        }
        catch (Exception e) {
            Logger.error("UnityNative.notifyLogout: e=" + e);
            UnityUtils.sendMessage("UnityBehaviour", "NotifyLogout", null);
            return;
        }
    }

    /**
     * Starts a purchase for orderId from the main activity, passing both extras through unchanged.
     * A null or empty orderId is rejected with invalidArgument through the result overload, so
     * Unity still receives a null "Purchase" reply and the platform is never called.
     */
    public static void purchase(String orderId, String extra1, String extra2) {
        Logger.info("UnityNative.purchase: orderId=" + orderId + ", extra1=" + extra1 + ", extra2=" + extra2);

        if (StringUtils.isNullOrEmpty(orderId)) {
            UnityNative.purchase(null, UniException.invalidArgument("orderId"));
            return;
        }

        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        platform.purchase(platform.getMainActivity(), orderId, extra1, extra2, new PurchaseObserver() {
            @Override
            public void next(PurchaseResult result, UniException failure) {
                UnityNative.purchase(result, failure);
            }
        });
    }

    /**
     * Failures are logged and sent as null. A result is sent as PurchaseResult JSON, and a
     * serialisation error is logged and also sent as null.
     */
    public static void purchase(PurchaseResult result, UniException failure) {
        if (failure != null) {
            Logger.error("UnityNative.Purchase: failure=" + failure);
            UnityUtils.sendMessage("UnityBehaviour", "Purchase", null);
            return;
        }

        try {
            UnityUtils.sendMessage("UnityBehaviour", "Purchase", JSONFactory.toJSONString(result, PurchaseResult.class));
        }
        catch (UniException e) {
            Logger.error("UnityNative.Purchase: e=" + e);
            UnityUtils.sendMessage("UnityBehaviour", "Purchase", null);
            return;
        }
    }
}
