/*
 * Gives each upload outcome both an int code and a string code, and converts either form back to a
 * value; anything not matched becomes UNKNOWN, so callers test isNullOrUnknown rather than catch
 * an error. The int form is what UploadResultJSONCodec writes.
 */
package run.kit.storage.service.model;

public enum UploadStatus
{

    SERVER_ERROR(UploadStatusConstants.INT_SERVER_ERROR, UploadStatusConstants.STR_SERVER_ERROR),

    DENIED(UploadStatusConstants.INT_DENIED, UploadStatusConstants.STR_DENIED),

    TIMEOUT(UploadStatusConstants.INT_TIMEOUT, UploadStatusConstants.STR_TIMEOUT),

    NOT_EXISTS(UploadStatusConstants.INT_NOT_EXISTS, UploadStatusConstants.STR_NOT_EXISTS),

    UNKNOWN(UploadStatusConstants.INT_UNKNOWN, UploadStatusConstants.STR_UNKNOWN),

    OK(UploadStatusConstants.INT_OK, UploadStatusConstants.STR_OK),

    ;


    private int num;

    private String str;


    private UploadStatus(int num, String str)
    {
        this.num = num;
        this.str = str;
    }


    /**
     * No case lists the UNKNOWN code; 0 reaches the default and still maps to UNKNOWN. Example: -2
     * gives TIMEOUT, 1 gives OK, 7 gives UNKNOWN.
     */
    public static UploadStatus toEnum(int num)
    {
        switch (num) {
            case UploadStatusConstants.INT_OK:
                return OK;
            case UploadStatusConstants.INT_NOT_EXISTS:
                return NOT_EXISTS;
            case UploadStatusConstants.INT_TIMEOUT:
                return TIMEOUT;
            case UploadStatusConstants.INT_DENIED:
                return DENIED;
            case UploadStatusConstants.INT_SERVER_ERROR:
                return SERVER_ERROR;
            default:
                return UNKNOWN;
        }// switch
    }


    /**
     * Exact, case-sensitive match: "ok" gives OK, while "OK" or null gives UNKNOWN.
     */
    public static UploadStatus toEnum(String str)
    {
        if (str == null) {
            return UNKNOWN;
        }

        switch (str) {
            case UploadStatusConstants.STR_OK:
                return OK;
            case UploadStatusConstants.STR_NOT_EXISTS:
                return NOT_EXISTS;
            case UploadStatusConstants.STR_TIMEOUT:
                return TIMEOUT;
            case UploadStatusConstants.STR_DENIED:
                return DENIED;
            case UploadStatusConstants.STR_SERVER_ERROR:
                return SERVER_ERROR;
            default:
                return UNKNOWN;
        }// switch
    }


    /**
     * Treats null like UNKNOWN so the encoder can skip both with one test; isNotUnknown is its
     * exact negation.
     */
    public static boolean isNullOrUnknown(UploadStatus status)
    {
        return (status == null) || (UNKNOWN == status);
    }


    public static boolean isNotUnknown(UploadStatus status)
    {
        return (status != null) && (UNKNOWN != status);
    }


    /**
     * Returns the code from UploadStatusConstants, for example -3 for DENIED.
     */
    public int intValue()
    {
        return this.num;
    }


    public String stringValue()
    {
        return this.str;
    }


}// UploadStatus
