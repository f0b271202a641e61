/*
 * Codes and names for SendStatus; codes run from -4 for frequent up to 1 for ok, with each failure
 * negative and 0 the unknown fallback.
 */
package run.kit.captcha.service.model;

public interface SendStatusConstants {
    int INT_FREQUENT = -4;
    int INT_DENIED = -3;
    int INT_TIMEOUT = -2;
    int INT_NOT_EXISTS = -1;
    int INT_UNKNOWN = 0;
    int INT_OK = 1;

    String STR_FREQUENT = "frequent";
    String STR_DENIED = "denied";
    String STR_TIMEOUT = "timeout";
    String STR_NOT_EXISTS = "notExists";
    String STR_UNKNOWN = "unknown";
    String STR_OK = "ok";
}
