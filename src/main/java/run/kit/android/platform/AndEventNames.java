package run.kit.android.platform;

/**
 * Event name strings, all under event.platform. LOGINED and LOGOUTED add a billing segment that
 * LOGIN and LOGOUT lack, so their values are not the base name plus a suffix.
 */
public interface AndEventNames
{
    /**
     * Event indicating that the terms of service is agreed.
     */
    String TERMS_AGREED = "event.platform.termsAgreed";

    /**
     * Event indicating a user is logging in.
     */
    String LOGIN = "event.platform.login";

    /**
     * Event indicating a user has logged in.
     */
    String LOGINED = "event.platform.billing.logined";

    /**
     * Event indicating a user is trying to login by a TPA.
     */
    String LOGIN_BY_TPA = "event.platform.loginByTPA";

    String IS_TPA_INSTALLED = "event.platform.isTPAInstalled";

    /**
     * NOTIFY_LOGIN and NOTIFY_LOGOUT are values distinct from LOGIN and LOGOUT, and neither stands
     * in for the other.
     */
    String NOTIFY_LOGIN = "event.platform.notifyLogin";

    String NOTIFY_LOGOUT = "event.platform.notifyLogout";

    /**
     * Event indicating a user is logging out.
     */
    String LOGOUT = "event.platform.logout";

    /**
     * Event indicating a user has logged out.
     */
    String LOGOUTED = "event.platform.billing.logouted";

    /**
     * Event indicating starting the billing activity.
     */
    String BILLING_START = "event.platform.billing.start";

    /**
     * Event indicating billing activity has ended.
     */
    String BILLING_END = "event.platform.billing.end";

    /**
     * Event indicating making a purchase request.
     */
    String PURCHASE = "event.platform.purchase";

    /**
     * Event indicating setting an uc logo visible or invisible.
     */
    String UC_LOGO = "event.platform.uc.logo";

    /**
     * Event indicating setting the role information.
     */
    String SET_ROLE_INFO = "event.platform.setRoleInfo";

    String EXIT_APP = "event.platform.exitApp";

    /**
     * Event indicating browsing an URL.
     */
    String BROWSE = "event.platform.browse";

    /**
     * UC is a separate value from UC_LOGO, which appends .logo to it.
     */
    String UC = "event.platform.uc";

    String MESSAGER = "event.platform.messager";

    String CS = "event.platform.cs";

    /**
     * Event indicating showing a user center.
     */
    String USER = "event.platform.user";

    /**
     * Event indicating entering store.
     */
    String STORE = "event.platform.store";

    String PAYMENTLIST = "event.platform.paymentlist";

    /**
     * Event indicating showing a role.
     */
    String ROLE = "event.platform.role";

    String SETTING = "event.platform.setting";

    String PRODUCTS = "event.platform.products";

    String IS_USER_AUTHORIZED = "event.platform.isUserAuthorized";
}
