/*
 * Integer result codes kept as interface constants. OK is zero and every other code is a distinct
 * six-digit value, so callers compare against these names rather than literals.
 */
package run.kit.android.platform;

public interface AndResultCode {
    int OK = 0;
    int PRODUCT_INVALID = 300100;
    int REQUEST_PRODUCTS_FAIL = 300101;
    int NETWORK_ERROR = 100100;
    int DATA_ERROR = 100101;
    int INTERNAL_ERROR = 100102;
    int ARGS_ERROR = 100103;
    int CLIENT_ERROR = 100104;
    int UI_RESP_ERROR = 100105;
    int SERVER_RET_ERROR = 500200;
    int USER_NO_LOGIN = 200100;
    int USER_RE_LOGIN = 200101;
    int AUTH_FAIL = 200102;
    int TOKEN_CANCELLED = 200103;
    int TOKEN_INVALID = 200104;
    int TOKEN_EXPIRED = 200105;
    int GOOGLE_IAB_DISCONNECTED = 300301;
    int GOOGLE_IAB_CANCELLED = 300302;
    int GOOGLE_IAB_ERROR = 300303;
    int MYCARD_CANCELLED = 300401;
    int MYCARD_BILLING_ERROR = 300402;
    int MYCARD_INGAME_ERROR = 300403;
    int MYCARD_MEMBER_ERROR = 300404;
    int ONESTORE_BILLING_ERROR = 300405;
    int ONESTORE_REQUEST_ERROR = 300406;
    int MOL_BILLING_ERROR = 300407;
    /**
     * These six continue the 3001xx run after REQUEST_PRODUCTS_FAIL (300101), though they are
     * declared after the other groups.
     */
    int IAP_IS_DISABLED = 300102;
    int PROCESSING_PAYMENTS = 300103;
    int CREATE_ORDER_FAIL = 300104;
    int COMPLETE_ORDER_FAIL = 300105;
    int BILLING_CANCELLED = 300106;
    int BILLING_ERROR = 300107;
}
