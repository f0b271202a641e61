/*
 * Enumerates the platforms a client or server can run on. Each one pairs an int code with a
 * lowercase string code, both taken from PlatformTypeConstants. Static lookups translate between
 * the two codes and the constants without needing an instance, and each lookup maps null or any
 * unlisted input to the UNKNOWN code. Instance methods expose the pair stored at construction, and
 * toString returns the string code, so toEnum(p.toString()) gives back p for every constant. When
 * a platform is added, the constant list and all four static lookup switches must be extended
 * together.
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

import static run.kit.platform.model.PlatformTypeConstants.*;

/**
 * 平台类型
 */
public enum PlatformType implements EnumData, UnknowableData {
    /**
     * 未知
     */
    UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

    /**
     * 服务器后台
     */
    WEB_SERVER(INT_WEB_SERVER, STR_WEB_SERVER),
    /**
     * 浏览器
     */
    BROWSER(INT_BROWSER, STR_BROWSER),
    /**
     * ios
     */
    IOS(INT_IOS, STR_IOS),
    /**
     * Unity IOS
     */
    IOS_UNITY(INT_IOS_UNITY, STR_IOS_UNITY),
    /**
     * Android
     */
    ANDROID(INT_ANDROID, STR_ANDROID),
    /**
     * Unity Android
     */
    ANDROID_UNITY(INT_ANDROID_UNITY, STR_ANDROID_UNITY),
    /**
     * windows
     */
    WINDOWS(INT_WINDOWS, STR_WINDOWS),
    /**
     * Unity windows
     */
    WINDOWS_UNITY(INT_WINDOWS_UNITY, STR_WINDOWS_UNITY),
    /**
     * Windows 命令行运行
     */
    WINDOWS_CONSOLE(INT_WINDOWS_CONSOLE, STR_WINDOWS_CONSOLE),
    /**
     * Linux
     */
    LINUX(INT_LINUX, STR_LINUX),
    /**
     * Linux 命令行运行
     */
    LINUX_CONSOLE(INT_LINUX_CONSOLE, STR_LINUX_CONSOLE),
    /**
     * Mac OSX
     */
    OSX(INT_OSX, STR_OSX),
    /**
     * Mac OSX 命令行运行
     */
    OSX_CONSOLE(INT_OSX_CONSOLE, STR_OSX_CONSOLE),
    /**
     * 服务器本身
     */
    SERVER(INT_SERVER, STR_SERVER),

    /**
     * Unity IOS
     */
    UNITY_IOS(INT_UNITY_IOS, STR_UNITY_IOS),
    /**
     * This group, starting at UNITY_IOS, uses codes 100 to 105. These are separate from the 31, 41
     * and 51 codes of IOS_UNITY, ANDROID_UNITY and WINDOWS_UNITY, so 101 parses to UNITY_ANDROID
     * while 41 parses to ANDROID_UNITY.
     */
    UNITY_ANDROID(INT_UNITY_ANDROID, STR_UNITY_ANDROID),
    UNITY_WIN(INT_UNITY_WIN, STR_UNITY_WIN),
    UNITY_WIN_EDITOR(INT_UNITY_WIN_EDITOR, STR_UNITY_WIN_EDITOR),
    UNITY_OSX(INT_UNITY_OSX, STR_UNITY_OSX),
    UNITY_OSX_EDITOR(INT_UNITY_OSX_EDITOR, STR_UNITY_OSX_EDITOR),
    ;

    /**
     * Int code set by the constructor and returned by intValue. It does not follow declaration
     * order (UNKNOWN is 0 but WEB_SERVER, declared second, is 10), so ordinal() must not stand in
     * for it.
     */
    private int    num;
    /**
     * String code, returned by both toString and stringValue.
     */
    private String str;

    PlatformType(int num, String str) {
        this.num = num;
        this.str = str;
    }

    /**
     * True for null as well as UNKNOWN, so callers can test a possibly missing value without a
     * separate null check. isNotUnknown below is its exact negation.
     */
    public static boolean isNullOrUnknown(final PlatformType platformType) {
        return null == platformType
                || PlatformType.UNKNOWN == platformType;
    }

