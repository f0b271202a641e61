/*
 * Collects the string constants the platform shares: argument keys starting with arg., request
 * parameter names, configuration keys starting with zh_sdk_, and fixed values for locales,
 * signature types and upgrade types. As interface fields they are implicitly public static final
 * compile-time constants, so code can use them in switch case labels and in string comparisons
 * without an instance.
 */
package run.kit.android.platform;

/**
 * The constants interface of the platform.
 */
public interface AndConstants
{
    String FRAME_NAME = "frameName";

    String URL = "url";

    String EMBEDDED = "embedded";

    /**
     * Signature type values, written in lowercase.
     */
    String SIGN_TYPE_MD5 = "md5";

    String SIGN_TYPE_RSA = "rsa";

    /**
     * Locale tags in BCP 47 form: the two Chinese tags carry a script subtag, the Korean and
     * Japanese tags carry a region subtag, and LOCALE_EN carries neither.
     */
    String LOCALE_ZH_HANT = "zh-Hant";

    String LOCALE_ZH_HANS = "zh-Hans";

    String LOCALE_EN = "en";

    String ZH_PACKAGE_NAME = "com.dralario.sdk";

    String LOCALE_KO_KR = "ko-KR";

    String LOCALE_JA_JP = "ja-JP";

    /**
     * Upgrade type values, plain lowercase words rather than keys.
     */
    String UPGRADE_TYPE_PACKAGE = "package";

    String UPGRADE_TYPE_WEB = "web";

    String UPGRADE_TYPE_MARKET = "market";

    /**
     * PARAM_ROLE_INFO holds the same value as ARG_ROLE_INFO further down.
     */
    String PARAM_ROLE_INFO = "roleInfo";

    String PARAM_PLUGINS = "plugins";

    /**
     * These three values equal AndParamNames.ROLE_NAME, ROLE_ID and SERVER_ID, so either set of
     * names reaches the same entry.
     */
    String PARAM_ROLE_NAME = "role_name";

    String PARAM_ROLE_ID = "role_id";

    String PARAM_SERVER_ID = "server_id";

    String PARAM_SIGN_TYPE = "sign_type";

    String PARAM_SIGN = "sign";

    String PARAM_SECRET = "secret";

    /**
     * Every argument key from here through ARG_I9 starts with arg., except ARG_ROLE_INFO.
     */
    String ARG_CLOSABLE = "arg.closable";

    String ARG_ACTIVITY = "arg.activity";

    String ARG_APPLICATION = "arg.application";

    String ARG_CONTEXT = "arg.context";

    String ARG_FRAGMENT_ACTIVITY = "arg.fragment.activity";

    String ARG_CHANNEL = "arg.channel";

    String ARG_ORDER_ID = "arg.orderId";

    String ARG_ARGS = "arg.args";

    String ARG_LISTENER = "arg.listener";

    String ARG_OBSERVER = "arg.observer";

    String ARG_ROLE = "arg.role";

    String ARG_SERVER = "arg.server";

    String ARG_URL = "arg.url";

    String ARG_USER = "arg.user";

    String ARG_USER_ID = "arg.user.id";

    String ARG_USER_NAME = "arg.user.name";

    String ARG_USER_AUTH = "arg.user.auth";

    String ARG_PLACE = "arg.place";

    String ARG_AUTO = "arg.auto";

    String ARG_ORDER = "arg.order";

    String ARG_PRODUCT = "arg.product";

    String ARG_CLASS = "arg.class";

    String ARG_AUTH_LISTENER = "arg.auth.listener";

    String ARG_INFO = "arg.info";

    /**
     * ARG_EXTRA1 and ARG_EXTRA_1 are different keys (arg.extra1 versus arg.extra.1), as are
     * ARG_EXTRA2 and ARG_EXTRA_2, so a value stored under one is not found under the other.
     */
    String ARG_EXTRA1 = "arg.extra1";

    String ARG_EXTRA2 = "arg.extra2";

    String ARG_EXTRA_1 = "arg.extra.1";

    String ARG_EXTRA_2 = "arg.extra.2";

    String ARG_HOST = "arg.host";

    String ARG_PORT = "arg.port";

    String ARG_PLUGINS = "arg.plugins";

    String ARG_PLUGIN = "arg.plugin";

    String ARG_PERMISSIONS = "arg.permissions";

    String ARG_PARAMS = "arg.params";

    /**
     * Holds roleInfo, the same value as PARAM_ROLE_INFO, so both names address one entry.
     */
    String ARG_ROLE_INFO = "roleInfo";

    String ARG_PROGRESS = "arg.progress";

    String ARG_VALUE = "arg.value";

    String ARG_STATUS = "arg.status";

    String ARG_SILENT = "arg.silent";

    String ARG_RETURN = "arg.return";

    String ARG_TPA = "arg.tpa";

    String ARG_TPA_TYPE = "arg.tpaType";

