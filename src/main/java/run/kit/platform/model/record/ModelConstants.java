/*
 * Declares eighteen string keys for parameters. Each value is the camel-case form of the constant
 * name after PARAM_; e.g. PARAM_KEEP_ALIVE_INTERVAL is "keepAliveInterval". Fields declared in an
 * interface are implicitly public, static and final, and a class that implements the interface can
 * use the names unqualified.
 */
package run.kit.platform.model.record;

public interface ModelConstants
{
	
	public static final String PARAM_APP_CONFIG					= "appConfig";
	public static final String PARAM_APP_ID						= "appId";
	public static final String PARAM_APP_KEY					= "appKey";
	public static final String PARAM_GATEWAY					= "gateway";
	public static final String PARAM_KEEP_ALIVE_INTERVAL		= "keepAliveInterval";
	public static final String PARAM_KEEP_ALIVE_TIME			= "keepAliveTime";
	/**
	 * PARAM_LANG and PARAM_LANGS are separate keys that differ only by the trailing s.
	 */
	public static final String PARAM_LANG						= "lang";
	public static final String PARAM_LANGS						= "langs";
	public static final String PARAM_LOAD_BALANCE				= "loadBalance";
	public static final String PARAM_LOGGING_CONFIG				= "loggingConfig";
	public static final String PARAM_MAIN_CLASS					= "mainClass";
	public static final String PARAM_NET_CONFIG					= "netConfig";
	public static final String PARAM_PROPS						= "props";
	public static final String PARAM_READ_ONLY					= "readOnly";
	public static final String PARAM_RECONNECT_INTERVAL			= "reconnectInterval";
	public static final String PARAM_RECONNECT_TIMES			= "reconnectTimes";
	public static final String PARAM_REGION						= "region";
	public static final String PARAM_TIME_ZONE					= "timeZone";

}
