/*
 * Collects resource names as plain strings, to be passed to the by-name lookups in AndRes, which
 * return 0 when no resource carries that name. The id and gui names are all built from one shared
 * prefix. The string names at the end are used exactly as written.
 */
package run.kit.android.platform.res;

/**
 * Constants of resources.
 */
public interface AndResConstants {

    /**
     * Every id and gui name below starts with this prefix, so changing it renames all of them at
     * once. A lookup finds a resource only when the resource's own name matches the full string.
     */
    String PREFIX = "run_kit_android_platform_";

    /** res - id. */
    String ID_BTN_SEND = PREFIX + "btn_send";
    /**
     * Each id is the prefix plus a suffix; for example, ID_BTN_NEXT resolves to
     * run_kit_android_platform_btn_next.
     */
    String ID_BTN_NEXT = PREFIX + "btn_next";
    String ID_BTN_BIND = PREFIX + "btn_bind";
    String ID_BTN_UNBIND = PREFIX + "btn_unbind";
    String ID_BTN_AUTO = PREFIX + "btn_auto";
    String ID_ET_MOBILE = PREFIX + "et_mobile";
    String ID_ET_CAPTCHA = PREFIX + "et_captcha";
    String ID_TV_MOBILE = PREFIX + "tv_mobile";
    String ID_ET_PWD = PREFIX + "et_pwd";
    String ID_ET_PWD1 = PREFIX + "et_pwd1";
    String ID_ET_PWD2 = PREFIX + "et_pwd2";
    String ID_ICON_OAUTH_WECHAT = PREFIX + "icon_oauth_wechat";
    String ID_ICON_OAUTH_WEIBO = PREFIX + "icon_oauth_weibo";
    String ID_ICON_OAUTH_GUEST = PREFIX + "icon_oauth_guest";
    String ID_ICON_OAUTH_MOBILE = PREFIX + "icon_oauth_mobile";
    String ID_ICON_OAUTH_MOBILE_CAPTCHA = PREFIX + "icon_oauth_mobile_captcha";
    String ID_ICON_OAUTH_ACCOUNT = PREFIX + "icon_oauth_account";
    String ID_ICON_OAUTH_QQ = PREFIX + "icon_oauth_qq";
    String ID_ICON_OAUTH_ALIPAY = PREFIX + "icon_oauth_alipay";
    String ID_ICON_OAUTH_EMAIL = PREFIX + "icon_oauth_email";

    String ID_ACT = PREFIX + "act";
    
    /** gui - id. */
    String ID_FRAGMENT = PREFIX + "gui_fragment";
    /**
     * These gui names add a gui_ segment after the shared prefix, so this one becomes
     * run_kit_android_platform_gui_frag_tab_cs_vp.
     */
    String ID_FRAG_TAB_CS_VP = PREFIX + "gui_frag_tab_cs_vp";
    String ID_FRAG_TAB_ME_VP = PREFIX + "gui_frag_tab_me_vp";
    String ID_LV_AUTHS = PREFIX + "gui_lv_auths";
    String ID_LV_ITEM = PREFIX + "gui_lv_item";
    /**
     * The field name ends in RIGHT, but the name it holds ends in gui_tbar_r; lookups go by the
     * string value, not the field name.
     */
    String ID_TBAR_RIGHT = PREFIX + "gui_tbar_r";
    String ID_BTN_GUEST = PREFIX + "gui_btn_guest";
    
    /** strings - name. */
    String STR_TIP_PWD_NM = "zh_sdk_str_hint_pwd_nm";
    /**
     * These string names do not use PREFIX, so each is looked up under its literal text.
     */
    String STR_TIP_PWD1 = "zh_sdk_str_hint_pwd1";
    String STR_TIP_PWD2 = "zh_sdk_str_hint_pwd2";
    
}
