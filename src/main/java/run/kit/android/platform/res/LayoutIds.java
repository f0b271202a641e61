/*
 * Names layout resources to be looked up by name, for instance with AndRes.getLayoutIdentifier.
 * Most use PREFIX. The two browser layouts use PREFIX2, so FRAG_BROWSER resolves to
 * run_kit_gui_frag_browser rather than to a run_kit_android_platform_gui_ name.
 */
package run.kit.android.platform.res;

/**
 * Interface: Identifiers of Android layout.
 */
public interface LayoutIds {

    String PREFIX         = "run_kit_android_platform_gui_";
    String PREFIX2        = "run_kit_gui_";

    String FRAG_IMAGE     = PREFIX + "frag_image";
    /**
     * Both browser layouts are built from PREFIX2, so changing PREFIX leaves them unchanged.
     */
    String FRAG_BROWSER   = PREFIX2 + "frag_browser";
    String FRAG_BROWSER_FS= PREFIX2 + "frag_browser_fs";
    String FRAG_TABS      = PREFIX + "frag_tabs";
    String FRAG_TAB_CS    = PREFIX + "frag_tab_cs";
    String FRAG_TAB_ME    = PREFIX + "frag_tab_me";
    String FRAG_AUTHS     = PREFIX + "frag_auths";
    String FRAG_AUTH_MOBILE = PREFIX + "frag_auth_mobile";
    String FRAG_AUTH_MOBILE_CAPTCHA = PREFIX + "frag_auth_mobile_captcha";
    String FRAG_ME_BIND_MOBILE    = PREFIX + "frag_me_bind_mobile";
    String FRAG_ME_UNBIND_MOBILE  = PREFIX + "frag_me_unbind_mobile";
    String FRAG_MOBILE_NUMS       = PREFIX + "frag_mobile_nums";

    /**
     * Like the names above, this one resolves to run_kit_android_platform_gui_frag_cs.
     */
    String FRAG_CS        = PREFIX + "frag_cs";
    String FRAG_FAQS      = PREFIX + "frag_faqs";
    String FRAG_FAQ       = PREFIX + "frag_faq";
    String FRAG_FBS       = PREFIX + "frag_fbs";
    String FRAG_FB_FORM   = PREFIX + "frag_fb_form";
    String FRAG_FB_INFO   = PREFIX + "frag_fb_info";
    String FRAG_FB        = PREFIX + "frag_fb";
    String FRAG_ME        = PREFIX + "frag_me";
    String FRAG_IDV_FORM  = PREFIX + "frag_idv_form";
    String FRAG_IDV_INFO  = PREFIX + "frag_idv_info";

}
