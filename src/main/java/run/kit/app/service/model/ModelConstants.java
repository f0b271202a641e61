/*
 * Holds the request parameter names for app id, region, language, platform, package name, channel,
 * uuid, version code, version name and creation time.
 */
package run.kit.app.service.model;

@SuppressWarnings({"java:S1214"})
public interface ModelConstants {

	String PARAM_APP_ID = "appId";
	String PARAM_REGION = "region";
	String PARAM_LANG = "lang";
	String PARAM_PLATFORM = "platform";
	String PARAM_PACKAGE_NAME = "packageName";
	String PARAM_CHANNEL = "channel";
	String PARAM_UUID = "uuid";
	String PARAM_VER_CODE = "verCode";
	String PARAM_VER_NAME = "verName";
	String PARAM_CREATED_TIME = "createdTime";
}
