/*
 * Property name keys; PLUGINS holds the same value as AndConstants.PARAM_PLUGINS.
 */
package run.kit.android.platform;

public interface AndPropNames
{
    String GATEWAY_AUTH = "gatewayAuth";

    String PLUGINS = "plugins";

    String USER_ID = "userId";

    String USER_AUTH = "userAuth";

    String SILENT_LOGIN = "silentLogin";

    String OFFLINE_LOGIN = "offlineLogin";
}
