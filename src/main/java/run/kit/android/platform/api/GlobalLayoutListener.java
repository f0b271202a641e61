/*
 * Watches layout passes of the main activity's window and tells a ValueObserver how much the
 * visible display frame shrank since the last accepted frame. Creating an instance registers it on
 * the decor view's ViewTreeObserver, and destroy() removes it; both find the main activity through
 * AndPlatform. The first accepted frame only sets a baseline and emits Rect.EMPTY. Later frames
 * emit only when the frame differs from the saved one.
 */
package run.kit.android.platform.api;

import android.app.Activity;
import android.view.ViewTreeObserver;

import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.AndUtils;
import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.logging.Logger;
import run.kit.platform.model.Rect;
import run.kit.platform.observers.ValueObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    //---------------------------------------------------------------------------------------
    // constructor
    //---------------------------------------------------------------------------------------

    GlobalLayoutListener(ValueObserver<Rect> observer)
    {
        this.observer = observer;
        // Registration happens here, so constructing the listener starts callbacks. AndPlatform
        // must already hold a main activity with a window.
        this.init();
    }

    //---------------------------------------------------------------------------------------
    // implements OnGlobalLayoutListener
    //---------------------------------------------------------------------------------------

    private Rect saved = null;
    /**
     * Receives every emitted rectangle. saved, declared above, stays null until the first accepted
     * frame.
     */
    private ValueObserver<Rect> observer;

    @Override
    public void onGlobalLayout()
    {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Activity activity = platform.getMainActivity();

        ValueObserver<Rect> observer = this.observer;
        // Snapshot of the previous frame, kept because this.saved is overwritten before the height
        // difference is computed.
        Rect saved = this.saved;

        final android.graphics.Rect rect = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Frames with a positive top are logged and ignored; saved stays unchanged and nothing is
        // emitted.
        if(rect.top > 0)
        {
            Logger.info("AndAPI.onKeyboardVisible: top=" + rect.top);
            return;
        }

        run.kit.platform.model.Rect orect = new run.kit.platform.model.Rect(rect.left, rect.top, rect.width(), rect.height());

        {
            String str;
            try
            {
                str = JSONFactory.toJSONString(orect, Rect.class);
            }
            catch (UniException e)
            {
                // A serialization failure only swaps the log text for the stack trace, and
                // processing continues.
                str = java.util.Arrays.toString(e.getStackTrace());
            }
            Logger.info("AndAPI.onKeyboardVisible: " + str);
        }

        // first
        if(saved == null)
        {
            this.saved = orect;
            // The first accepted frame becomes the baseline, and the observer gets Rect.EMPTY
            // instead of a measurement.
            observer.next(run.kit.platform.model.Rect.EMPTY, null);
            return;
        }

        // other
        if(!saved.equals(orect))
        {
            this.saved = orect;
            // 差别
            int nbh = AndUtils.getCurrentNavigationBarHeight(activity);
            Logger.info("AndAPI.onKeyboardVisible: nbh = " + nbh);

            int x = orect.getX();
            int w = orect.getWidth();
            // Shrinkage since the previous frame, floored at 0. Going from height 2000 to 1200
            // gives 800; going back from 1200 to 2000 gives 0 because the frame grew.
            int h = orect.getHeight() > saved.getHeight() ? 0 : saved.getHeight() - orect.getHeight();
            Logger.info("AndAPI.onKeyboardVisible: height " + h);

            // The second argument, which holds top in orect, carries the navigation bar height
            // here.
            Rect result = new Rect(x, nbh, w, h);

            {
                String str;
                try
                {
                    str = JSONFactory.toJSONString(result, Rect.class);
                }
                catch (UniException e)
                {
                    str = java.util.Arrays.toString(e.getStackTrace());
                }
                Logger.info("AndAPI.onKeyboardVisible: result = " + str);
            }

            observer.next(result, null);
        }
    }

    //---------------------------------------------------------------------------------------
    // register and unregister
    //---------------------------------------------------------------------------------------

    private void init()
    {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Activity activity = platform.getMainActivity();
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Must run before the listener is dropped; otherwise it stays registered on the view tree and
     * keeps emitting.
     */
    void destroy()
    {
        AndPlatform platform = (AndPlatform) AndPlatform.getInstance();
        Activity activity = platform.getMainActivity();
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
