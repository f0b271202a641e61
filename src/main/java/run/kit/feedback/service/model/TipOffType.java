/*
 * Maps tip-off reasons between enum constants, integer codes and strings, using
 * TipOffTypeConstants. Each static converter sends null or unrecognized input to UNKNOWN or its
 * code and text, so a conversion in either direction never fails. The cheat-on constant's string
 * is camel-cased, so string lookups must use that exact spelling.
 */
package run.kit.feedback.service.model;

import run.kit.data.EnumData;

public enum TipOffType implements EnumData{

    /**
     * UNKNOWN holds code 0 and is the fallback value of every converter below.
     */
    UNKNOWN(TipOffTypeConstants.INT_UNKNOWN,TipOffTypeConstants.STR_UNKNOWN),

    SENSITIVE(TipOffTypeConstants.INT_SENSITIVE,TipOffTypeConstants.STR_SENSITIVE),
    CHEAT_ON(TipOffTypeConstants.INT_CHEAT_ON,TipOffTypeConstants.STR_CHEAT_ON),
    CHEAT(TipOffTypeConstants.INT_CHEAT,TipOffTypeConstants.STR_CHEAT),
    IMPROPER(TipOffTypeConstants.INT_IMPROPER,TipOffTypeConstants.STR_IMPROPER),
    SWINDLE(TipOffTypeConstants.INT_SWINDLE,TipOffTypeConstants.STR_SWINDLE),
    OTHER(TipOffTypeConstants.INT_OTHER,TipOffTypeConstants.STR_OTHER),

    ;

    /**
     * Each listed code maps to its constant; 0 and unlisted codes such as 7 give UNKNOWN.
     */
    public static TipOffType toEnum(int num) {
        switch (num) {

            case TipOffTypeConstants.INT_SENSITIVE: return SENSITIVE;
            case TipOffTypeConstants.INT_CHEAT_ON: return CHEAT_ON;
            case TipOffTypeConstants.INT_CHEAT: return CHEAT;
            case TipOffTypeConstants.INT_IMPROPER: return IMPROPER;
            case TipOffTypeConstants.INT_SWINDLE: return SWINDLE;
            case TipOffTypeConstants.INT_OTHER: return OTHER;

            }
        return UNKNOWN;
        }

    /**
     * The comparison is case-sensitive: "cheatOn" gives CHEAT_ON, but "cheaton" gives UNKNOWN.
     */
    public static TipOffType toEnum(String str) {
        if (str==null) return UNKNOWN;
        switch (str) {

            case TipOffTypeConstants.STR_SENSITIVE: return SENSITIVE;
            case TipOffTypeConstants.STR_CHEAT_ON: return CHEAT_ON;
            case TipOffTypeConstants.STR_CHEAT: return CHEAT;
            case TipOffTypeConstants.STR_IMPROPER: return IMPROPER;
            case TipOffTypeConstants.STR_SWINDLE: return SWINDLE;
            case TipOffTypeConstants.STR_OTHER: return OTHER;

            }
        return UNKNOWN;
        }

    /**
     * Converts text straight to a code: intValue("swindle") gives 5, while null or an unmatched
     * string gives 0.
     */
    public static int intValue(String str) {
        if (str==null) return TipOffTypeConstants.INT_UNKNOWN;
        switch (str) {

            case TipOffTypeConstants.STR_SENSITIVE: return TipOffTypeConstants.INT_SENSITIVE;
            case TipOffTypeConstants.STR_CHEAT_ON: return TipOffTypeConstants.INT_CHEAT_ON;
            case TipOffTypeConstants.STR_CHEAT: return TipOffTypeConstants.INT_CHEAT;
            case TipOffTypeConstants.STR_IMPROPER: return TipOffTypeConstants.INT_IMPROPER;
            case TipOffTypeConstants.STR_SWINDLE: return TipOffTypeConstants.INT_SWINDLE;
            case TipOffTypeConstants.STR_OTHER: return TipOffTypeConstants.INT_OTHER;

            }
        return TipOffTypeConstants.INT_UNKNOWN;
        }

    /**
     * The reverse of the above: stringValue(4) gives "improper", and an unlisted code gives
     * "unknown".
     */
    public static String stringValue(int num) {
        switch (num) {

            case TipOffTypeConstants.INT_SENSITIVE: return TipOffTypeConstants.STR_SENSITIVE;
            case TipOffTypeConstants.INT_CHEAT_ON: return TipOffTypeConstants.STR_CHEAT_ON;
            case TipOffTypeConstants.INT_CHEAT: return TipOffTypeConstants.STR_CHEAT;
            case TipOffTypeConstants.INT_IMPROPER: return TipOffTypeConstants.STR_IMPROPER;
            case TipOffTypeConstants.INT_SWINDLE: return TipOffTypeConstants.STR_SWINDLE;
            case TipOffTypeConstants.INT_OTHER: return TipOffTypeConstants.STR_OTHER;

            }
        return TipOffTypeConstants.STR_UNKNOWN;
        }

    /**
     * Treats a null reference the same as UNKNOWN.
     */
    public static boolean isNullOrUnknown(TipOffType e) {
        return e==null || UNKNOWN==e;
        }

    public static boolean isNotUnknown(TipOffType e) {
        return e!=null && UNKNOWN!=e;
        }

    private int num;
    private String text;

    private TipOffType(int num, String text) {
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
     * Returns the stored text rather than the constant name, so CHEAT_ON prints as "cheatOn".
     */
    @Override
    public String toString() {
        return text;
        }

    public boolean isUnknown() {
        return this==UNKNOWN;
        }

}
