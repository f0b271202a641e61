/*
 * Shows short toasts whose text is a localized string looked up by resource name through AndRes,
 * with at most one value filled in. Methods taking a String turn null into an empty string before
 * the lookup. Methods taking an auth object read a field from it with no null check, so the auth
 * and its nested ids must be present. Toast.makeText needs a thread with a Looper, so callers
 * normally run these on the main thread.
 */
package run.kit.android.platform;

import android.content.Context;
import android.widget.Toast;

import run.kit.android.platform.res.AndRes;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.user.service.model.UserAuth;

public class AndToast {

    public static void showGatewayTip(Context context, String hostname) {
        // Null becomes empty, so the lookup always receives a String argument.
        if (hostname == null) hostname = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_gateway_tip", hostname);
        // Every tip in this class uses LENGTH_SHORT, so all of them stay on screen for the same
        // short period.
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * ext is substituted into the user tip text; null becomes empty.
     */
    public static void showUserTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_user_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showGatewayErrorTip(Context context, String hostname) {
        if (hostname == null) hostname = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_gateway_error_tip", hostname);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showGatewayEntryTip(Context context, GatewayAuth auth) {
        // Fills in the gateway auth's location, so auth must not be null.
        String str = AndRes.getLocalizedString(context, "run_kit_str_gateway_entry_tip", auth.getLocation());
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showLoginTip(Context context, UserAuth auth) {
        // Fills in the open id string reached through auth, its auth id and its open id; a null
        // link anywhere along that chain throws NullPointerException.
        String str = AndRes.getLocalizedString(context, "run_kit_str_login_tip", auth.getAuthId().getOpenId().getOpenId());
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showLoginErrorTip(Context context, String msg) {
        if (msg == null) msg = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_login_error_tip", msg);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showSilentLoginTip(Context context, UserAuth auth) {
        // Uses the same chain as showLoginTip, but with the silent-login text.
        String str = AndRes.getLocalizedString(context, "run_kit_str_silent_login_tip", auth.getAuthId().getOpenId().getOpenId());
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showCaptchaSMSTip(Context context, String ext) {
        // The SMS captcha, mobile bind and mobile unbind tips follow the same null-to-empty
        // pattern, each with its own success or error resource name.
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_captcha_sms_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showCaptchaSMSErrorTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_captcha_sms_error_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showCaptchaSMSSendTip(Context context) {
        // Looked up without a format argument, unlike the captcha tips that take ext.
        String str = AndRes.getLocalizedString(context, "run_kit_str_captcha_sms_send_tip");
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showCaptchaSMSExpiredTip(Context context) {
        String str = AndRes.getLocalizedString(context, "run_kit_str_captcha_sms_expired_tip");
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showBindMobileTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_bind_mobile_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showBindMobileErrorTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_bind_mobile_error_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showUnbindMobileTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_unbind_mobile_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showUnbindMobileErrorTip(Context context, String ext) {
        if (ext == null) ext = "";
        String str = AndRes.getLocalizedString(context, "run_kit_str_unbind_mobile_error_tip", ext);
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
