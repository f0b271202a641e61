package run.kit.android.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The interface of a plugin. A plugin or a feature can be activated or deactivated by a plugin. A
 * plugin can be considered as a feature of a platform.
 * <p>All the methods' return <code>true</code> will allow the this plugin to continue, in other
 * words, if all the plugins methods return true, the real method of the platform will continue to be
 * executed. Otherwise, the platform core will stop to the execution if any of the plugins return false.
 */
public interface AndPlugin extends AndLifecycle
{
    /**
     * Returns the ID of this platform plugin.
     * @return The unique decimal number or digits string of a plugin.
     */
    String getPluginId();

    /**
     * Returns the <b>word character</b>(A-Za-z0-9_) sequence of the name of a plugin.
     * @return Only contains the word character sequence of the plugin name.
     */
    String getPluginName();

    /**
     * Returns the version string.
     * @return version string.
     */
    String pluginVersion();

    /**
     * Returns the internal version number.
     * @return Internal version number.
     */
    String pluginInVersion();

    /**
     * Init the plugin.
     * @param object An object as the initial state.
     * @return true if allowing to continue.
     */
    boolean pluginInit(Context object);

    /**
     * Start the plugin.
     * @param object The object to make the plugin start.
     * @return true if allowing to continue.
     */
    boolean pluginStart(Context object);

    /**
     * Stop counterpart of pluginStart. As with the other boolean hooks, returning false stops the
     * platform's execution.
     */
    boolean pluginStop(Context object);

    /**
     * Activates the plugin.
     * @param object The object to make the plugin active.
     * @return true if allowing to continue.
     */
    boolean pluginActive(Context object);

    /**
     * Make the plugin inactive.
     * @param object The inactive object.
     * @return true if allowing to continue.
     */
    boolean pluginInactive(Context object);

    /**
     * pluginOnDestroy and pluginDestroy return nothing, so unlike the boolean hooks they cannot
     * stop the platform's execution. pluginDestroy takes no Context.
     */
    void pluginOnDestroy(Context object);

    void pluginDestroy();

    /**
     * Activity callbacks passed on to the plugin. The result follows the same rule: true continues
     * and false stops.
     */
    boolean pluginActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    boolean pluginNewIntent(Activity activity, Intent intent);

    boolean pluginRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
