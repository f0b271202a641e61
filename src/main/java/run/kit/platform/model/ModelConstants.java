/*
 * Collects string keys. Several of them equal field names of AppConfig (appId, appKey, channel,
 * mainClass, region, lang, langs, timeZone, props) and of LoginByTPAResult (tpaType, tpa, tpaCode,
 * status, message).
 */
package run.kit.platform.model;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant that
 * can serve as a switch case label.
 */
public interface ModelConstants {

	String PARAM_INFO_HASH = "infoHash";

	String PARAM_TYPE = "type";

	String PARAM_NET_CONFIG = "netConfig";

	String PARAM_APP_CONFIG = "appConfig";

	String PARAM_LOGGING_CONFIG = "loggingConfig";

	String PARAM_STATUS = "status";

	String PARAM_STATE = "state";

	String PARAM_MESSAGE = "message";

	String PARAM_X = "x";

	String PARAM_Y = "y";

	String PARAM_COUNT = "count";

	String PARAM_CURRENT = "current";

	String PARAM_PREVIOUS = "previous";

	/**
	 * These three keys share their spelling with the LoginByTPAResult fields tpaType, tpa and
	 * tpaCode.
	 */
	String PARAM_TPA_TYPE = "tpaType";

	String PARAM_TPA = "tpa";

	String PARAM_TPA_CODE = "tpaCode";

	String PARAM_READ_ONLY = "readOnly";

	String PARAM_TRANSPORTER = "transporter";

	String PARAM_RECONNECT_TIMES = "reconnectTimes";

	String PARAM_BRANCH = "branch";

	String PARAM_LOAD_BALANCE = "loadBalance";

	String PARAM_APP_ID = "appId";

	String PARAM_APP_KEY = "appKey";

	String PARAM_CHANNEL = "channel";

	String PARAM_SERVER_ID = "serverId";

	String PARAM_SERVER_NAME = "serverName";

	String PARAM_MAIN_CLASS = "mainClass";

	String PARAM_REGION = "region";

	String PARAM_LANG = "lang";

	String PARAM_LANGS = "langs";

	String PARAM_TIME_ZONE = "timeZone";

	String PARAM_PROPS = "props";

	String PARAM_ROLE_ID = "roleId";

	String PARAM_ROLE_NAME = "roleName";

	String PARAM_KEEP_ALIVE_TIME = "keepAliveTime";

	String PARAM_KEEP_ALIVE_INTERVAL = "keepAliveInterval";

	String PARAM_RECONNECT_INTERVAL = "reconnectInterval";

	String PARAM_GATEWAY = "gateway";

	String PARAM_WIDTH = "width";

	String PARAM_HEIGHT = "height";

	String PARAM_QUALITY  = "quality";

}
