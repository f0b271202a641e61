/*
 * Defines the int id and class-name string of every plugin as compile-time constants, so
 * AndPluginId can use them as switch case labels. Each INT_ value must stay paired with the STR_
 * value of the same suffix and with the literals in the matching AndPluginId constant. Declaration
 * order here does not follow the numbers; only the values matter.
 */
package run.kit.android.platform;

public interface AndPluginIdConstants
{
    int INT_APPS_FLYER = 5;

    int INT_GOOGLE = 2;

    int INT_FACEBOOK = 3;

    int INT_MYCARD = 7;

    int INT_ONESTORE = 8;

    int INT_KAKAO = 9;

    int INT_TALKING_DATA = 6;

    int INT_PARTY_TRACE = 4;

    int INT_CAFE = 10;

    int INT_TEST = 11;

    int INT_IGAWORKS = 12;

    int INT_MOL = 13;
    
    int INT_PAYPAL = 14;

    int INT_BASE = 1;

    /**
     * Returned by the conversions when nothing matches.
     */
    int INT_UNKNOWN = 0;

    String STR_APPS_FLYER = "run.kit.appsflyer.android.Plugin";

    String STR_GOOGLE = "run.kit.google.android.Plugin";

    String STR_IGAWORKS = "run.kit.igaworks.android.Plugin";

    String STR_FACEBOOK = "run.kit.facebook.android.Plugin";

    String STR_MYCARD = "run.kit.mycard.android.Plugin";

    String STR_TALKING_DATA = "run.kit.talkingdata.android.Plugin";

    String STR_PARTY_TRACE = "run.kit.partytrack.android.Plugin";

    String STR_ONESTORE = "run.kit.onestore.android.Plugin";

    String STR_TEST = "run.kit.test.android.Plugin";

    String STR_BASE = "run.kit.android.platform.base.BasePlugin";

    String STR_CAFE = "run.kit.cafe.android.Plugin";

    String STR_KAKAO = "run.kit.kakao.android.Plugin";

    String STR_MOL = "run.kit.mol.android.Plugin";
    
    String STR_PAYPAL = "run.kit.paypal.android.Plugin"; 

    String STR_UNKNOWN = "";
}
