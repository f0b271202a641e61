/*
 * Enumerates the possible results of a tip-off, each carrying an integer code and a string from
 * TipOffStatusConstants, with converters that fall back to UNKNOWN for anything unrecognized.
 */
package run.kit.feedback.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum TipOffStatus implements EnumData, UnknowableData {

    /**
     * The constants are listed in ascending code order: -2, -1, 0, 1.
     */
    SERVER_ERROR(TipOffStatusConstants.INT_SERVER_ERROR,TipOffStatusConstants.STR_SERVER_ERROR),
    DENIED(TipOffStatusConstants.INT_DENIED,TipOffStatusConstants.STR_DENIED),
    UNKNOWN(TipOffStatusConstants.INT_UNKNOWN,TipOffStatusConstants.STR_UNKNOWN),
    OK(TipOffStatusConstants.INT_OK,TipOffStatusConstants.STR_OK),

    ;

    /**
     * Code 0 and any unlisted code both fall through to UNKNOWN; toEnum(-1) gives DENIED.
     */
    public static TipOffStatus toEnum(int num) {
        switch (num) {

            case TipOffStatusConstants.INT_SERVER_ERROR: return SERVER_ERROR;
            case TipOffStatusConstants.INT_DENIED: return DENIED;
            case TipOffStatusConstants.INT_OK: return OK;

            }
        return UNKNOWN;
        }

    /**
     * The text must match exactly, so "serverError" gives SERVER_ERROR while "server_error" gives
     * UNKNOWN.
     */
    public static TipOffStatus toEnum(String str) {
        if (str==null) return UNKNOWN;
        switch (str) {

            case TipOffStatusConstants.STR_SERVER_ERROR: return SERVER_ERROR;
            case TipOffStatusConstants.STR_DENIED: return DENIED;
            case TipOffStatusConstants.STR_OK: return OK;

            }
        return UNKNOWN;
        }

    public static boolean isNullOrUnknown(TipOffStatus e) {
        return e==null || UNKNOWN==e;
        }

    public static boolean isNotUnknown(TipOffStatus e) {
        return e!=null && UNKNOWN!=e;
        }

    private int num;
    private String text;

    private TipOffStatus(int num, String text) {
        this.num=num;
        this.text=text;
        }

    public int intValue() {
        return num;
        }

    public String stringValue() {
        return text;
        }

    /**
     * Compares by identity, which works because enum constants are singletons.
     */
    public boolean isUnknown() {
        return this==UNKNOWN;
        }

}
