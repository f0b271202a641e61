/*
 * Names the parameters of the order service methods; OrderServiceReflect lists them in call order,
 * and each value equals the matching parameter name in OrderService.
 */
package run.kit.order.service;

public interface OrderServiceConstants {


    String PARAM_PRODUCT_TYPE = "productType";

    String PARAM_AUTH_ID = "authId";

    String PARAM_PRODUCT_ID = "productId";

    String PARAM_REGION = "region";

    String PARAM_LANG = "lang";

    String PARAM_SERVER_ID = "serverId";

    String PARAM_ROLE_ID = "roleId";

    String PARAM_EXTRA1 = "extra1";

    String PARAM_EXTRA2 = "extra2";

    String PARAM_TIMESTAMP = "timestamp";

    String PARAM_SIGN = "sign";

    String PARAM_ORDER_ID = "orderId";

}
