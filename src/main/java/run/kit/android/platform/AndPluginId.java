/*
 * Enumerates the known plugins, each pairing a small integer id with the fully qualified class
 * name of its plugin. The static helpers convert among an int, a class-name string and an enum
 * constant by switching over AndPluginIdConstants, whose values the enum literals repeat. Input
 * that matches no plugin maps to UNKNOWN or to its int or string. For every id from 1 to 14 the
 * round trip holds: toEnum(13).intValue() is 13, and stringValue(13) equals MOL.stringValue().
 */
package run.kit.android.platform;

public enum AndPluginId
{
    /**
     * The number and class name of each constant are written as literals, so they must stay equal
     * to the matching INT_ and STR_ pair in AndPluginIdConstants. The switches below compare
     * against those constants, not these fields, so a mismatch would make toEnum and intValue
     * disagree.
     */
    UNKNOWN(0, "")
    ,BASE(1, "run.kit.android.platform.base.BasePlugin")
    ,GOOGLE(2, "run.kit.google.android.Plugin")
    ,FACEBOOK(3, "run.kit.facebook.android.Plugin")
    ,PARTY_TRACE(4, "run.kit.partytrack.android.Plugin")
    ,APPS_FLYER(5, "run.kit.appsflyer.android.Plugin")
    ,TALKING_DATA(6, "run.kit.talkingdata.android.Plugin")
    ,MYCARD(7, "run.kit.mycard.android.Plugin")
    ,ONESTORE(8, "run.kit.onestore.android.Plugin")
    ,KAKAO(9, "run.kit.kakao.android.Plugin")
    ,CAFE(10, "run.kit.cafe.android.Plugin")
    ,TEST(11, "run.kit.test.android.Plugin")
    ,IGAWORKS(12, "run.kit.igaworks.android.Plugin")
    ,MOL(13, "run.kit.mol.android.Plugin")
    ,PAYPAL(14, "run.kit.paypal.android.Plugin")
    ;

    /**
     * Numeric id, assigned once in the constructor and returned by intValue().
     */
    private int number;

    /**
     * Plugin class name, returned by both toString() and stringValue().
     */
    private String text;

    AndPluginId(int number, String text)
    {
        this.number = number;
        this.text = text;
    }

