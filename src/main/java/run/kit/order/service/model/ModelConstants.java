/*
 * Names the keys for order model fields; each value equals the name of a field in OrderInfo,
 * CreateResult or CompleteResult, and the entries shared with OrderServiceConstants hold the same
 * strings, such as productType.
 */
package run.kit.order.service.model;

/**
 * The constants for order model.
 */
public interface ModelConstants {

    String PARAM_ID = "id";

    String PARAM_STATUS = "status";

    String PARAM_PACKAGE_ID = "packageId";

    String PARAM_PRODUCT_TYPE = "productType";

    String PARAM_PRODUCT_ID = "productId";

    String PARAM_REGION = "region";

    String PARAM_LANG = "lang";

    String PARAM_OPEN_ID = "openId";

    String PARAM_SERVER_ID = "serverId";

    String PARAM_ROLE_ID = "roleId";

    String PARAM_EXTRA1 = "extra1";

    String PARAM_EXTRA2 = "extra2";

    String PARAM_CALLBACK = "callback";

    String PARAM_AUTH_ID = "authId";

    String PARAM_TIMESTAMP = "timestamp";

    String PARAM_MESSAGE = "message";

    String PARAM_ORDER = "order";

    String PARAM_ORDER_ID = "orderId";

}
