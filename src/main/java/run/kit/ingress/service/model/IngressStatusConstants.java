/*
 * Defines the integer codes and string labels that IngressStatus pairs with its constants and
 * switches on.
 */
package run.kit.ingress.service.model;

public interface IngressStatusConstants
{
    // IngressStatus values
    public static final int INT_OK                                           = +1;
    /**
     * OK is the only positive code and UNKNOWN is zero. Every failure is negative, from -1 for
     * NOT_EXISTS down to -5 for WAITING.
     */
    public static final int INT_UNKNOWN                                      = 0;
    public static final int INT_NOT_EXISTS                                   = -1;
    public static final int INT_DENIED                                       = -2;
    public static final int INT_EXPIRED                                      = -3;
    public static final int INT_OVERLOADED                                   = -4;
    public static final int INT_WAITING                                      = -5;

    /**
     * Labels are lowercase camel case. Like the codes, they must stay distinct, because
     * IngressStatus uses both as case labels and duplicate labels would not compile.
     */
    public static final String STR_OK                                        = "ok";
    public static final String STR_UNKNOWN                                   = "unknown";
    public static final String STR_NOT_EXISTS                                = "notExists";
    public static final String STR_DENIED                                    = "denied";
    public static final String STR_EXPIRED                                   = "expired";
    public static final String STR_OVERLOADED                                = "overloaded";
    public static final String STR_WAITING                                   = "waiting";
}
