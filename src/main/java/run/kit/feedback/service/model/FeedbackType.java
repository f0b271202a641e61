/*
 * Maps feedback categories between enum constants, integer codes and lowercase strings, using the
 * values in FeedbackTypeConstants. The static converters cover every direction and send any
 * unrecognized or null input to UNKNOWN or its code and text, so callers always get a usable value
 * back.
 */
package run.kit.feedback.service.model;

import run.kit.data.EnumData;

public enum FeedbackType implements EnumData{

    UNKNOWN(FeedbackTypeConstants.INT_UNKNOWN,FeedbackTypeConstants.STR_UNKNOWN),

    CRASH(FeedbackTypeConstants.INT_CRASH,FeedbackTypeConstants.STR_CRASH),
    SLOWLY(FeedbackTypeConstants.INT_SLOWLY,FeedbackTypeConstants.STR_SLOWLY),
    PURCHASE(FeedbackTypeConstants.INT_PURCHASE,FeedbackTypeConstants.STR_PURCHASE),
    OTHER(FeedbackTypeConstants.INT_OTHER,FeedbackTypeConstants.STR_OTHER),

    ;

    /**
     * The UNKNOWN code 0 has no case of its own and reaches the default, just as an unlisted code
     * does; toEnum(9) gives UNKNOWN.
     */
    public static FeedbackType toEnum(int num) {
        switch (num) {

            case FeedbackTypeConstants.INT_CRASH: return CRASH;
            case FeedbackTypeConstants.INT_SLOWLY: return SLOWLY;
            case FeedbackTypeConstants.INT_PURCHASE: return PURCHASE;
            case FeedbackTypeConstants.INT_OTHER: return OTHER;

            }
        return UNKNOWN;
        }

    /**
     * Matching is exact and case-sensitive: "crash" gives CRASH, while "Crash" gives UNKNOWN.
     */
    public static FeedbackType toEnum(String str) {
        if (str==null) return UNKNOWN;
        switch (str) {

            case FeedbackTypeConstants.STR_CRASH: return CRASH;
            case FeedbackTypeConstants.STR_SLOWLY: return SLOWLY;
            case FeedbackTypeConstants.STR_PURCHASE: return PURCHASE;
            case FeedbackTypeConstants.STR_OTHER: return OTHER;

            }
        return UNKNOWN;
        }

    /**
     * Converts text straight to a code without building the enum; intValue("purchase") gives 3,
     * and null gives 0.
     */
    public static int intValue(String str) {
        if (str==null) return FeedbackTypeConstants.INT_UNKNOWN;
        switch (str) {

            case FeedbackTypeConstants.STR_CRASH: return FeedbackTypeConstants.INT_CRASH;
            case FeedbackTypeConstants.STR_SLOWLY: return FeedbackTypeConstants.INT_SLOWLY;
            case FeedbackTypeConstants.STR_PURCHASE: return FeedbackTypeConstants.INT_PURCHASE;
            case FeedbackTypeConstants.STR_OTHER: return FeedbackTypeConstants.INT_OTHER;

            }
        return FeedbackTypeConstants.INT_UNKNOWN;
        }

    /**
     * The reverse of the above: stringValue(2) gives "slowly", and an unlisted code gives
     * "unknown".
     */
    public static String stringValue(int num) {
        switch (num) {

            case FeedbackTypeConstants.INT_CRASH: return FeedbackTypeConstants.STR_CRASH;
            case FeedbackTypeConstants.INT_SLOWLY: return FeedbackTypeConstants.STR_SLOWLY;
            case FeedbackTypeConstants.INT_PURCHASE: return FeedbackTypeConstants.STR_PURCHASE;
            case FeedbackTypeConstants.INT_OTHER: return FeedbackTypeConstants.STR_OTHER;

            }
        return FeedbackTypeConstants.STR_UNKNOWN;
        }

    /**
     * Null counts as unknown here, while isNotUnknown needs a non-null value that is not UNKNOWN,
     * so the two are exact opposites.
     */
    public static boolean isNullOrUnknown(FeedbackType e) {
        return e==null || UNKNOWN==e;
        }

    public static boolean isNotUnknown(FeedbackType e) {
        return e!=null && UNKNOWN!=e;
        }

    private int num;
    private String text;

    private FeedbackType(int num, String text) {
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
     * Returns the lowercase text rather than the constant name, so string concatenation shows
     * "crash" and not "CRASH".
     */
    @Override
    public String toString() {
        return text;
        }

    public boolean isUnknown() {
        return this==UNKNOWN;
        }

}
