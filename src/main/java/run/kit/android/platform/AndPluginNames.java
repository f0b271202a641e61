/*
 * Name keys, one per plugin in AndPluginId, each formed as run_kit_plugin_name_ followed by a
 * lowercase plugin word; PARTY_TRACE uses partytrack, matching its class-name package.
 */
package run.kit.android.platform;

public interface AndPluginNames
{
    String APPS_FLYER = "run_kit_plugin_name_appsflyer";

    String TALKING_DATA = "run_kit_plugin_name_talkingdata";

    String FACEBOOK = "run_kit_plugin_name_facebook";

    String GOOGLE = "run_kit_plugin_name_google";

    String MYCARD = "run_kit_plugin_name_mycard";

    String PARTY_TRACE = "run_kit_plugin_name_partytrack";

    String IGAWORKS = "run_kit_plugin_name_igaworks";

    String ONESTORE = "run_kit_plugin_name_onestore";

    String MOL = "run_kit_plugin_name_mol";
    
    String PAYPAL = "run_kit_plugin_name_paypal";

    String BASE = "run_kit_plugin_name_base";

    String TEST = "run_kit_plugin_name_test";

    String CAFE = "run_kit_plugin_name_cafe";

    String KAKAO = "run_kit_plugin_name_kakao";

    /**
     * Same value as AndPluginIdConstants.STR_UNKNOWN.
     */
    String UNKNOWN = "";
}
