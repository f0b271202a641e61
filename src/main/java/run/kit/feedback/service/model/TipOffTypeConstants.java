/*
 * Integer codes 0 to 6 and their string forms for tip-off reasons. Code 0 with "unknown" marks an
 * unrecognized reason. The strings are the exact spellings that TipOffType's string converters
 * match.
 */
package run.kit.feedback.service.model;

public interface TipOffTypeConstants {

    public static final int INT_UNKNOWN=0;
    public static final int INT_SENSITIVE=1;
    public static final int INT_CHEAT_ON=2;
    public static final int INT_CHEAT=3;
    public static final int INT_IMPROPER=4;
    public static final int INT_SWINDLE=5;
    public static final int INT_OTHER=6;

    public static final String STR_UNKNOWN="unknown";
    public static final String STR_SENSITIVE="sensitive";
    public static final String STR_CHEAT_ON="cheatOn";
    public static final String STR_CHEAT="cheat";
    public static final String STR_IMPROPER="improper";
    public static final String STR_SWINDLE="swindle";
    public static final String STR_OTHER="other";



}
