/*
 * Static, stateless helpers that convert between dp and px using the screen density and read the
 * default display's pixel width and height.
 */
package run.kit.pnauth.android;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    /**
     * Rounds half up by adding 0.5 before the int cast, so 10dp at density 2.75 gives 28.0, which
     * becomes 28; if the density can't be read, the dp value is returned truncated.
     */
    public static int dp2px(Context context, float dpValue) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception exception) {
            return (int) dpValue;
        }
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Uses the same half-up rounding as dp2px, so 100px at density 3 gives 33.83, which becomes
     * 33.
     */
    public static int px2dp(Context context, float pxValue) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception exception) {
            return (int) pxValue;
        }
        return (int) (pxValue / density + 0.5F);
    }

    /**
     * 获取手机的像素宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the new DisplayMetrics is returned unfilled.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取手机的像素高度
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

}
