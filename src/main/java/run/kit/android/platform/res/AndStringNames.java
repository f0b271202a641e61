/*
 * Names localized string resources that are looked up through AndRes, grouped by login, gateway,
 * user, device, captcha and mobile binding. Each name is PREFIX plus a suffix, so NET_WIFI
 * resolves to run_kit_str_net_wifi. AndStrings reads the network and battery entries.
 */
package run.kit.android.platform.res;

/**
 * Names of localized string resources.
 */
public interface AndStringNames {
    /**
     * Every constant below is built from this value, so changing it renames all of them.
     */
    String PREFIX                         = "run_kit_str_";
    
    /** login. */
    String SILENT_LOGIN_TIP               = PREFIX + "silent_login_tip";
    String LOGIN_ERROR_TIP                = PREFIX + "login_error_tip";
    String LOGIN_TIP                      = PREFIX + "login_tip";
    
    /** gateway. */
    String GATEWAY_ENTRY_TIP              = PREFIX + "gateway_entry_tip";
    String GATEWAY_ERROR_TIP              = PREFIX + "gateway_error_tip";
    String GATEWAY_TIP                    = PREFIX + "gateway_tip";
    
    /** user. */
    String USER_TIP                       = PREFIX + "user_tip";
    
    /** device. */
    String NET_BLUETOOTH                  = PREFIX + "net_bluetooth";
    String NET_ETHERNET                   = PREFIX + "net_ethernet";
    String NET_MOBILE                     = PREFIX + "net_mobile";
    String NET_WIFI                       = PREFIX + "net_wifi";
    String NET_NONE                       = PREFIX + "net_none";
    String NET_VPN                        = PREFIX + "net_vpn";
    /**
     * AndStrings.getNetTypeTip uses this resource as a format string and passes the localized
     * network name as its argument.
     */
    String NET_TYPE                       = PREFIX + "net_type";
    /**
     * AndStrings.getBatteryChangedTip uses this resource as a format string and passes the integer
     * percent as its argument.
     */
    String BATTERY_PERCENT                = PREFIX + "battery_percent";
    
    /** captcha. */
    String CAPTCHA_SMS_TIP                = PREFIX + "captcha_sms_tip";
    String CAPTCHA_SMS_SEND_TIP           = PREFIX + "captcha_sms_send_tip";
    String CAPTCHA_SMS_ERROR_TIP          = PREFIX + "captcha_sms_error_tip";
    String CAPTCHA_SMS_EXPIRED_TIP        = PREFIX + "captcha_sms_expired_tip";
    
    /** bind mobile. */
    String BIND_MOBILE_TIP                = PREFIX + "bind_mobile_tip";
    String BIND_MOBILE_ERROR_TIP          = PREFIX + "bind_mobile_error_tip";
    String BOUND_MOBILE_TEXT              = PREFIX + "bound_mobile_text";

    String UNBIND_MOBILE_TIP              = PREFIX + "unbind_mobile_tip";
    String UNBIND_MOBILE_ERROR_TIP        = PREFIX + "unbind_mobile_error_tip";
}
