/*
 * Dialog bound to the activity that created it, which getActivity returns. The public constructor
 * also inflates a layout found by name through AndRes, while the themed constructor leaves the
 * content to subclasses.
 */
package run.kit.android.platform.gui;

import android.app.Activity;
import android.app.Dialog;

import run.kit.android.platform.res.AndRes;

/**
 * AndDialog
 */
public class AndDialog extends Dialog {

    private final Activity activity;

    public AndDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The back press cannot dismiss it.
        setCancelable(false);

        // set content view
        int layout = AndRes.getLayoutIdentifier(getContext(), "run_kit_android_platform_act");
        setContentView(layout);
    }

    protected AndDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    public Activity getActivity() {
        return this.activity;
    }
}
