/*
 * Implements OpenAuth for the WEIBO sign-in method with fixed values and no live state, and
 * declares the VERSION constant. The other eight providers in this package return that same
 * constant from getVersion. getId gives the OpenAuthId key, so OpenAuthId.toEnum(getId()) yields
 * WEIBO. Token and status queries return null or false, and the action methods are empty, so the
 * provider never reports initialization or authorization.
 */
package run.kit.android.platform.base;

import java.util.Map;

import run.kit.android.platform.OpenAuthId;
import run.kit.platform.OpenAuth;
import run.kit.platform.OpenAuthListener;

public class WeiboAuth implements OpenAuth
{
    //---------------------------------------------------------------------------------------
    // Basic Informations
    //---------------------------------------------------------------------------------------

    public static final String VERSION = "1.0.1";

    @Override
    public String getId()
    {
        // Comes from OpenAuthId so the id matches the key mapped to WEIBO.
        return OpenAuthId.STR_WEIBO;
    }

    @Override
    public String getName()
    {
        return "zh_sdk_str_auth_name_weibo";
    }

    @Override
    public String getEmail()
    {
        return null;
    }

    @Override
    public String getVersion()
    {
        // VERSION is also returned by the other eight providers, so changing it changes all nine
        // reported versions.
        return VERSION;
    }

    @Override
    public String getIcon(SIZE size)
    {
        // size is ignored; each size gets this same string.
        return "run_kit_android_platform_icon_oauth_weibo";
    }

    //---------------------------------------------------------------------------------------
    // Token
    //---------------------------------------------------------------------------------------

    @Override
    public String getOpenId()
    {
        return null;
    }

    @Override
    public String getToken()
    {
        return null;
    }

    //---------------------------------------------------------------------------------------
    // Init and Destroy
    //---------------------------------------------------------------------------------------

    @Override
    public boolean authInited()
    {
        return false;
    }

    @Override
    public boolean initOpenAuth(Map<String, Object> params)
    {
        // params are not read, and false is returned for any input, so authInited stays false.
        return false;
    }

    @Override
    public void destroyOpenAuth()
    {

    }

    //---------------------------------------------------------------------------------------
    // Authorize and Auth Listener
    //---------------------------------------------------------------------------------------

    @Override
    public boolean isAuthorized()
    {
        return false;
    }

    @Override
    public void revoke()
    {

    }

    /**
     * The listener is not retained, so getAuthListener returns null even after this call.
     */
    @Override
    public void setListener(OpenAuthListener listener)
    {

    }

    @Override
    public void authorize(Map<String, Object> params)
    {

    }

    @Override
    public OpenAuthListener getAuthListener()
    {
        return null;
    }
}
