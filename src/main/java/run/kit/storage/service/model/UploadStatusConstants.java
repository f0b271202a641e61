/*
 * Defines the int and string code for each UploadStatus: failures take negative numbers from -4 to
 * -1, UNKNOWN is 0 and OK is 1. Values must stay distinct constants, since both toEnum switches
 * use them as case labels.
 */
package run.kit.storage.service.model;

public interface UploadStatusConstants
{

    public static final int INT_SERVER_ERROR = -4;

    public static final String STR_SERVER_ERROR = "serverError";


    public static final int INT_DENIED = -3;

    public static final String STR_DENIED = "denied";


    public static final int INT_TIMEOUT = -2;

    public static final String STR_TIMEOUT = "timeout";


    public static final int INT_NOT_EXISTS = -1;

    public static final String STR_NOT_EXISTS = "notExists";


    public static final int INT_UNKNOWN = 0;

    public static final String STR_UNKNOWN = "unknown";


    public static final int INT_OK = 1;

    public static final String STR_OK = "ok";


}// UploadStatusConstants
