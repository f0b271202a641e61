/*
 * Gender values, each with an integer and a string code from GenderConstants. toEnum(int) parses
 * the integer code, and intValue and stringValue return both codes. There is no toEnum(String), so
 * string codes can be produced here but not parsed.
 */
package run.kit.user.service.model;

public enum Gender {

    UNKNOWN(GenderConstants.INT_UNKNOWN, GenderConstants.STR_UNKNOWN),

    MALE(GenderConstants.INT_MALE, GenderConstants.STR_MALE),

    FEMALE(GenderConstants.INT_FEMALE, GenderConstants.STR_FEMALE)
    ;


    private int num;
    private String str;

    Gender(int num, String str) {
        this.num = num;
        this.str = str;
    }


    /**
     * 1 gives MALE and 2 gives FEMALE. 0 and any other number, such as 3, give UNKNOWN.
     */
    public static Gender toEnum(int param) {
        switch (param) {
            case GenderConstants.INT_MALE:
                return MALE;

            case GenderConstants.INT_FEMALE:
                return FEMALE;

            case GenderConstants.INT_UNKNOWN:
            default:
                return UNKNOWN;
        }
    }

    public static boolean isNullOrUnknown(Gender param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(Gender param) {
        return (param != null) && (UNKNOWN != param);
    }


    public int intValue() {
        return this.num;
    }

    public String stringValue() {
        return this.str;
    }

}
