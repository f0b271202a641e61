/*
 * Number and string codes for each VerifyStatus value; they are compile-time constants, so
 * VerifyStatus can use them as switch case labels.
 */
package run.kit.idv.service.model;

public interface VerifyStatusConstants {

    /**
     * num & str
     */
    int INT_UNKNOWN = 0;

    int INT_UNVERIFIED = 1;
    int INT_VERIFYING = 2;
    int INT_VERIFIED = 3;
    int INT_FAILED = 4;

    String STR_UNKNOWN = "unknown";
    String STR_UNVERIFIED = "unverified";
    String STR_VERIFYING = "verifying";
    String STR_VERIFIED = "verified";
    String STR_FAILED = "failed";

}
