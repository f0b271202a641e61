/*
 * Helpers that read configuration strings as flags.
 */
package run.kit.service.framework;

import run.kit.utils.StringUtils;

public class ConfigUtils {
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isEmpty(String value) {
        // Null, "", and a case-insensitive "false", "0", "null" or "N/A" all count as empty, so
        // isNotEmpty("False") is false.
        return StringUtils.isNullOrEmpty(value)
                || "false".equalsIgnoreCase(value)
                || "0".equalsIgnoreCase(value)
                || "null".equalsIgnoreCase(value)
                || "N/A".equalsIgnoreCase(value);
    }
    public static boolean isDefault(String value) {
        return "true".equalsIgnoreCase(value) || "default".equalsIgnoreCase(value);
    }
}
