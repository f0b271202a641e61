/*
 * Int and string codes for GatewayType. They serve as switch labels, so each must stay a distinct
 * compile-time constant.
 */
package run.kit.gateway.service.model;

public interface GatewayTypeConstants {

    final public static int INT_UNKNOWN = 0;

    final public static int INT_WEB = 1;

    final public static int INT_KIT = 2;

    final public static String STR_UNKNOWN = "unknown";

    final public static String STR_WEB = "web";

    final public static String STR_KIT = "kit";
}
