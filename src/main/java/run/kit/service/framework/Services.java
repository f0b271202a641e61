/*
 * Static helpers that find the activated extensions for a location; every overload ends in the
 * extensions' own lookup with values, group and location, passing a null group when none is given
 * and turning a key into the location's comma-separated parameter.
 */
package run.kit.service.framework;

import java.util.List;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.utils.RegexUtils;
import run.kit.utils.StringUtils;

public class Services {

    public static <T> List<T> getActivatedExtensions(Extensions<T> extensions, Location location, String key) throws UniException {
        return getActivatedExtensions(extensions, location, key, null);
    }

    public static <T> List<T> getActivatedExtensions(Extensions<T> extensions, Location location, String key, String group)
            throws UniException {
        String value = location.getParameter(key);
        // The parameter is read before the key is checked; an empty key forwards null values,
        // otherwise the parameter text split on commas.
        return getActivatedExtensions(extensions, location, StringUtils.isNotEmpty(key) ? RegexUtils.splitByComma(value) : null, group);
    }

    public static <T> List<T> getActivatedExtensions(Extensions<T> extensions, Location location, String[] values)
            throws UniException {
        return getActivatedExtensions(extensions, location, values, null);
    }

    public static <T> List<T> getActivatedExtensions(Extensions<T> extensions, Location location, String[] values, String group)
            throws UniException {
        return extensions.getActivatedExtensions(values, group, location);
    }
}
