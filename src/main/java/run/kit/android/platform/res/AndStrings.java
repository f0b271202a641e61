/*
 * Turns network types, battery levels and feedback types into localized UI text read from string
 * resources through AndRes. Network and battery text is fetched again on every call. Feedback
 * status and type labels are cached in public fields of one shared instance. Those fields hold
 * empty strings until refresh runs with a Context; after that, getTypeString returns the cached
 * labels.
 */
package run.kit.android.platform.res;

import android.content.Context;

import run.kit.android.platform.model.FeedbackType;
import run.kit.platform.model.NetType;

/**
 * Strings of UI.
 */
public class AndStrings {
    
    /** Singleton. */
    private static AndStrings singleton = new AndStrings();
    
    /**
     * The constructor is private, so the static singleton field holds the instance that is reached
     * through instance() and filled by refresh.
     */
    private AndStrings () {
        super();
    }
    
    /** Gets singleton. */
    public static AndStrings instance() {
        return singleton;
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                 network
    ///////////////////////////////////////////////////////////////////////
    /**
     * Gets name of NetType.
     * 
     * @param ctx native UI context
     * @return name
     */
    public static String getNetTypeName(final Context ctx, final NetType type) {
        final String name;
        // Switching on a null type throws NullPointerException. Any value not listed here falls to
        // the default and yields an empty name.
        switch(type) {
            case NONE:
                // Each case gives an empty string when its resource is missing, because
                // getLocalizedString returns an empty string for an unknown name.
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_NONE);
                break;
            case WIFI:
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_WIFI);
                break;
            case MOBILE:
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_MOBILE);
                break;
            case ETHERNET:
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_ETHERNET);
                break;
            case BLUETOOTH:
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_BLUETOOTH);
                break;
            case VPN:
                name = AndRes.getLocalizedString(ctx, AndStringNames.NET_VPN);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                 Tips
    ///////////////////////////////////////////////////////////////////////
    /**
     * Gets tip for BatteryChanged.
     * 
     * @return battery percent
     */
    public static String getBatteryChangedTip(final Context ctx, final int percent) {
        // The percent goes to the varargs overload, which runs String.format on the resource text.
        // For example, if the resource reads %d%% and percent is 80, the result is 80%.
        return AndRes.getLocalizedString(ctx, AndStringNames.BATTERY_PERCENT, percent);
    }

    /**
     * Gets tip for connectionChanged.
     * 
     * @return net type
     */
    public static String getNetTypeTip(final Context ctx, final NetType type) {
        // The resource is formatted with the name from getNetTypeName. If that name lookup misses,
        // an empty string is substituted.
        return AndRes.getLocalizedString(ctx, AndStringNames.NET_TYPE, getNetTypeName(ctx, type));
    }
    
    ////////////////////////////////////////////////////////////////////////
    //                                 feedback
    ///////////////////////////////////////////////////////////////////////
    /**
     * Gets string of {@link FeedbackType}.
     * 
     * @return feedback type's string
     */
    public String getTypeString (final String name) {
        // The name is mapped to a FeedbackType, and each listed case returns the label that
        // refresh cached.
        final FeedbackType type = FeedbackType.toEnum(name);
        switch (type) {
            case CRASH:
                return strCrash;
            case SLOWLY:
                return strSlowly;
            case PURCHASE:
                return strPurchase;
            case OTHER:
                return strOther;
        // Any other value leaves the switch and gets the same strOther label as OTHER.
        default:
            break;
        }
        return strOther;
    }
    
    /**
     * Refreshes strings.
     * 
     * @param ctx Android Context
     */
    public static void refresh(final Context ctx) {
        // Without a context there is nothing to read, so the cached labels keep whatever values
        // they already have.
        if (ctx == null) {
            return;
        }
        //
        final AndStrings inst = AndStrings.instance();
        String s;
        //
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_status_resp");
        // A missing resource comes back as an empty string, and that empty string replaces the
        // field's previous value.
        if (s != null) {
            inst.strResp = s;
        }
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_status_replied");
        if (s != null) {
            inst.strReplied = s;
        }
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_status_resolved");
        if (s != null) {
            inst.strResolved = s;
        }
        //
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_type_crash");
        if (s != null) {
            inst.strCrash = s;
        }
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_type_slowly");
        if (s != null) {
            inst.strSlowly = s;
        }
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_type_pur");
        if (s != null) {
            inst.strPurchase = s;
        }
        s = AndRes.getLocalizedString(ctx, "zh_sdk_fb_form_type_other");
        if (s != null) {
            inst.strOther = s;
        }
    }
    
    //
    // status
    //
    public String strResp = "";

    /**
     * These labels start empty and change only when refresh writes them. Access is not
     * synchronized, so a reader sees whatever the last refresh stored.
     */
    public String strReplied = "";

    public String strResolved = "";

    //
    // type
    //
    public String strCrash = "";

    public String strSlowly = "";

    public String strPurchase = "";

    public String strOther = "";

}
