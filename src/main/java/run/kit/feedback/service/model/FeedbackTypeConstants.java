/*
 * Integer codes and matching strings for feedback categories, with 0 and "unknown" reserved for an
 * unrecognized category.
 */
package run.kit.feedback.service.model;

public interface FeedbackTypeConstants {

    public static final int INT_UNKNOWN=0;
    public static final int INT_CRASH=1;
    public static final int INT_SLOWLY=2;
    public static final int INT_PURCHASE=3;
    public static final int INT_OTHER=4;

    public static final String STR_UNKNOWN="unknown";
    public static final String STR_CRASH="crash";
    public static final String STR_SLOWLY="slowly";
    public static final String STR_PURCHASE="purchase";
    public static final String STR_OTHER="other";



}
