/*
 * Lifecycle hooks that AndActivity calls on every registered observer, passing itself as the first
 * argument. A true result from a boolean hook claims the event and stops dispatch to later
 * observers. For onActivityResult it also skips the superclass.
 */
package run.kit.android.platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * AndActivity 生命周期观察者
 */
public interface AndActivityObserver {

    boolean onCreate(AndActivity activity, Bundle savedInstanceState) ;

    void onStart(AndActivity activity) ;

    void onResume(AndActivity activity) ;

    void onPause(AndActivity activity) ;

    void onStop(AndActivity activity) ;

    void onDestroy(AndActivity activity) ;

    void onConfigurationChanged(AndActivity activity, Configuration newConfig) ;

    boolean onActivityResult(AndActivity activity, int requestCode, int resultCode, Intent data) ;

    boolean onNewIntent(AndActivity activity, Intent intent) ;

}
