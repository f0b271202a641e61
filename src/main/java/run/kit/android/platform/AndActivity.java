/*
 * Hosts a full-screen screen that shows a PagerFragment and whose behaviour is chosen by a "case"
 * string in its intent. start builds that intent. onCreate sets up a window with no title and a
 * translucent status bar, refreshes strings, and looks up the layout and fragment before offering
 * creation to observers. Observers live in one static Vector shared by every instance and are
 * called in registration order on each lifecycle event. onCreate, onNewIntent and onActivityResult
 * stop at the first observer that returns true, while the other events notify all observers.
 */
package run.kit.android.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Vector;

import run.kit.android.gui.PagerFragment;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.res.AndStrings;
import run.kit.logging.Logger;

/**
 * 应用界面控制器
 */
public class AndActivity extends AppCompatActivity {

    // Case 标签名
    public static final String CASE_NAME = "case" ;
    // Case 参数名
    public static final String CASE_PARAMS = "case.params" ;

    /**
     * Static and shared by every instance, so registrations outlive any single activity;
     * registration order is dispatch order.
     */
    private static Vector<AndActivityObserver> observers = new Vector<>() ;

    public static void addObserver(AndActivityObserver o) {
        if (o == null) {
            return ;
        }
        // Duplicates are not checked, so an observer added twice receives each event twice.
        AndActivity.observers.addElement(o) ;
    }

    public static void removeObserver(AndActivityObserver o) {
        if (o == null) {
            return ;
        }
        // removeElement removes only the first entry equal to the observer.
        AndActivity.observers.removeElement(o) ;
    }

    public static void start(Context context, String theCase) {
        AndActivity.start(context, theCase, null) ;
    }

    /**
     * theCase goes into the "case" extra that observers read in onCreate. params are attached
     * under "case.params" only when non-null.
     */
    public static void start(Context context, String theCase, Bundle params) {
        Intent i = new Intent(context, AndActivity.class) ;
        i.putExtra(AndActivity.CASE_NAME, theCase) ;
        if (params != null) {
            i.putExtra(AndActivity.CASE_PARAMS, params) ;
        }
        context.startActivity(i) ;
    }

    public AndActivity() {
        Logger.info("AndActivity.<ctor>") ;
    }

    private LinearLayout linearLayout = null ;
    private PagerFragment fragment = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("AndActivity.onCreate") ;

        // 无标题栏，透明状态栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow() ;
        // FLAG_TRANSLUCENT_STATUS exists from KitKat onward, hence this guard.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The layout is looked up by name at run time through AndRes, so a layout with this name
        // must be present in the app's resources.
        setContentView(AndRes.getLayoutIdentifier(this, "run_kit_android_platform_act")) ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Takes the root of the inflated layout, the first child of the content frame, and
            // makes it fit system windows so its content is padded below the translucent status
            // bar.
            ViewGroup rootView = (ViewGroup)((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
        // 清除窗口边距，窗口铺满并靠底部
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT ;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT ;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // 刷新语言资源
        AndStrings.refresh(this) ;

        // Both views are found by resource name. If the fragment is not found, the field stays
        // null and onBackPressed then does nothing.
        this.linearLayout = this.findViewById(AndRes.getIdentifier(this, "run_kit_gui_linear")) ;
        FragmentManager fm = this.getSupportFragmentManager() ;
        this.fragment = (PagerFragment)fm.findFragmentById(AndRes.getIdentifier(this,
                "run_kit_android_platform_gui_fragment")) ;

        // Runs after the views are looked up, so an observer can use getLinearLayout and
        // getFragment. size is read once, so observers added during the loop are not called for
        // this event.
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            if (o.onCreate(this, savedInstanceState)) {
                break ;
            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.info("AndActivity.onDestroy") ;
        // Observers are notified before the superclass tears the activity down.
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            if (o.onNewIntent(this, intent)) {
                break ;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onStart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onResume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onStop(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int size = AndActivity.observers.size() ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            o.onConfigurationChanged(this, newConfig);
        }
        Logger.info("AndActivity.onConfigurationChanged") ;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("AndActivity.onSaveInstanceState") ;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info("AndActivity.onRestoreInstanceState") ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If no observer claims the result, including when there are none, the superclass handles
        // it.
        int size = AndActivity.observers.size() ;
        boolean handled = false ;
        for (int i=0; i<size; i++) {
            AndActivityObserver o = AndActivity.observers.elementAt(i) ;
            handled = o.onActivityResult(this, requestCode, resultCode, data) ;
            if (handled) {
                break ;
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 将权限回调分发给所有 Fragment
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults) ;

        // getFragments lists only the fragments of this activity's support manager, not their
        // child fragments.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            fragment.onRequestPermissionsResult(requestCode , permissions , grantResults) ;
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment found, a back press ends here and the superclass is not called.
        // Otherwise the fragment gets the first say, and the superclass runs only if the fragment
        // returns false.
        if (this.fragment == null) {
            return ;
        }
        boolean handled = this.fragment.onBackPressed() ;
        if (handled) {
            return ;
        }
        super.onBackPressed();
    }

    /**
     * Both getters return null until onCreate has looked up the views.
     */
    public LinearLayout getLinearLayout() { return this.linearLayout ; }

    public PagerFragment getFragment() { return this.fragment ; }

}
