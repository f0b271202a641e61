/*
 * Implements the platform OpenAuth interface mostly with fixed answers. It always reports itself
 * as initialised and never as authorised, returns null for token, open id, email and listener, and
 * ignores listener, revoke and destroy calls. Only authorize does any work.
 */
package run.kit.pnauth.android;

import java.util.Map;

import run.kit.platform.OpenAuth;
import run.kit.platform.OpenAuthListener;

public class PNAuth implements OpenAuth
{
    @Override
    public boolean initOpenAuth(Map<String, Object> options) {
        return true;
    }

    @Override
    public boolean authInited() {
        return true;
    }

    @Override
    public boolean isAuthorized() {
        return false;
    }

    @Override
    public void authorize(Map<String, Object> options)
    {
        // Uses the static payment held by PNPlugin, which stays null until the terms-agreed event
        // has been handled. The listener ignores the login result.
        PNPlugin.payment.login(new PaymentListener() {
            @Override
            public void payNotify(boolean success, String resultMsg) {
            }
        });
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getOpenId() {
        return null;
    }

    @Override
    public void setListener(OpenAuthListener callback) {

    }

    @Override
    public void revoke() {

    }

    @Override
    public void destroyOpenAuth() {

    }

    @Override
    public OpenAuthListener getAuthListener() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getId() {
        // Id, name, icon and version are fixed strings, whatever the arguments.
        return "auth.pnl";
    }

    @Override
    public String getName() {
        return "zh_sdk_str_auth_name_pnl";
    }

    @Override
    public String getIcon(SIZE size) {
        return "run_kit_android_platform_icon_oauth_weibo";
    }

    @Override
    public String getVersion() {
        return "1.0.1";
    }
}
