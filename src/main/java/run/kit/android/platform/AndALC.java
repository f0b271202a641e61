/*
 * Connects application-wide Android lifecycle and battery events to AndAPI and AndPlatform. init
 * registers it for activity callbacks, battery changes and AndActivity events, and destroy removes
 * those registrations. Of all activities it follows only the platform's main activity. When that
 * activity is created, it is handed to the platform as init, login and logout observer and plugins
 * are loaded. Its resume, pause and destroy are forwarded to AndAPI, and on API 29 and above they
 * also switch signal-strength listening on and off. Most AndActivity hooks do nothing, and
 * onCreate accepts only the progress case.
 */
package run.kit.android.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Map;

import run.kit.android.platform.api.AndAPI;
import run.kit.logging.Logger;
import run.kit.platform.model.PlatformType;
import run.kit.platform.observers.BatteryObserver;
import run.kit.platform.observers.InitObserver;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;

/**
 * Android 生命周期事件定义
 */
class AndALC implements AndSlotObserver
                    , Application.ActivityLifecycleCallbacks
                    , AndActivityObserver
                    , BatteryObserver
{

    public static final String SLOT_NAME_AUTHABLE = "slot.task.authable" ;

    private static final String DEFS_APP_AUTHS = "zh.android.app.auths" ;
    private static final String DEFS_USER_AUTHS = "zh.android.user.auths" ;
    private static final String DEFS_USER_AUTH = "zh.android.user.auth" ;

    /**
     * Joins with a dot: way "sms" gives "sms." followed by platform.stringValue(). A null platform
     * throws NullPointerException.
     */
    public static String makeAppAuthKey(String way, PlatformType platform) {
        return way + "." + platform.stringValue() ;
    }
    /**
     * Joins the three numbers with dots, so user 42, type 1 and authable 3 give "42.1.3".
     */
    public static String makeUserAuthKey(long userId, long userType, long authable) {
        return userId + "." + userType + "." + authable ;
    }

    /**
     * The value of the intent's "case" extra that onCreate accepts.
     */
    private static final String CASE_PROGRESS = "case.progress" ;

    /**
     * Set by init and cleared by destroy. The lifecycle callbacks below reach the platform through
     * AndPlatform.getInstance() instead.
     */
    private AndPlatform platform ;
    /**
     * The latest main activity, stored by mainActivityCreated. The resume, pause and destroy
     * callbacks act only when their activity is this same object.
     */
    Activity activity ;
    /**
     * The listener and its TelephonyManager are created only on API 29 and above, when the main
     * activity is created, and are cleared when that activity is destroyed.
     */
    AndPhoneStateListener psListener ;
    TelephonyManager tm;

    private boolean adReturned ;
    private boolean syncReturned ;
    private boolean syncSuccess ;
    private boolean adVisible ;

    /**
     * Registers for application-wide activity callbacks, the application's battery changes and
     * AndActivity events. Always returns true. Pair with destroy to unregister all three.
     */
    public boolean init(AndPlatform platform) {
        this.platform = platform ;

        AndApplication a = platform.getApplication() ;
        a.registerActivityLifecycleCallbacks(this) ;
        a.addBatteryObserver(this) ;

        AndActivity.addObserver(this) ;
        return true ;
    }

    /**
     * Undoes init. If the platform has no application, it returns early and no registration is
     * removed.
     */
    public void destroy(AndPlatform platform) {
        AndApplication a = platform.getApplication() ;
        if (a == null) {
            return ;
        }
        AndActivity.removeObserver(this) ;
        a.removeBatteryObserver(this) ;
        a.unregisterActivityLifecycleCallbacks(this) ;
        this.platform = null ;
    }

    @Override
    public void slotHandled(String name, Map<String, Object> params) {
    }

    /**
     * AndApplication passes the new level, the previous level and the scale; the game is sent the
     * new level in percent, so level 45 on scale 50 gives 90.
     */
    @Override
    public void quantityChanged(int level, int oldLevel, int total) {
        // Integer division truncates, so level 1 on scale 3 gives 33. A zero or negative scale
        // passes the level through unchanged rather than dividing by zero.
        AndAPI.batteryChanged(total > 0 ? level * 100 / total : level) ;
    }

    @Override
    public void quantityLow(int level, int oldLevel, int total) {
    }

    @Override
    public void quantityOkay(int level, int oldLevel, int total) {
    }

    @Override
    public void powerConnected() {
    }

    @Override
    public void powerDisconnected() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every activity in the app reaches this callback. Only the one whose class name equals
        // the platform's main activity name goes further.
        AndPlatform p = (AndPlatform)AndPlatform.getInstance() ;
        String activityName = activity.getClass().getName() ;
        if (activityName.equals(p.getMainActivityName())) {
            Logger.info("AndALC.oac: " + activityName) ;
            this.mainActivityCreated(activity);
            // Below API 29, tm stays null, and the resume, pause and destroy callbacks check for
            // that.
            if (Build.VERSION.SDK_INT >= 29) {
                this.tm = (TelephonyManager) activity.getSystemService(
                        Context.TELEPHONY_SERVICE);
                this.psListener = new AndPhoneStateListener();
                this.tm.listen(this.psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
            // Runs on every main-activity creation, re-creations included. It comes after
            // mainActivityCreated has rebound the observers and stored the new activity.
            AndAPI.create(null) ;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Compares by identity with the activity saved in mainActivityCreated. Below API 29
        // tm is null, so only the AndAPI call runs.
        if (this.activity == activity) {
            if (this.tm != null) {
                this.tm.listen(this.psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
            AndAPI.active(null) ;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Mirrors onActivityResumed: it stops signal updates (API 29 and above only) and marks
        // AndAPI inactive.
        if (this.activity == activity) {
            if (this.tm != null) {
                this.tm.listen(this.psListener, PhoneStateListener.LISTEN_NONE);
            }
            AndAPI.inactive(null) ;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: if an old instance is destroyed after a newer main activity was already
        // created, it no longer matches and is ignored.
        if (this.activity == activity) {
            if (this.tm != null) {
                this.tm.listen(this.psListener, PhoneStateListener.LISTEN_NONE);
                // Cleared so that the listener is built again from the next main activity's
                // TelephonyManager.
                this.tm = null ;
                this.psListener = null ;
            }
            AndAPI.destroy(null) ;
        }
    }

    // 主窗口被创建
    private boolean isCreated = false ;

    /**
     * On first creation, each observer slot still null takes the activity if the activity
     * implements that interface, and then plugins are loaded. On re-creation, a slot is replaced
     * only while it still holds the previous main activity, so observers set elsewhere are kept.
     */
    private void mainActivityCreated(Activity activity) {
        AndPlatform p = (AndPlatform)AndPlatform.getInstance() ;
        if (this.isCreated) {
            Logger.info("OAC: is created");
            if (p.getInitObserver() == this.activity && (activity instanceof InitObserver)) {
                p.setInitObserver((InitObserver)activity);
            }
            if (p.getLoginObserver() == this.activity && (activity instanceof LoginObserver)) {
                p.setLoginObserver((LoginObserver)activity);
            }
            if (p.getLogoutObserver() == this.activity && (activity instanceof LogoutObserver)) {
                p.setLogoutObserver((LogoutObserver)activity);
            }
            // Updated only after the checks above, because those checks compare against the
            // previous activity.
            this.activity = activity ;
            return;
        }
        this.isCreated = true ;
        if (p.getInitObserver() == null && (activity instanceof InitObserver)) {
            p.setInitObserver((InitObserver)activity);
        }
        if (p.getLoginObserver() == null && (activity instanceof LoginObserver)) {
            p.setLoginObserver((LoginObserver)activity);
        }
        if (p.getLogoutObserver() == null && (activity instanceof LogoutObserver)) {
            p.setLogoutObserver((LogoutObserver)activity);
        }
        this.activity = activity;
        // Plugins load once per AndALC instance, after the observer slots are filled.
        p.loadPlugins(activity);
    }

    public boolean onRequestPermissionsResult(Activity activity
            , int requestCode, String[] permissions, int[] grantResults) {
        return true ;
    }

    @Override
    public boolean onCreate(AndActivity activity, Bundle savedInstanceState) {
        // AndActivity stops asking later observers once one returns true. Here true is returned
        // only for the "case.progress" value, and a missing or empty case is logged and declined.
        String theCase = activity.getIntent().getStringExtra("case");
        if (theCase == null || theCase.isEmpty()) {
            Logger.info("ALC.onCreate: invalid type");
            return false;
        }

        switch (theCase) {
            case CASE_PROGRESS :
                return true ;
        }
        return false ;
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

    @Override
    public boolean onActivityResult(AndActivity activity, int requestCode, int resultCode, Intent data) {
        // Returning false lets AndActivity offer the result to the next observer and finally to
        // the superclass.
        return false ;
    }

    @Override
    public boolean onNewIntent(AndActivity activity, Intent intent) {
        // Returning false lets the next observer see the new intent.
        return false ;
    }

}
