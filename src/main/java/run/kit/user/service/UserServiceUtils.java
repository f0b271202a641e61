/*
 * Static validity checks for user-related strings. Names and passwords are delegated to shared
 * helpers, while role ids, role names and phrases are checked here by null, length and pattern.
 */
package run.kit.user.service;

import run.kit.security.SecurityUtils;
import run.kit.utils.StringUtils;

public class UserServiceUtils {

    // ------------------------------------------------------------------------
    // 用户名
    // ------------------------------------------------------------------------
    public static boolean validUserName(String s) {
        // The bounds 6 and 16 are passed to StringUtils.validName, which decides what they limit.
        return StringUtils.validName(s, 6, 16);
    }

    // ------------------------------------------------------------------------
    // 密码
    // ------------------------------------------------------------------------
    public static boolean validPassword(String s) {
        return SecurityUtils.validMD5(s);
    }

    // ------------------------------------------------------------------------
    // 角色ID
    // ------------------------------------------------------------------------
    public static boolean validRoleId(String s) {
        if (s == null) return false;
        int len = s.length();
        // Null, empty or over 64 characters fail: a 64-character id passes, a 65-character one
        // does not.
        return len != 0 && len <= 64;
    }

    // ------------------------------------------------------------------------
    // 角色名
    // ------------------------------------------------------------------------
    public static boolean validRoleName(String s) {
        if (s == null) return false;
        int len = s.length();
        // Uses the same 1 to 64 length rule as validRoleId.
        return len != 0 && len <= 64;
    }

    // ------------------------------------------------------------------------
    // 手机验证子
    // ------------------------------------------------------------------------
    public static boolean validMobilePhrase(String s) {
        // Requires exactly 32 hexadecimal characters in either case; a 32-character string
        // containing g, or a 31-character hex string, fails.
        return s != null && !s.isEmpty() && 32 == s.length() && s.matches("^([0-9a-fA-F]+)$");
    }

    /**
     * Mail phrases follow the same 32-hex-digit rule as mobile phrases.
     */
    public static boolean validMailPhrase(String s) {
        return s != null && !s.isEmpty() && 32 == s.length() && s.matches("^([0-9a-fA-F]+)$");
    }
}
