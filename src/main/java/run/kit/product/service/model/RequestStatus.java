/*
 * Classifies how a product request ended, giving each status an int code and a string code through
 * the EnumData and UnknowableData contracts. The int codes rise from -2 to 2 in declaration order:
 * negatives for failures, 0 for unknown, positives for success. Lookups map null or unrecognised
 * codes to UNKNOWN, so a decoder never gets null from them.
 */
package run.kit.product.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum RequestStatus implements EnumData, UnknowableData
{
    // @Note:
    // Each constant carries an explicit int value,
    // which is used when serialized/deserialized.
    SERVER_ERROR        (RequestStatusConstants.INT_SERVER_ERROR    , RequestStatusConstants.STR_SERVER_ERROR   ),
    DENIED              (RequestStatusConstants.INT_DENIED          , RequestStatusConstants.STR_DENIED         ),
    UNKNOWN             (RequestStatusConstants.INT_UNKNOWN         , RequestStatusConstants.STR_UNKNOWN        ),
    OK                  (RequestStatusConstants.INT_OK              , RequestStatusConstants.STR_OK             ),
    FRESH               (RequestStatusConstants.INT_FRESH           , RequestStatusConstants.STR_FRESH          ),

    ;

    private int num;        // "num" must be set and unique for each instance
    private String str;     // "str" must be set and unique for each instance

    RequestStatus(int num, String str)
    {
        this.num = num;
        this.str = str;
    }

    @Override
    public int intValue()
    {
        return this.num;
    }

    @Override
    public String stringValue()
    {
        return this.str;
    }

    @Override
    public boolean isUnknown()
    {
        return (RequestStatus.UNKNOWN == this);
    }

    /**
     * The RequestResult codec decodes with this int form. For example, a JSON status of -1 yields
     * DENIED and 9 yields UNKNOWN; 0 also lands in the default branch.
     */
    public static RequestStatus toEnum(int num)
    {
        switch (num) {
            case RequestStatusConstants.INT_SERVER_ERROR:
                return SERVER_ERROR;
            case RequestStatusConstants.INT_DENIED:
                return DENIED;
            case RequestStatusConstants.INT_OK:
                return OK;
            case RequestStatusConstants.INT_FRESH:
                return FRESH;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Null is checked first because a String switch on null throws. Matching is exact and
     * case-sensitive.
     */
    public static RequestStatus toEnum(String str)
    {
        if (str == null) {
            return UNKNOWN;
        }
        switch (str) {
        case RequestStatusConstants.STR_SERVER_ERROR:
            return SERVER_ERROR;
        case RequestStatusConstants.STR_DENIED:
            return DENIED;
        case RequestStatusConstants.STR_OK:
            return OK;
        case RequestStatusConstants.STR_FRESH:
            return FRESH;
        default:
            return UNKNOWN;
        }
    }

    public static boolean isNullOrUnknown(RequestStatus status)
    {
        return (status == null) || (RequestStatus.UNKNOWN == status);
    }

    /**
     * The RequestResult encoder calls this, so neither a null nor an UNKNOWN status is written to
     * JSON.
     */
    public static boolean isNotUnknown(RequestStatus status)
    {
        return (status != null) && (RequestStatus.UNKNOWN != status);
    }
}