    public static boolean isNotUnknown(final PlatformType platformType) {
        return null != platformType
                && PlatformType.UNKNOWN != platformType;
    }

    /**
     * 获取枚举
     *
     * @param intValue int值
     * @return 枚举
     */
    public static PlatformType toEnum(final int intValue) {
        // INT_UNKNOWN has no case of its own. The value 0 and every unlisted code, for example 999
        // or -1, fall to default and yield UNKNOWN.
        switch (intValue) {
            case INT_WEB_SERVER:
                return WEB_SERVER;
            case INT_BROWSER:
                return BROWSER;
            case INT_IOS:
                return IOS;
            case INT_IOS_UNITY:
                return IOS_UNITY;
            case INT_ANDROID:
                return ANDROID;
            case INT_ANDROID_UNITY:
                return ANDROID_UNITY;
            case INT_WINDOWS:
                return WINDOWS;
            case INT_WINDOWS_UNITY:
                return WINDOWS_UNITY;
            case INT_WINDOWS_CONSOLE:
                return WINDOWS_CONSOLE;
            case INT_LINUX:
                return LINUX;
            case INT_LINUX_CONSOLE:
                return LINUX_CONSOLE;
            case INT_OSX:
                return OSX;
            case INT_OSX_CONSOLE:
                return OSX_CONSOLE;
            case INT_SERVER:
                return SERVER;

            case INT_UNITY_IOS:
                return UNITY_IOS;
            case INT_UNITY_ANDROID:
                return UNITY_ANDROID;
            case INT_UNITY_WIN:
                return UNITY_WIN;
            case INT_UNITY_WIN_EDITOR:
                return UNITY_WIN_EDITOR;
            case INT_UNITY_OSX:
                return UNITY_OSX;
            case INT_UNITY_OSX_EDITOR:
                return UNITY_OSX_EDITOR;
            default:
                return UNKNOWN;
        }
    }

