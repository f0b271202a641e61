/*
 * Defines permit names as string constants, usable as keys with hasPermit in AppAuthable and
 * AppScope.
 */
package run.kit.app.service.model;

/**
 * 应用接口权限
 */
@SuppressWarnings({"java:S1214"})
public interface AppPermits {

	String auth = "auth";
	String services = "services";
	String scopes = "scopes";
	String clients = "clients";

	String authable = "authable";
	String introspect = "introspect";
	String revoke = "revoke";
	String issue = "issue";
	String register = "register";
	String props = "props";
}
