/*
 * Codes for LoginStatus, one INT_ and one STR_ per status, paired by suffix. Failure codes run
 * from -1 to -7 without gaps, UNKNOWN is 0 and OK is 1. String codes are camelCase and must stay
 * distinct, since LoginStatus switches on them.
 */
package run.kit.user.service.model;

public interface LoginStatusConstants {

    String STR_SKIPPED = "skipped";
    String STR_NOT_SUPPORTED = "notSupported";
    String STR_NOT_INSTALLED = "notInstalled";
    String STR_CANCELED = "canceled";
    String STR_EXPIRED = "expired";
    String STR_DENIED = "denied";
    String STR_NOT_EXISTS = "notExists";
    String STR_UNKNOWN = "unknown";
    String STR_OK = "ok";


    int INT_SKIPPED = -7;

    int INT_NOT_SUPPORTED = -6;

    int INT_NOT_INSTALLED = -5;

    int INT_CANCELED = -4;

    int INT_EXPIRED = -3;

    int INT_DENIED = -2;

    int INT_NOT_EXISTS = -1;

    int INT_UNKNOWN = 0;

    int INT_OK = 1;

}
