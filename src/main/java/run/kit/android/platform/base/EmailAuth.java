/*
 * Implements OpenAuth for the EMAIL sign-in method with fixed descriptive values and no state. Its
 * id is the OpenAuthId key, so OpenAuthId.toEnum(getId()) gives EMAIL. Each token, email and
 * status query returns null or false, and the action methods are empty. The provider is therefore
 * always reported as uninitialized and unauthorized, and authorize triggers no callback.
 */
package run.kit.android.platform.base;

import java.util.Map;

import run.kit.android.platform.OpenAuthId;
import run.kit.platform.OpenAuth;
import run.kit.platform.OpenAuthListener;

public class EmailAuth implements OpenAuth
{
    //---------------------------------------------------------------------------------------
    // Basic Informations
    //---------------------------------------------------------------------------------------

    @Override
    public String getId()
    {
        // Taken from OpenAuthId so the id stays equal to the key its tables map to EMAIL.
        return OpenAuthId.STR_EMAIL;
    }

    @Override
    public String getName()
    {
        return "zh_sdk_str_auth_name_email";
    }

    @Override
    public String getEmail()
    {
        return null;
    }

    @Override
    public String getVersion()
    {
        // Reports WeiboAuth.VERSION, so that single constant controls this value too.
        return WeiboAuth.VERSION;
    }

    @Override
    public String getIcon(SIZE size)
    {
        // Ignores size; every size yields the same string.
        return "run_kit_android_platform_icon_oauth_email";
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
        // params are never read, so the result is false for any map, null included, and authInited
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
     * The argument is dropped, which is why getAuthListener returns null afterwards.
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