    /**
     * 获取枚举
     *
     * @param strValue str值
     * @return 枚举
     */
    public static PlatformType toEnum(final String strValue) {
        // A switch on a null String throws NullPointerException, so null must be answered before
        // the switch.
        if (null == strValue) {
            return UNKNOWN;
        }
        // Matching uses String.equals, so it is exact and case-sensitive: "ios" gives IOS, while
        // "IOS" or " ios" gives UNKNOWN.
        switch (strValue) {
            case STR_WEB_SERVER:
                return WEB_SERVER;
            case STR_BROWSER:
                return BROWSER;
            case STR_IOS:
                return IOS;
            case STR_IOS_UNITY:
                return IOS_UNITY;
            case STR_ANDROID:
                return ANDROID;
            case STR_ANDROID_UNITY:
                return ANDROID_UNITY;
            case STR_WINDOWS:
                return WINDOWS;
            case STR_WINDOWS_UNITY:
                return WINDOWS_UNITY;
            case STR_WINDOWS_CONSOLE:
                return WINDOWS_CONSOLE;
            case STR_LINUX:
                return LINUX;
            case STR_LINUX_CONSOLE:
                return LINUX_CONSOLE;
            case STR_OSX:
                return OSX;
            case STR_OSX_CONSOLE:
                return OSX_CONSOLE;
            case STR_SERVER:
                return SERVER;

            case STR_UNITY_IOS:
                return UNITY_IOS;
            case STR_UNITY_ANDROID:
                return UNITY_ANDROID;
            case STR_UNITY_WIN:
                return UNITY_WIN;
            case STR_UNITY_WIN_EDITOR:
                return UNITY_WIN_EDITOR;
            case STR_UNITY_OSX:
                return UNITY_OSX;
            case STR_UNITY_OSX_EDITOR:
                return UNITY_OSX_EDITOR;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Gives the same result as toEnum(strValue).intValue() without going through the enum. For
     * example, "android_unity" gives 41 and "Android" gives 0.
     */
    @SuppressWarnings("Duplicates")
    public static int intValue(final String strValue) {
        // Null check for the same reason as in toEnum(String).
        if (null == strValue) {
            return INT_UNKNOWN;
        }
        switch (strValue) {
            case STR_WEB_SERVER:
                return INT_WEB_SERVER;
            case STR_BROWSER:
                return INT_BROWSER;
            case STR_IOS:
                return INT_IOS;
            case STR_IOS_UNITY:
                return INT_IOS_UNITY;
            case STR_ANDROID:
                return INT_ANDROID;
            case STR_ANDROID_UNITY:
                return INT_ANDROID_UNITY;
            case STR_WINDOWS:
                return INT_WINDOWS;
            case STR_WINDOWS_UNITY:
                return INT_WINDOWS_UNITY;
            case STR_WINDOWS_CONSOLE:
                return INT_WINDOWS_CONSOLE;
            case STR_LINUX:
                return INT_LINUX;
            case STR_LINUX_CONSOLE:
                return INT_LINUX_CONSOLE;
            case STR_OSX:
                return INT_OSX;
            case STR_OSX_CONSOLE:
                return INT_OSX_CONSOLE;
            case STR_SERVER:
                return INT_SERVER;

            case STR_UNITY_IOS:
                return INT_UNITY_IOS;
            case STR_UNITY_ANDROID:
                return INT_UNITY_ANDROID;
            case STR_UNITY_WIN:
                return INT_UNITY_WIN;
            case STR_UNITY_WIN_EDITOR:
                return INT_UNITY_WIN_EDITOR;
            case STR_UNITY_OSX:
                return INT_UNITY_OSX;
            case STR_UNITY_OSX_EDITOR:
                return INT_UNITY_OSX_EDITOR;
            default:
                return INT_UNKNOWN;
        }
    }

    /**
     * 输出字符串
     *
     * @param intValue int值
     * @return 字符串
     */
    public static String stringValue(final int intValue) {
        // Inverse of intValue(String) for listed codes, for example 52 gives "windows_console".
        // Any other int, including 0, gives "unknown".
        switch (intValue) {
            case INT_WEB_SERVER:
                return STR_WEB_SERVER;
            case INT_BROWSER:
                return STR_BROWSER;
            case INT_IOS:
                return STR_IOS;
            case INT_IOS_UNITY:
                return STR_IOS_UNITY;
            case INT_ANDROID:
                return STR_ANDROID;
            case INT_ANDROID_UNITY:
                return STR_ANDROID_UNITY;
            case INT_WINDOWS:
                return STR_WINDOWS;
            case INT_WINDOWS_UNITY:
                return STR_WINDOWS_UNITY;
            case INT_WINDOWS_CONSOLE:
                return STR_WINDOWS_CONSOLE;
            case INT_LINUX:
                return STR_LINUX;
            case INT_LINUX_CONSOLE:
                return STR_LINUX_CONSOLE;
            case INT_OSX:
                return STR_OSX;
            case INT_OSX_CONSOLE:
                return STR_OSX_CONSOLE;
            case INT_SERVER:
                return STR_SERVER;

            case INT_UNITY_IOS:
                return STR_UNITY_IOS;
            case INT_UNITY_ANDROID:
                return STR_UNITY_ANDROID;
            case INT_UNITY_WIN:
                return STR_UNITY_WIN;
            case INT_UNITY_WIN_EDITOR:
                return STR_UNITY_WIN_EDITOR;
            case INT_UNITY_OSX:
                return STR_UNITY_OSX;
            case INT_UNITY_OSX_EDITOR:
                return STR_UNITY_OSX_EDITOR;
            default:
                return STR_UNKNOWN;
        }
    }

    /**
     * Returns the string code rather than the constant name, so WINDOWS_UNITY prints as
     * "windows_unity". name() still gives the Java identifier.
     */
    @Override
    public String toString() {
        return this.str;
    }

    @Override
    public int intValue() {
        return this.num;
    }

    @Override
    public String stringValue() {
        return this.str;
    }

    /**
     * Identity comparison with UNKNOWN. Unlike the static isNullOrUnknown, it needs a non-null
     * receiver.
     */
    @Override
    public boolean isUnknown() {
        return PlatformType.UNKNOWN == this;
    }
}
