/*
 * Defines paired int and string codes for CreateStatus; its toEnum methods map any unlisted number
 * or string, and a null string, to UNKNOWN.
 */
package run.kit.order.service.model;

/**
 * The order creating operation status constants.
 */
public interface CreateStatusConstants {
    
    int INT_SERVER_ERROR      = -2;
    String STR_SERVER_ERROR = "serverError";
    int INT_DENIED       = -1;
    String STR_DENIED    = "denied";
    int INT_UNKNOWN      = 0;
    String STR_UNKNOWN   = "unknown";
    int INT_OK           = 1;
    String STR_OK        = "ok";
    int INT_FRESH        = 2;
    String STR_FRESH     = "fresh";

}
