package run.kit.utils;

import java.util.regex.Pattern;

/**
 * 正则表达式工具类 <br/>
 **/
public class RegexUtils
{
    /**
     * Each run of separators also absorbs the whitespace around it, so "a ,, b" splits into "a"
     * and "b". Pattern.split drops trailing empty strings but keeps a leading one, so ",a," gives
     * "" and "a".
     */
    private static final Pattern comma = Pattern.compile( "\\s*[,]+\\s*" );
    private static final Pattern semicolon = Pattern.compile( "\\s*[;]+\\s*" );
    private static final Pattern ampersand = Pattern.compile( "\\s*[&]+\\s*" );


    /**
     * 按 <code>","</code> (半角逗号)分割字符串
     *
     * @param str 要分割的字符串
     * @return 分割后的数组
     */
    public static String[] splitByComma( CharSequence str )
    {
        return comma.split( str );
    }

    /**
     * 按 <code>";"</code> (半角分号)分割字符串
     *
     * @param str 要分割的字符串
     * @return 分割后的数组
     */
    public static String[] splitBySemicolon( CharSequence str )
    {
        return semicolon.split( str );
    }

    /**
     * 按 <code>"&amp;"</code> (半角)分割字符串
     *
     * @param str 要分割的字符串
     * @return 分割后的数组
     */
    public static String[] splitByAmpersand( CharSequence str )
    {
        return ampersand.split( str );
    }
}
