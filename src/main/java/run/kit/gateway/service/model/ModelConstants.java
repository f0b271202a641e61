/*
 * Collects string keys for the model values. Most of them equal a field name in this package, such
 * as gatewayId, expiresIn or ticket; userAuth and silent match none of the fields here.
 */
package run.kit.gateway.service.model;

public interface ModelConstants {

    final public static String PARAM_GATEWAY_ID = "gatewayId";

    final public static String PARAM_NUMBER = "number";

    final public static String PARAM_CREATED_TIME = "createdTime";

    final public static String PARAM_AUTH_ID = "authId";

    final public static String PARAM_CLIENT_KEY = "clientKey";

    final public static String PARAM_GATEWAY_TYPE = "gatewayType";

    final public static String PARAM_LOCATION = "location";

    final public static String PARAM_EXPIRES_IN = "expiresIn";

    final public static String PARAM_EXPIRY_TIME = "expiryTime";

    final public static String PARAM_CAPTCHA = "captcha";

    final public static String PARAM_INTERVAL_TIME = "intervalTime";

    final public static String PARAM_WAITING_TIME = "waitingTime";

    /**
     * This key shares its name with GatewayAuthorizeResult.ticket; timestamp, status, message and
     * auth likewise match that class's fields.
     */
    final public static String PARAM_TICKET = "ticket";

    final public static String PARAM_POSITION = "position";

    final public static String PARAM_INST_ID = "instId";

    final public static String PARAM_USER_AUTH = "userAuth";

    final public static String PARAM_SILENT = "silent";

    final public static String PARAM_TIMESTAMP = "timestamp";

    final public static String PARAM_STATUS = "status";

    final public static String PARAM_MESSAGE = "message";

    final public static String PARAM_AUTH = "auth";
}
