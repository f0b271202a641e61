/*
 * Integer and string codes for bind statuses, used by BindStatus's switches. Each INT_ pairs with
 * the STR_ of the same suffix. Codes within each kind must stay distinct, since duplicate case
 * labels do not compile.
 */
package run.kit.user.service.model;

public interface BindStatusConstants {

    String STR_UNKNOWN = "unknown";
    String STR_OK = "ok";
    String STR_EXISTS = "exists";
    String STR_DENIED = "denied";
    String STR_EXPIRED = "expired";
    String STR_BOUND = "bound";
    String STR_SERVER_ERROR = "serverError";


    int INT_UNKNOWN = 0;

    int INT_OK = 1;

    int INT_EXISTS = -1;

    int INT_DENIED = -2;

    int INT_EXPIRED = -3;

    int INT_BOUND = -4;

    int INT_SERVER_ERROR = -10;

}
