/*
 * Codes for tip-off outcomes: the failure results have negative values, success is positive, and 0
 * means the outcome is unknown.
 */
package run.kit.feedback.service.model;

public interface TipOffStatusConstants {

    public static final int INT_SERVER_ERROR=-2;
    public static final int INT_DENIED=-1;
    public static final int INT_UNKNOWN=0;
    public static final int INT_OK=1;

    public static final String STR_SERVER_ERROR="serverError";
    public static final String STR_DENIED="denied";
    public static final String STR_UNKNOWN="unknown";
    public static final String STR_OK="ok";



}
