/*
 * Defines the int and string codes for GatewayAuthorizeStatus. The enum switches on these values,
 * so each must stay a distinct compile-time constant. OK is positive, UNKNOWN is zero, and each
 * failure or waiting state is negative.
 */
package run.kit.gateway.service.model;

public interface GatewayAuthorizeStatusConstants {

    final public static int INT_OK = 1;

    final public static int INT_UNKNOWN = 0;

    final public static int INT_NOT_EXISTS = -1;

    final public static int INT_DENIED = -2;

    final public static int INT_EXPIRED = -3;

    final public static int INT_OVERLOADED = -4;

    final public static int INT_WAITING = -5;

    final public static String STR_OK = "ok";

    final public static String STR_UNKNOWN = "unknown";

    final public static String STR_NOT_EXISTS = "notExists";

    final public static String STR_DENIED = "denied";

    final public static String STR_EXPIRED = "expired";

    final public static String STR_OVERLOADED = "overloaded";

    final public static String STR_WAITING = "waiting";
}
