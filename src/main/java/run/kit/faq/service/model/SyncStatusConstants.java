/*
 * Holds the paired integer and string codes for each sync status, which SyncStatus uses both to
 * build its constants and as switch labels, so these must stay compile-time constants and each
 * code must be unique within its kind.
 */
package run.kit.faq.service.model;

public interface SyncStatusConstants
{
    public static final int INT_SERVER_ERROR    = -2;
    public static final int INT_DENIED          = -1;
    public static final int INT_UNKNOWN         = 0;
    public static final int INT_OK              = 1;
    public static final int INT_FRESH           = 2;

    public static final String STR_SERVER_ERROR         = "serverError";       // server error
    public static final String STR_DENIED               = "denied";            // permission denied
    public static final String STR_UNKNOWN              = "unknown";           // unknown [DEFAULT]
    public static final String STR_OK                   = "ok";                // success :)
    public static final String STR_FRESH                = "fresh";             // everything is fresh :)
}
