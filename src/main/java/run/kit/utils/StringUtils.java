/*
 * Static helpers for checking, masking, converting and parsing strings: null and blank tests,
 * length-bounded regex validators, masking of emails and mobiles, hex encoding and decoding, and
 * parsers that fall back to a default. The validators share checkLength for their bounds, and the
 * mask methods only change input that first passes the matching validator. validQualifiedName
 * splits on dots and runs validName on each part.
 */
package run.kit.utils;

import run.kit.common.UniException;

/**
 * 字符串工具方法类 <br/>
 *
 **/
// @formatter:off
public class StringUtils
{
    /**
     * Indexed by a nibble value 0 to 15 to give its hex digit; toHexString picks this table or the
     * uppercase one.
     */
    private static char[] haxDigits = "0123456789abcdef".toCharArray( );
    private static char[] haxDigitsUC = "0123456789ABCDEF".toCharArray( );

    // ==================================================================================================== //
    public static boolean isNullOrEmpty( String s )
    {
        return null == s || s.length( ) == 0;
    }

    public static boolean isNotEmpty( String s )
    {
        return null != s && s.length( ) > 0;
    }

    /**
     * Uses Character.isWhitespace per char, so "  \t" is blank while a non-breaking space is not.
     */
    public static boolean isNullOrBlank( CharSequence s )
    {
        if ( null == s )
        {
            return true;
        }

        final int length = s.length( );
        if ( length == 0 )
        {
            return true;
        }

        for ( int i = 0; i < length; i++ )
        {
            char c = s.charAt( i );
            if ( !Character.isWhitespace( c ) )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Exact negation of isNullOrBlank for every input.
     */
    public static boolean isNotBlank( CharSequence s )
    {
        if ( null == s )
        {
            return false;
        }
        final int length = s.length( );
        if ( length == 0 )
        {
            return false;
        }

        for ( int i = 0; i < length; i++ )
        {
            char c = s.charAt( i );
            if ( !Character.isWhitespace( c ) )
            {
                return true;
            }
        }

        return false;
    }

    public static boolean checkLength( String s, int minLength, int maxLength )
    {
        if ( null == s )
        {
            return false;
        }

        // Null or empty strings fail regardless of bounds, since the minimum is at least 1.
        final int curSize = s.length( );
        if ( curSize == 0 )
        {
            return false;
        }

        // Bounds below 1 are raised to 1 and reversed bounds are swapped, so checkLength("abc", 5,
        // 2) tests 2..5 and returns true, while checkLength(s, 1, 0) admits only one-character
        // strings.
        if ( minLength < 1 )
        {
            minLength = 1;
        }

        if ( maxLength < 1 )
        {
            maxLength = 1;
        }

        if ( minLength > maxLength )
        {
            int t = minLength;
            minLength = maxLength;
            maxLength = t;
        }

        if ( minLength <= curSize && curSize <= maxLength )
        {
            return true;
        }

        return false;
    }

    // ---
    /**
     * 验证名称有效的 <br/>
     * 注意: 规则是 <code>/^([a-zA-Z_])([\w_]+)$/</code> <br/>
     * - 名称可以包括字母、数字和下划线；
     * - 名称应该字母或下划线开头；
     * - 不可以中间或结尾包含空格
     *
     * @param name 要验证的名称
     * @return <code>true</code> 验证通过; <code>false</code> 未通过
     */
    public static boolean validName( String name )
    {
        if ( isNullOrEmpty( name ) )
        {
            return false;
        }

        // The pattern needs a leading letter or underscore plus at least one more word character,
        // so "a" fails and "_x1" passes; \w is ASCII-only here.
        return name.matches( "^([a-zA-Z_])([\\w_]+)$" );
    }

    public static boolean validName( String name, int maxLength )
    {
        // Since the pattern needs two characters, a maxLength of 1 or less makes every name fail.
        return checkLength( name, 1, maxLength ) && name.matches( "^([a-zA-Z_])([\\w_]+)$" );
    }

    public static boolean validName( String name, int minLength, int maxLength )
    {
        // The length check runs first, so a null name returns false without reaching matches.
        return checkLength( name, minLength, maxLength ) && name.matches( "^([a-zA-Z_])([\\w_]+)$" );
    }

    /**
     * 完全合格类名的类名称, 也即<em>qualified</em>名称(以 <code>.</code> 分割的名称部分)
     *
     * @param name 名称
     * @return <code>true</code> 是合格名称; <code>false</code> 不是合格名称
     */
    public static boolean validQualifiedName( String name )
    {
        // Each dot-separated part must pass validName, so "java.util" passes while "a.b" and
        // "java..util" fail.
        return !isNullOrEmpty( name ) && validQName( name );
    }

    public static boolean validQualifiedName( String name, int maxLength )
    {
        return checkLength( name, 1, maxLength ) && validQName( name );
    }

    public static boolean validQualifiedName( String name, int minLength, int maxLength )
    {
        return checkLength( name, minLength, maxLength ) && validQName( name );
    }

    /**
     * 验证邮箱有效 <br/>
     * 注意: 正则表达式是非严格的, 不能严格校验以下情况: <br/>
     * <code>a.b.c@d.com.. a.b.c@d..com</code><br/>
     *
     * @param email 要验证的邮箱
     * @return <code>true</code> 邮箱有效; <code>false</code> 邮箱无效
     */
    public static boolean validEmail( String email )
    {
        if ( isNullOrEmpty( email ) )
        {
            return false;
        }

        return email.matches( "^([0-9a-zA-Z_\\-\\.]+)@(([0-9a-zA-Z\\-]+\\.)+[a-zA-Z]{2,4})$" );
    }

    public static boolean validEmail( String email, int maxLength )
    {
        return checkLength( email, 1, maxLength )
                && email.matches( "^([0-9a-zA-Z_\\-\\.]+)@(([0-9a-zA-Z\\-]+\\.)+[a-zA-Z]{2,4})$" );
    }

    /**
     * 验证移动电话有效 <br/>
     * 注意: 正则表达式是非严格的, 不能严格校验以下情况: <code>"+0000000"</code><br/>
     * <p>
     * 规则: 以 <code>+</code> 或数字开头, 其后至少一位数字
     *
     * @param mobile 要验证的电话号码
     * @return <code>true</code> 号码有效; <code>false</code> 号码无效
     */
    public static boolean validMobile( String mobile )
    {
        if ( isNullOrEmpty( mobile ) )
        {
            return false;
        }

        // At least two characters: a leading plus or digit, then digits only, so "+12" passes and
        // "+" or "12-3" fail.
        return mobile.matches( "^([\\+0-9])([0-9]+)$" );
    }

    public static boolean validMobile( String mobile, int maxLength )
    {
        return checkLength( mobile, 1, maxLength ) && mobile.matches( "^([\\+0-9])([0-9]+)$" );
    }

    public static boolean validMobile( String mobile, int minLength, int maxLength )
    {
        return checkLength( mobile, minLength, maxLength ) && mobile.matches( "^([\\+0-9])([0-9]+)$" );
    }

    /**
     * 邮件脱敏 <br/>
     * - 以<code>@</code>前的长度区分<br/>
     * - 如果长度为1, 返回: <code>"*@" + "email-after-@"</code>;<br/>
     * - 如果长度为2, 返回: <code>"{email-index-0-char}*@" + "email-after-@"</code>;<br/>
     * - 如果长度为3, 返回: <code>"{email-index-0-char}*{email-index-2-char}@" + "email-after-@"</code>;<br/>
     * - 如果长度大于3, 返回: <code>"{email-index-0-char}{email-index-1-char}**" + "email-index-4-onwards"</code>;<br/>
     * <p>
     * 如果邮件地址无效, 原数据返回
     *
     * @param email 邮件
     * @return 脱敏后的结果
     */
    public static String maskEmail( String email )
    {
        // A valid address contains '@' at index 1 or more, and that index is the local part's
        // length, which chooses the case below.
        if ( !validEmail( email ) )
        {
            return email;
        }

        int index = email.indexOf( '@' );
        if ( index == -1 )
        {
            return email;
        }

        switch ( index )
        {
            case 1:
                email = "*@" + email.substring( index + 1 );
                break;
            case 2:
                email = email.charAt( 0 ) + "*@" + email.substring( index + 1 );
                break;
            case 3:
                email = email.charAt( 0 ) + "*" + email.charAt( 2 ) + "@" + email.substring( index + 1 );
                break;
            default:
                email = "" + email.charAt( 0 ) + email.charAt( 1 ) + "**" + email.substring( 4 );
                break;
        }

        return email;
    }

    /**
     * 手机号脱敏 <br/>
     * 长度超过4时, 倒数第4、3位替换为 <code>"**"</code>; 否则或号码无效时原数据返回
     *
     * @param mobile 电话号码
     * @return 脱敏后的结果
     */
    public static String maskMobile( String mobile )
    {
        if ( !validMobile( mobile ) )
        {
            return mobile;
        }

        int size = mobile.length( );
        // Keeps all but the last four characters, then "**", then the last two: "+1234567" becomes
        // "+123**67", and "12345" becomes "1**45".
        return size > 4 ? mobile.substring( 0, size - 4 ) + "**" + mobile.substring( size - 2, size ) : mobile;
    }

    public static boolean validLocale( String locale )
    {
        if ( isNullOrEmpty( locale ) )
        {
            return false;
        }
        // At most 16 characters: two lowercase letters, then up to two segments of a hyphen, an
        // uppercase letter and one or more letters, so "zh-CN" and "zh-Hans-CN" pass but "en-us"
        // and "en-U" fail.
        if ( locale.length( ) > 16 )
        {
            return false;
        }

        return locale.matches( "^([a-z]{2})(|-[A-Z]([a-zA-Z]+))(|-[A-Z]([a-zA-Z]+))$" );
    }

    /**
     * 判断字符串内容是否为数字, 可以赋正负号
     *
     * @param val 值
     * @return true 是数字; false 不是数字
     * @see #isNumber(String, boolean)
     */
    public static boolean isNumber( String val )
    {
        // Delegates with signed true, so "+7" and "-7" count as numbers.
        return isNumber( val, true );
    }

    /**
     * 判断字符串内容是否为数字
     *
     * @param val    字符串值
     * @param signed <code>true</code> 允许+和-号; <code>false</code> 不允许+和-
     * @return true 是数字; false 不是数字
     */
    public static boolean isNumber( String val, boolean signed )
    {
        if ( null == val )
        {
            return false;
        }

        int size = val.length( );
        if ( 0 == size )
        {
            return false;
        }

        int i = 0;
        // A single leading sign is skipped only when signed; a lone sign fails.
        if ( signed )
        {
            char c = val.charAt( 0 );
            if ( c == '+' || c == '-' )
            {
                if ( 1 == size )
                {
                    return false;
                }

                i = 1;
            }
        }

        // Only ASCII digits count, with no decimal point or length limit, so "-12" passes, "1.5"
        // fails, and a 30-digit string passes.
        for ( ; i < size; i++ )
        {
            char ch = val.charAt( i );
            if ( ch < '0' || ch > '9' )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * 字节转换为小写十六进制字符串
     *
     * @param data 要转换的字节数据
     * @return 转换结果
     */
    public static String toHexString( byte[] data ) throws UniException
    {
        if( null == data )
        {
            throw new UniException( "args.data.null" );
        }

        // Null is rejected here with the same key as the four-argument overload, then the whole
        // array is converted in lowercase.
        return toHexString( data, 0, data.length, false );
    }

    /**
     * 字节转换为十六进制字符串
     *
     * @param data      要转换的字节数据
     * @param uppercase <code>true</code> 大写; <code>false</code> 小写
     * @return 转换结果
     */
    public static String toHexString( byte[] data, boolean uppercase ) throws UniException
    {
        if( null == data )
        {
            throw new UniException( "args.data.null" );
        }

        return toHexString( data, 0, data.length, uppercase );
    }

    /**
     * 字节转换为小写十六进制字符串
     *
     * @param data   要转换的字节数据
     * @param offset 偏移量(以字节为单位)
     * @param length 长度(以字节为单位)
     * @return 转换结果
     */
    public static String toHexString( byte[] data, int offset, int length ) throws UniException
    {
        // Passes null straight on; the four-argument overload throws for it.
        return toHexString( data, offset, length, false );
    }

    /**
     * 字节转换为十六进制字符串, 1个字节转换为2个HEX字符<br/>
     *
     * @param data      要转换的字节数据
     * @param offset    偏移量(以字节为单位)
     * @param length    长度(以字节为单位)
     * @param uppercase <code>true</code> 大写; <code>false</code> 小写
     * @return 转换结果
     */
    public static String toHexString( byte[] data, int offset, int length, boolean uppercase ) throws UniException
    {
        if ( null == data )
        {
            throw new UniException( "args.data.null" );
        }

        final int dataSize = data.length;
        // An empty array returns "" before the range clamping below.
        if ( 0 == dataSize )
        {
            return "";
        }

        // 将范围限制在数组之内
        if ( offset < 0 ) offset = 0;
        if ( offset > dataSize ) offset = dataSize;
        if ( length < 0 ) length = 0;
        // After clamping, offset + length never exceeds the array size: with 5 bytes, offset 3 and
        // length 10, length becomes 2 and 4 characters come out.
        if ( length > dataSize - offset ) length = dataSize - offset;

        // Each byte yields two characters, so dest is twice the clamped length.
        char[] digits = uppercase ? haxDigitsUC : haxDigits;
        char[] dest = new char[ length * 2 ];
        int j = 0;
        for ( int i = offset; i < offset + length; i++ )
        {
            byte b = data[ i ];
            // The byte widens to a sign-extended int, so the mask after the shift keeps just the
            // high nibble: (byte)0xAB gives 0xA, then 0xB.
            dest[ j++ ] = digits[ ( b >>> 4 ) & 0x0F ];
            dest[ j++ ] = digits[ b & 0x0F ];
        }

        return new String( dest );
    }

    public static byte[] toByteArray( String hex ) throws UniException
    {
        if ( null == hex )
        {
            // Null or empty input returns null, not an empty array.
            return null;
        }
        int hexSize = hex.length( );
        if ( 0 == hexSize )
        {
            return null;
        }
        // Odd lengths are rejected because two hex characters make one byte.
        if ( hexSize % 2 != 0 )
        {
            throw new UniException( "args.hexString.length" );
        }

        int byteSize = hexSize / 2;
        byte[] buf = new byte[ byteSize ];

        int bIndex = 0;
        int vCur = 0;
        for ( int i = 0; i < hexSize; i++ )
        {
            // Each character becomes its nibble value, case-insensitively; any other character
            // throws with that character in the message.
            int val = hex.charAt( i );
            if ( '0' <= val && val <= '9' )
            {
                //0
                val -= '0';
            }
            else if ( 'A' <= val && val <= 'F' )
            {
                //10
                val -= 'A';
                val += 10;
            }
            else if ( 'a' <= val && val <= 'f' )
            {
                //10
                val -= 'a';
                val += 10;
            }
            else
            {
                throw new UniException( "args.hexString.fields:" + (char)val );
            }

            // Even positions hold the high nibble in vCur and odd positions complete the byte:
            // "1F" gives 1, then (1 << 4) | 15 = 31.
            if ( i % 2 != 0 )
            {
                int low = ( vCur << 4 ) | val;
                buf[ bIndex++ ] = (byte)low;
                vCur = 0;
            }
            else
            {
                vCur = val;
            }
        }

        return buf;
    }

    /**
     * Checks characters only, not length parity, so "abc" is true here while toByteArray rejects
     * it.
     */
    public static boolean isHexString( String hex )
    {
        if ( null == hex )
        {
            return false;
        }
        int hexSize = hex.length( );
        if ( 0 == hexSize )
        {
            return false;
        }

        for ( int i = 0; i < hexSize; i++ )
        {
            int val = hex.charAt( i );
            if ( ( '0' <= val && val <= '9' ) || ( 'A' <= val && val <= 'F' ) || ( 'a' <= val && val <= 'f' ) )
            {
                continue;
            }

            return false;
        }

        return true;
    }

    // ---
    public static boolean booleanValue( String value, boolean def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        // The default applies only to null or empty input; other text that is not true, yes or y
        // in any case gives false, so booleanValue("on", true) is false.
        return "true".equalsIgnoreCase( value ) || "yes".equalsIgnoreCase( value ) || "y".equalsIgnoreCase( value );
    }

    public static char charValue( String value, char def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        char val = def;
        try
        {
            // Returns only the first character: "xyz" gives 'x'.
            val = value.charAt( 0 );
        }
        catch ( IndexOutOfBoundsException e )
        {
            val = def;
        }

        return val;
    }

    public static short shortValue( String value, short def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        short val = def;
        try
        {
            // Out-of-range or malformed text falls back to the default, so "40000" or " 5" returns
            // def.
            val = Short.parseShort( value );
        }
        catch ( NumberFormatException e )
        {
            val = def;
        }

        return val;
    }

    public static int intValue( String value, int def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        int val = def;
        try
        {
            // Integer.parseInt accepts a leading + or -, but not surrounding spaces or a decimal
            // point; those cases return def.
            val = Integer.parseInt( value );
        }
        catch ( NumberFormatException e )
        {
            val = def;
        }

        return val;
    }

    public static long longValue( String value, long def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        long val = def;
        try
        {
            // Values beyond the long range, such as 9223372036854775808, return def.
            val = Long.parseLong( value );
        }
        catch ( NumberFormatException e )
        {
            val = def;
        }

        return val;
    }

    public static float floatValue( String value, float def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        float val = def;
        try
        {
            // Float.parseFloat rounds to the nearest float, so high-precision text loses digits
            // rather than failing.
            val = Float.parseFloat( value );
        }
        catch ( NumberFormatException e )
        {
            val = def;
        }

        return val;
    }

    public static double doubleValue( String value, double def )
    {
        if ( isNullOrEmpty( value ) )
        {
            return def;
        }

        double val = def;
        try
        {
            // Double.parseDouble also accepts forms such as "NaN", "Infinity" and "1e3", which are
            // returned instead of def.
            val = Double.parseDouble( value );
        }
        catch ( NumberFormatException e )
        {
            val = def;
        }

        return val;
    }

    // ---
    /**
     * 验证全名有效 <br/>
     * 即,<code>validName</code> 的"."分割处理
     *
     * @param name 要验证的名称
     * @return <code>true</code> 全名有效; <code>false</code> 全名无效
     * @see #validName(String)
     */
    private static boolean validQName( String name )
    {
        String[] vals = name.split( "\\.", -1 );
        final int size = vals.length;
        // Empty parts are kept, so an empty part before, between or after dots fails validName.
        if ( size == 0 )
        {
            return false;
        }

        for ( int i = 0; i < size; i++ )
        {
            String cell = vals[ i ];
            if ( !validName( cell ) )
            {
                return false;
            }
        }

        return true;
    }
}
