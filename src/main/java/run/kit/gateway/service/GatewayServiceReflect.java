/*
 * Resolves the GatewayService methods once, at class load, and pairs each one with the parameter
 * names used when calls pass through the service framework.
 */
package run.kit.gateway.service;

import java.lang.reflect.Method;

public class GatewayServiceReflect {

	public static final String $authorize = "authorize";
	public static final String $queueUp = "queueUp";
	public static final String $login = "login";

	/**
	 * The wrapper reports these names and dispatches on them; each must equal a GatewayService
	 * method name.
	 */
	public static final String[] methodNames = {
			$authorize,
			$queueUp,
			$login
	};
	/**
	 * Each name array lists parameters in declaration order, matching the argument arrays the
	 * proxy builds.
	 */
	public static final String[] authorize$ = {
			GatewayServiceConstants.PARAM_INST_ID,
			GatewayServiceConstants.PARAM_TIMESTAMP
	};
	public static final String[] queueUp$ = {
			GatewayServiceConstants.PARAM_INST_ID,
			GatewayServiceConstants.PARAM_NUMBER,
			GatewayServiceConstants.PARAM_CAPTCHA,
			GatewayServiceConstants.PARAM_TIMESTAMP
	};
	public static final String[] login$ = {
			GatewayServiceConstants.PARAM_INST_ID,
			GatewayServiceConstants.PARAM_AUTH_ID,
			GatewayServiceConstants.PARAM_TIMESTAMP,
			GatewayServiceConstants.PARAM_SIGN
	};

	public static final Method authorize;
	public static final Method queueUp;
	public static final Method login;

	static {
		Method authorizeMethod = null;
		Method queueUpMethod = null;
		Method loginMethod = null;
		// getMethods lists the interface's public methods. A name with no match leaves its field
		// null, and when a name is overloaded the last match seen wins.
		Method[] methods = GatewayService.class.getMethods();
		for(Method method : methods) {
			String name = method.getName();
			switch(name) {

			case $authorize:
				authorizeMethod = method;
				break;

			case $queueUp:
				queueUpMethod = method;
				break;

			case $login:
				loginMethod = method;
				break;

			default:
				break;
			}
		}
		authorize = authorizeMethod;
		queueUp = queueUpMethod;
		login = loginMethod;
	}

}
