/*
 * Defines the status codes. The int codes are what RequestResult JSON carries, so renumbering one
 * changes how stored or sent statuses decode.
 */
package run.kit.product.service.model;

public interface RequestStatusConstants
{
    int         INT_SERVER_ERROR    = -2;
    int         INT_DENIED          = -1;
    int         INT_UNKNOWN         = 0;
    int         INT_OK              = 1;
    int         INT_FRESH           = 2;

    String      STR_SERVER_ERROR    = "serverError";
    String      STR_DENIED          = "denied";
    String      STR_UNKNOWN         = "unknown";
    String      STR_OK              = "ok";
    String      STR_FRESH           = "fresh";
}