    /**
     * Ten indexed keys, arg.i0 through arg.i9.
     */
    String ARG_I0 = "arg.i0";

    String ARG_I1 = "arg.i1";

    String ARG_I2 = "arg.i2";

    String ARG_I3 = "arg.i3";

    String ARG_I4 = "arg.i4";

    String ARG_I5 = "arg.i5";

    String ARG_I6 = "arg.i6";

    String ARG_I7 = "arg.i7";

    String ARG_I8 = "arg.i8";

    String ARG_I9 = "arg.i9";

    String ZH_SCHEME = "zh";

    /**
     * Every key from here to the end starts with zh_sdk_, including the ARG_MOSDK_ ones, which
     * lack the arg. prefix despite their names.
     */
    String APP_ICON_INVISIBLE = "zh_sdk_app_icon_invisible";

    String ZH_ICON_VISIBLE = "zh_sdk_zh_icon_visible";

    String SETTING_INVISIBLE = "zh_sdk_setting_invisible";

    String APP_KEY = "zh_sdk_app_key";

    String APP_NAME = "zh_sdk_app_name";

    String BILLING_CHANNEL = "zh_sdk_billing_channel";

    String GOOGLE_AUTH_ENABLED = "zh_sdk_google_auth_enabled";

    String GOOGLE_IAB_PUBLIC_KEY = "zh_sdk_google_iab_public_key";

    String FACEBOOK_APP_ID = "zh_sdk_facebook_app_id";

    String FACEBOOK_APP_LINK = "zh_sdk_facebook_app_link";

    String FACEBOOK_APP_NAME = "zh_sdk_facebook_app_name";

    String FACEBOOK_APP_SCHEME = "zh_sdk_facebook_app_scheme";

    String FACEBOOK_PERMISSIONS = "zh_sdk_facebook_permissions";

    String FACEBOOK_SHARE_TITLE = "zh_sdk_facebook_share_title";

    String FACEBOOK_SHARE_IMG = "zh_sdk_facebook_share_img";

    String FACEBOOK_SHARE_MSG = "zh_sdk_facebook_share_msg";

    String FACEBOOK_SHARE_URL = "zh_sdk_facebook_share_url";

    String FACEBOOK_INVITE_TITLE = "zh_sdk_facebook_invite_title";

    String FACEBOOK_INVITE_MSG = "zh_sdk_facebook_invite_msg";

    String APPSFLYER_APP_ID = "zh_sdk_appsflyer_app_id";

    String APPSFLYER_APP_KEY = "zh_sdk_appsflyer_app_key";

    String TALKINGDATA_APP_ID = "zh_sdk_talkingdata_app_id";

    String PARTYTRACK_APP_ID = "zh_sdk_partytrack_app_id";

    String PARTYTRACK_APP_KEY = "zh_sdk_partytrack_app_key";

    String PARTYTRACK_DEBUG = "zh_sdk_partytrack_debug";

    String ONESTORE_APP_ID = "zh_sdk_onestore_app_id";

    String ONESTORE_MODE = "zh_sdk_onestore_mode";

    String PAYPAL_CLIENT_ID = "zh_sdk_paypal_client_id";

    String PAYPAL_MERCHANT = "zh_sdk_paypal_merchant";

    String ARG_MOSDK_LOCALE = "zh_sdk_locale";

    /**
     * Login and pay each have their own host and port keys.
     */
    String ARG_MOSDK_LOGIN_HOST = "zh_sdk_login_host";

    String ARG_MOSDK_LOGIN_PORT = "zh_sdk_login_port";

    String ARG_MOSDK_PAY_HOST = "zh_sdk_pay_host";

    String ARG_MOSDK_PAY_PORT = "zh_sdk_pay_port";

    String APP_UPGRADE_TYPE = "zh_sdk_app_upgrade_type";

    String APP_UPGRADE_FORCED = "zh_sdk_app_upgrade_forced";

    String APP_UPGRADE_LINK = "zh_sdk_app_upgrade_link";

    /**
     * ARG_MOSDK_PLUGINS, ARG_PLUGINS and PARAM_PLUGINS are three distinct keys: zh_sdk_plugins,
     * arg.plugins and plugins.
     */
    String ARG_MOSDK_PLUGINS = "zh_sdk_plugins";

    String ARG_MOSDK_AAS_CHANNEL = "zh_sdk_aas_channel";

    String ARG_MOSDK_AAS_LINK = "zh_sdk_aas_link";

    String ARG_MOSDK_TERMS_URL1 = "zh_sdk_terms_url1";

    String ARG_MOSDK_TERMS_URL2 = "zh_sdk_terms_url2";

    String APP_SCREEN_MODIFIERS = "zh_sdk_app_screen_modifiers";

    String MOL_APP_ID = "zh_sdk_mol_app_id";

    String MOL_APP_KEY = "zh_sdk_mol_app_key";
}
