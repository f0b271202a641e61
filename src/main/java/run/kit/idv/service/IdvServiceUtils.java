/*
 * Static predicates that check raw verification input against IdvServiceConstants. Each returns
 * false instead of throwing, and false for null. Text fields are checked only by length, with
 * inclusive bounds; the ID number also gets a character check, and image types are matched
 * exactly.
 */
package run.kit.idv.service;

import static run.kit.idv.service.IdvServiceConstants.*;

public class IdvServiceUtils {

    public static boolean validPlayer(String player) {
        if (player == null) {
            return false;
        }
        int len = player.length();
        return (len >= PLAYER_MIN_LENGTH && len <= PLAYER_MAX_LENGTH);
    }

    public static boolean validRealName(String realName) {
        if (realName == null) {
            return false;
        }
        int len = realName.length();
        return (len >= RN_MIN_LENGTH && len <= RN_MAX_LENGTH);
    }

    public static boolean validIdNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        int len = idNumber.length();
        // Only lengths 15 and 18 pass: for example "123456789012345" and "12345678901234X" are
        // accepted, while a 16-character string is rejected without its characters being
        // inspected.
        if (len == IDN_MIN_LENGTH || len == IDN_MAX_LENGTH) {
            int last = len - 1;
            // All characters before the last must be ASCII digits; the last may also be x or X.
            for (int i = 0; i < last; ++i) {
                char c = idNumber.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
            char c = idNumber.charAt(last);
            if ('x' == c || 'X' == c) {
                return true;
            }
            return (c >= '0' && c <= '9');
        }
        return false;
    }

    public static boolean validContact(String contact) {
        if (contact == null) {
            return false;
        }
        int len = contact.length();
        return (len >= CONTACT_MIN_LENGTH && len <= CONTACT_MAX_LENGTH);
    }

    public static boolean validRemark(String remark) {
        if (remark == null) {
            return false;
        }
        int len = remark.length();
        return (len >= REMARK_MIN_LENGTH && len <= REMARK_MAX_LENGTH);
    }

    public static boolean validImageType(String fileType) {
        if (fileType == null) {
            return false;
        }
        // Matching is exact and case-sensitive, so "JPG" or "jpeg" return false.
        switch (fileType) {
            case IMAGE_JPG:
            case IMAGE_PNG:
                return true;
            default:
                return false;
        }
    }

}
