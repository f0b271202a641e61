/*
 * Verification states of an identity record, each carrying the number and lowercase string from
 * VerifyStatusConstants. The four static conversion methods translate between int, String and
 * enum, and each maps null or an unrecognized value to UNKNOWN, INT_UNKNOWN or "unknown" rather
 * than throwing. The instance methods expose the pair through the EnumData and UnknowableData
 * interfaces, and toString gives the same lowercase string.
 */
package run.kit.idv.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

import static run.kit.idv.service.model.VerifyStatusConstants.*;

public enum VerifyStatus implements EnumData, UnknowableData {

    /**
     * 未知
     */
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

    /**
     * 待实名
     */
    UNVERIFIED(INT_UNVERIFIED, STR_UNVERIFIED),

    /**
     * 实名审核中
     */
    VERIFYING(INT_VERIFYING, STR_VERIFYING),

    /**
     * 实名认证通过
     */
    VERIFIED(INT_VERIFIED, STR_VERIFIED),

    /**
     * 实名认证失败
     */
    FAILED(INT_FAILED, STR_FAILED);

    /**
     * Set once by the constructor from VerifyStatusConstants and read by intValue and stringValue.
     */
    private int num;
    private String str;

    VerifyStatus(int num, String str) {
        this.num = num;
        this.str = str;
    }

    /**
     * UNKNOWN has no case of its own and is reached through default, so toEnum(0) and toEnum(9)
     * both give UNKNOWN.
     */
    public static VerifyStatus toEnum(int num) {
        VerifyStatus ret;
        switch (num) {
            case INT_UNVERIFIED:
                ret = VerifyStatus.UNVERIFIED;
                break;
            case INT_VERIFYING:
                ret = VerifyStatus.VERIFYING;
                break;
            case INT_VERIFIED:
                ret = VerifyStatus.VERIFIED;
                break;
            case INT_FAILED:
                ret = VerifyStatus.FAILED;
                break;
            default:
                ret = VerifyStatus.UNKNOWN;
                break;
        }
        return ret;
    }

    /**
     * Matching is exact and case-sensitive: toEnum("verified") gives VERIFIED, but
     * toEnum("Verified") gives UNKNOWN.
     */
    public static VerifyStatus toEnum(String str) {
        VerifyStatus ret;
        if (str == null) {
            ret = VerifyStatus.UNKNOWN;
        } else {
            switch (str) {
                case STR_UNVERIFIED:
                    ret = VerifyStatus.UNVERIFIED;
                    break;
                case STR_VERIFYING:
                    ret = VerifyStatus.VERIFYING;
                    break;
                case STR_VERIFIED:
                    ret = VerifyStatus.VERIFIED;
                    break;
                case STR_FAILED:
                    ret = VerifyStatus.FAILED;
                    break;
                default:
                    ret = VerifyStatus.UNKNOWN;
                    break;
            }
        }
        return ret;
    }

    /**
     * Returns literals equal to the STR_ constants, so stringValue(3) is "verified" and any number
     * outside 1 to 4 is "unknown".
     */
    public static String stringValue(int number) {
        String ret;
        switch (number) {
            case INT_UNVERIFIED:
                ret = "unverified";
                break;
            case INT_VERIFYING:
                ret = "verifying";
                break;
            case INT_VERIFIED:
                ret = "verified";
                break;
            case INT_FAILED:
                ret = "failed";
                break;
            default:
                ret = "unknown";
                break;
        }
        return ret;
    }

    /**
     * Inverse of stringValue(int) for known names: intValue("failed") is 4, and null or unmatched
     * text gives 0.
     */
    public static int intValue(String name) {
        int ret;
        if (name == null) {
            ret = INT_UNKNOWN;
        } else {
            switch (name) {
                case STR_UNVERIFIED:
                    ret = INT_UNVERIFIED;
                    break;
                case STR_VERIFYING:
                    ret = INT_VERIFYING;
                    break;
                case STR_VERIFIED:
                    ret = INT_VERIFIED;
                    break;
                case STR_FAILED:
                    ret = INT_FAILED;
                    break;
                default:
                    ret = INT_UNKNOWN;
                    break;
            }
        }
        return ret;
    }

    /**
     * These two are exact complements, treating null the same as UNKNOWN.
     */
    public static boolean isNullOrUnknown(VerifyStatus status) {
        return status == null || VerifyStatus.UNKNOWN == status;
    }

    public static boolean isNotUnknown(VerifyStatus status) {
        return status != null && VerifyStatus.UNKNOWN != status;
    }

    /**
     * Returns the lowercase string, so printing or concatenating a status yields, for example,
     * "verifying" rather than the constant name.
     */
    @Override
    public String toString() {
        return str;
    }

    @Override
    public int intValue() {
        return num;
    }

    @Override
    public String stringValue() {
        return str;
    }

    @Override
    public boolean isUnknown() {
        return this == VerifyStatus.UNKNOWN;
    }

}
