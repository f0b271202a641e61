/*
 * Maps the lowercase strings id, name, mobile and email to constants and back again through toEnum
 * and toString. The string "unknown" for UNKNOWN also round-trips, because it falls to the default
 * branch.
 */
package run.kit.user.service.model;

public enum FindMode {
    UNKNOWN(FindModeConstants.STR_UNKNOWN),

    ID("id"),

    NAME("name"),

    MOBILE("mobile"),

    EMAIL("email")
    ;


    private String mode;

    FindMode(String mode) {
        this.mode = mode;
    }


    /**
     * Exact, case-sensitive match: null returns early, and any unlisted text, such as "ID", gives
     * UNKNOWN.
     */
    public static FindMode toEnum(String findMode) {
        if (findMode == null) {
            return UNKNOWN;
        }
        switch (findMode) {
            case "id":
                return ID;

            case "name":
                return NAME;

            case "mobile":
                return MOBILE;

            case "email":
                return EMAIL;

            default:
                return UNKNOWN;
        }
    }


    public static boolean isNullOrUnknown(FindMode param) {
        return (param == null) || (UNKNOWN == param);
    }

    public static boolean isNotUnknown(FindMode param) {
        return (param != null) && (UNKNOWN != param);
    }


    @Override
    public String toString() {
        return this.mode;
    }

}
