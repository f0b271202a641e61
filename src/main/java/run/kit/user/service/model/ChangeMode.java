/*
 * Lists change modes, each holding its lowercase string. toEnum parses that string and toString
 * returns it, so every constant round-trips, UNKNOWN included through the default branch.
 */
package run.kit.user.service.model;

public enum ChangeMode {
    UNKNOWN(ChangeModeConstants.STR_UNKNOWN),

    FACE("face"),

    NICKNAME("nickname"),

    PASSWORD("password"),

    BASE("base")
    ;


    private String mode;

    ChangeMode(String mode) {
        this.mode = mode;
    }


    /**
     * Null returns early, and any other unmatched text, such as "Face" or "avatar", gives UNKNOWN
     * instead of throwing.
     */
    public static ChangeMode toEnum(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        switch (value) {
            case "face":
                return FACE;

            case "nickname":
                return NICKNAME;

            case "password":
                return PASSWORD;

            case "base":
                return BASE;

            default:
                return UNKNOWN;
        }
    }


    /**
     * Complements isNotUnknown: for every input, including null, exactly one of the two holds.
     */
    public static boolean isNullOrUnknown(ChangeMode param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(ChangeMode param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public String toString() {
        return this.mode;
    }

}
