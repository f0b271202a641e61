/*
 * Holds the JSON key names under which the purchase result fields are encoded and decoded.
 */
package run.kit.purchase.service.model;

public interface ModelConstants {

    String PARAM_AUTH_ID = "authId";

    String PARAM_ORDER_ID = "orderId";

    String PARAM_EXTRA1 = "extra1";

    String PARAM_EXTRA2 = "extra2";

    String PARAM_TIMESTAMP = "timestamp";

}
