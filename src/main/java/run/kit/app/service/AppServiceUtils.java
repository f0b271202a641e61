/*
 * Static validators for app service values. Region, app, instance, scope and permit names are
 * checked by StringUtils.validName with length limits, and secrets, codes and tokens by
 * SecurityUtils.validMD5. Language tags are checked by a regular expression, and server ids by
 * length alone.
 */
package run.kit.app.service;

import run.kit.security.SecurityUtils;
import run.kit.utils.StringUtils;

/**
 * The app service utils.
 */
public class AppServiceUtils
{

    public static boolean validRegionName(String regionName)
    {
        return StringUtils.validName(regionName, 1, 16);
    }


    public static boolean validLangName(String langName)
    {
        // Null or empty fails, then over 16 characters fails. The pattern needs two lowercase
        // letters, then up to two parts, each an underscore, an uppercase letter and at least one
        // more letter. So en and en_US pass, while en_us, EN and en_U fail.
        if (StringUtils.isNullOrEmpty(langName))
            return false;
        else if (langName.length() > 16)
            return false;
        else
            return langName.matches("^([a-z]{2})(|_[A-Z]([a-zA-Z]+))(|_[A-Z]([a-zA-Z]+))$");
    }


    public static boolean validAppName(String appName)
    {
        return StringUtils.validName(appName, 1, 64);
    }


    public static boolean validInstName(String instName)
    {
        return StringUtils.validName(instName, 1, 64);
    }


    public static boolean validScopeName(String scopeName)
    {
        return StringUtils.validName(scopeName, 1, 64);
    }


    public static boolean validPermitName(String permitName)
    {
        return StringUtils.validName(permitName, 1, 64);
    }


    public static boolean validSecret(String secret)
    {
        return SecurityUtils.validMD5(secret);
    }


    public static boolean validCode(String code)
    {
        return SecurityUtils.validMD5(code);
    }


    public static boolean validToken(String token)
    {
        return SecurityUtils.validMD5(token);
    }


    /**
     * Unlike the name checks, any characters are allowed. Only null, empty or more than 64
     * characters fail.
     */
    public static boolean validServerId(String serverId)
    {
        if (serverId == null)
        {
            return false;
        }
        else
        {
            int len = serverId.length();
            return (len != 0) && (len <= 64);
        }
    }
}