    /**
     * Case order does not matter. Example: 13 gives MOL. Zero and anything outside 1 to 14 give
     * UNKNOWN.
     */
    public static AndPluginId toEnum(int value)
    {
        // Switch case labels must be compile-time constants, which the interface fields are and
        // the enum's own number fields are not, hence the lookup through AndPluginIdConstants.
        switch (value)
        {
            case AndPluginIdConstants.INT_TALKING_DATA:
                return TALKING_DATA;
            case AndPluginIdConstants.INT_APPS_FLYER:
                return APPS_FLYER;
            case AndPluginIdConstants.INT_BASE:
                return BASE;
            case AndPluginIdConstants.INT_GOOGLE:
                return GOOGLE;
            case AndPluginIdConstants.INT_PARTY_TRACE:
                return PARTY_TRACE;
            case AndPluginIdConstants.INT_FACEBOOK:
                return FACEBOOK;
            case AndPluginIdConstants.INT_MYCARD:
                return MYCARD;
            case AndPluginIdConstants.INT_ONESTORE:
                return ONESTORE;
            case AndPluginIdConstants.INT_MOL:
                return MOL;
            case AndPluginIdConstants.INT_KAKAO:
                return KAKAO;
            case AndPluginIdConstants.INT_CAFE:
                return CAFE;
            case AndPluginIdConstants.INT_TEST:
                return TEST;
            case AndPluginIdConstants.INT_IGAWORKS:
                return IGAWORKS;
            case AndPluginIdConstants.INT_PAYPAL:
                return PAYPAL;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Maps a plugin class name to its constant by exact, case-sensitive string matching:
     * "run.kit.mol.android.Plugin" gives MOL, while the same name with other case or surrounding
     * spaces gives UNKNOWN.
     */
    public static AndPluginId toEnum(String value)
    {
        // Checked first because a switch on a null String throws NullPointerException.
        if (value == null)
            return UNKNOWN;
        switch (value)
        {
            case AndPluginIdConstants.STR_PAYPAL:
                return PAYPAL;
            case AndPluginIdConstants.STR_IGAWORKS:
                return IGAWORKS;
            case AndPluginIdConstants.STR_TEST:
                return TEST;
            case AndPluginIdConstants.STR_CAFE:
                return CAFE;
            case AndPluginIdConstants.STR_KAKAO:
                return KAKAO;
            case AndPluginIdConstants.STR_MOL:
                return MOL;
            case AndPluginIdConstants.STR_ONESTORE:
                return ONESTORE;
            case AndPluginIdConstants.STR_MYCARD:
                return MYCARD;
            case AndPluginIdConstants.STR_APPS_FLYER:
                return APPS_FLYER;
            case AndPluginIdConstants.STR_FACEBOOK:
                return FACEBOOK;
            case AndPluginIdConstants.STR_TALKING_DATA:
                return TALKING_DATA;
            case AndPluginIdConstants.STR_GOOGLE:
                return GOOGLE;
            case AndPluginIdConstants.STR_BASE:
                return BASE;
            case AndPluginIdConstants.STR_PARTY_TRACE:
                return PARTY_TRACE;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Converts an id straight to its class name without going through the enum; for example, 7
     * gives the MYCARD class name.
     */
    public static String stringValue(int value)
    {
        switch (value)
        {
            case AndPluginIdConstants.INT_MYCARD:
                return AndPluginIdConstants.STR_MYCARD;
            case AndPluginIdConstants.INT_GOOGLE:
                return AndPluginIdConstants.STR_GOOGLE;
            case AndPluginIdConstants.INT_BASE:
                return AndPluginIdConstants.STR_BASE;
            case AndPluginIdConstants.INT_MOL:
                return AndPluginIdConstants.STR_MOL;
            case AndPluginIdConstants.INT_PAYPAL:
                return AndPluginIdConstants.STR_PAYPAL;
            case AndPluginIdConstants.INT_CAFE:
                return AndPluginIdConstants.STR_CAFE;
            case AndPluginIdConstants.INT_FACEBOOK:
                return AndPluginIdConstants.STR_FACEBOOK;
            case AndPluginIdConstants.INT_IGAWORKS:
                return AndPluginIdConstants.STR_IGAWORKS;
            case AndPluginIdConstants.INT_PARTY_TRACE:
                return AndPluginIdConstants.STR_PARTY_TRACE;
            case AndPluginIdConstants.INT_TEST:
                return AndPluginIdConstants.STR_TEST;
            case AndPluginIdConstants.INT_ONESTORE:
                return AndPluginIdConstants.STR_ONESTORE;
            case AndPluginIdConstants.INT_APPS_FLYER:
                return AndPluginIdConstants.STR_APPS_FLYER;
            case AndPluginIdConstants.INT_TALKING_DATA:
                return AndPluginIdConstants.STR_TALKING_DATA;
            case AndPluginIdConstants.INT_KAKAO:
                return AndPluginIdConstants.STR_KAKAO;
        }
        // Reached for 0, for negatives and for any id above 14.
        return AndPluginIdConstants.STR_UNKNOWN;
    }

    /**
     * Static, so it can be called on a null reference, which the instance method isUnknown()
     * cannot.
     */
    public static boolean isNullOrUnknown(AndPluginId id)
    {
        return id == null || UNKNOWN == id;
    }

    /**
     * Inverse of stringValue(int): a class name gives its id, so the PAYPAL class name gives 14.
     */
    public static int intValue(String value)
    {
        // Null guard needed for the same reason as in toEnum(String).
        if (value == null)
            return AndPluginIdConstants.INT_UNKNOWN;

        switch (value)
        {
            case AndPluginIdConstants.STR_CAFE:
                return AndPluginIdConstants.INT_CAFE;
            case AndPluginIdConstants.STR_ONESTORE:
                return AndPluginIdConstants.INT_ONESTORE;
            case AndPluginIdConstants.STR_APPS_FLYER:
                return AndPluginIdConstants.INT_APPS_FLYER;
            case AndPluginIdConstants.STR_PARTY_TRACE:
                return AndPluginIdConstants.INT_PARTY_TRACE;
            case AndPluginIdConstants.STR_GOOGLE:
                return AndPluginIdConstants.INT_GOOGLE;
            case AndPluginIdConstants.STR_MOL:
                return AndPluginIdConstants.INT_MOL;
            case AndPluginIdConstants.STR_IGAWORKS:
                return AndPluginIdConstants.INT_IGAWORKS;
            case AndPluginIdConstants.STR_FACEBOOK:
                return AndPluginIdConstants.INT_FACEBOOK;
            case AndPluginIdConstants.STR_MYCARD:
                return AndPluginIdConstants.INT_MYCARD;
            case AndPluginIdConstants.STR_TEST:
                return AndPluginIdConstants.INT_TEST;
            case AndPluginIdConstants.STR_KAKAO:
                return AndPluginIdConstants.INT_KAKAO;
            case AndPluginIdConstants.STR_TALKING_DATA:
                return AndPluginIdConstants.INT_TALKING_DATA;
            case AndPluginIdConstants.STR_BASE:
                return AndPluginIdConstants.INT_BASE;
            case AndPluginIdConstants.STR_PAYPAL:
                return AndPluginIdConstants.INT_PAYPAL;
        }
        // Any unmatched name, including one that differs only in case, gives INT_UNKNOWN, which is
        // 0.
        return AndPluginIdConstants.INT_UNKNOWN;

    }

    /**
     * Returns the class name, so logging or concatenating a constant shows the plugin class rather
     * than the constant's name; MOL prints as run.kit.mol.android.Plugin.
     */
    @Override
    public String toString()
    {
        return text;
    }

    public int intValue()
    {
        return number;
    }

    public String stringValue()
    {
        return text;
    }

    /**
     * Identity comparison is enough because each enum constant is a single instance.
     */
    public boolean isUnknown()
    {
        return this == UNKNOWN;
    }
}
