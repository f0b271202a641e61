/*
 * Implements OpenAuth for the ACCOUNT sign-in method using fixed values and no live state. Its
 * identifier comes from OpenAuthId, so OpenAuthId.toEnum(getId()) yields ACCOUNT. Every token and
 * status query returns null or false, and each action method has an empty body. As a result the
 * provider always reports itself as uninitialized and unauthorized, and authorize never reaches a
 * listener.
 */
package run.kit.android.platform.base;

import java.util.Map;

import run.kit.android.platform.OpenAuthId;
import run.kit.platform.OpenAuth;
import run.kit.platform.OpenAuthListener;

public class AccountAuth implements OpenAuth
{
    //---------------------------------------------------------------------------------------
    // Basic Informations
    //---------------------------------------------------------------------------------------

    @Override
    public String getId()
    {
        // Using the shared constant keeps this id matching OpenAuthId's string table.
        return OpenAuthId.STR_ACCOUNT;
    }

    @Override
    public String getName()
    {
        return "zh_sdk_str_auth_name_account";
    }

    @Override
    public String getEmail()
    {
        return null;
    }

    @Override
    public String getVersion()
    {
        // Reads WeiboAuth.VERSION, so changing that constant changes this value as well.
        return WeiboAuth.VERSION;
    }

    @Override
    public String getIcon(SIZE size)
    {
        // size is ignored; every size returns the same string.
        return "run_kit_android_platform_icon_oauth_account";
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
        // params are never read, and false comes back for any input, null included, so authInited
        // stays false.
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
     * The listener is discarded, so getAuthListener still returns null after this call.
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
