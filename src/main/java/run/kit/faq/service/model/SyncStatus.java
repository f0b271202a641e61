/*
 * Enumerates the outcomes of an FAQ sync, each carrying an int and a string code taken from
 * SyncStatusConstants, and converts either code back to a constant. Both toEnum lookups fall back
 * to UNKNOWN for anything they don't recognise, so UNKNOWN is both the default and the catch-all.
 * The static null/UNKNOWN checks let callers treat a missing status and an unknown one alike, as
 * the JSON codecs do when deciding whether to write a status.
 */
package run.kit.faq.service.model;

import static run.kit.faq.service.model.SyncStatusConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum SyncStatus
implements EnumData, UnknowableData
{
    SERVER_ERROR(           INT_SERVER_ERROR,           STR_SERVER_ERROR),                      // server error
    DENIED(                 INT_DENIED,                 STR_DENIED),                            // permission denied
    UNKNOWN(                INT_UNKNOWN,                STR_UNKNOWN),                           // unknown [DEFAULT]
    OK(                     INT_OK,                     STR_OK),                                // success :)
    FRESH(                  INT_FRESH,                  STR_FRESH),                             // everything is updated.
    ;
    // -----------------------------------------------------------------------------------------------------------------

    private int num;
    private String str;

    private SyncStatus(int num, String str)
    {
        this.num = num;
        this.str = str;
    }

    // -----------------------------------------------------------------------------------------------------------------

    public int intValue()
    {
        return this.num;
    }

    public String stringValue()
    {
        return this.str;
    }

    // -----------------------------------------------------------------------------------------------------------------

    public boolean isUnknown()
    {
        return (UNKNOWN == this);
    }

    public static SyncStatus toEnum(int num)
    {
        // Maps the wire integer back to a constant; any value outside -2..2, such as 7, lands in
        // default and yields UNKNOWN, as does 0.
        switch(num) {
        case INT_SERVER_ERROR:      { return SERVER_ERROR; }
        case INT_DENIED:            { return DENIED; }
        case INT_OK:                { return OK; }
        case INT_FRESH:             { return FRESH; }
        default:
            {
                // including: INT_UNKNOWN
                return UNKNOWN;
            }
        }
    }

    public static SyncStatus toEnum(String str)
    {
        // A switch on a null String throws NullPointerException, so null is handled before it and
        // also yields UNKNOWN.
        if (null == str) {
            return UNKNOWN;
        }
        // Matching is exact and case-sensitive: "ok" gives OK but "OK" falls through to UNKNOWN.
        switch(str) {
        case STR_SERVER_ERROR:      { return SERVER_ERROR; }
        case STR_DENIED:            { return DENIED; }
        case STR_OK:                { return OK; }
        case STR_FRESH:             { return FRESH; }
        default:
            {
                // including: STR_UNKNOWN
                return UNKNOWN;
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------

    public static boolean isNullOrUnknown(SyncStatus status)
    {
        return ((null == status) || (UNKNOWN == status));
    }

    public static boolean isNotUnknown(SyncStatus status)
    {
        return ((null != status) && (UNKNOWN != status));
    }

}
