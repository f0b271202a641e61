/*
 * String constants for the app service: data format names, request parameter keys, application
 * service names, client scope names, engine modes and client platform names. As interface fields,
 * every value is implicitly public, static and final. They can be used through qualified
 * references or by implementing the interface. The values are plain literals, so an equality check
 * against incoming text is exact and case-sensitive.
 */
package run.kit.app.service;

/**
 * The app service consts.
 */
public interface AppServiceConsts
{
    // Data format names.
    public final static String DT_JSON                          = "json";
    /**
     * Format names are lowercase. A case-sensitive equals against them does not match JSON or XML
     * written in capitals.
     */
    public final static String DT_XML                           = "xml";

    // Common params.
    public final static String PARAM_API_LINK                   = "api_link";
    /**
     * Each key is a lowercase string whose words are joined by underscores. In most cases it
     * mirrors the constant name after the PARAM_ prefix; PARAM_REDIR is the exception.
     */
    public final static String PARAM_APP                        = "app";
    public final static String PARAM_APP_ID                     = "app_id";
    public final static String PARAM_APP_SCOPES                 = "app_scopes";
    /**
     * The _modified keys are separate entries named after the keys they pair with: app_scopes,
     * props, scopes and user_scopes. There is also a bare modified key.
     */
    public final static String PARAM_APP_SCOPES_MODIFIED        = "app_scopes_modified";
    public final static String PARAM_AS_LINK                    = "as_link";
    public final static String PARAM_AUTHORITY                  = "authority";
    public final static String PARAM_AUTHORIZATION              = "authorization";
    public final static String PARAM_BRAND                      = "brand";
    public final static String PARAM_CHANNEL                    = "channel";
    public final static String PARAM_CLIENT                     = "client";
    /**
     * Singular and plural keys are separate strings: client and clients, permit and permits, scope
     * and scopes, service and services, user and users. Reading one never yields the value sent
     * under the other.
     */
    public final static String PARAM_CLIENTS                    = "clients";
    public final static String PARAM_CLIENT_APP                 = "client_app";
    public final static String PARAM_CLIENT_PLATFORM            = "client_platform";
    public final static String PARAM_CLIENT_DEVICE              = "client_device";
    public final static String PARAM_CLIENT_ID                  = "client_id";
    public final static String PARAM_CLIENT_SECRET              = "client_secret";
    public final static String PARAM_CODE                       = "code";
    public final static String PARAM_CREATED                    = "created";
    public final static String PARAM_DEVICE                     = "device";
    public final static String PARAM_DT                         = "dt";
    public final static String PARAM_EXPIRES_IN                 = "expires_in";
    public final static String PARAM_EXPIRY                     = "expiry";
    public final static String PARAM_GATEWAY                    = "gateway";
    public final static String PARAM_IC                         = "ic";
    public final static String PARAM_ID                         = "id";
    public final static String PARAM_INST                       = "inst";
    public final static String PARAM_INST_ID                    = "inst_id";
    public final static String PARAM_INST_NAME                  = "inst_name";
    public final static String PARAM_IP                         = "ip";
    public final static String PARAM_KEY                        = "key";
    public final static String PARAM_LANG                       = "lang";
    public final static String PARAM_LINK                       = "link";
    public final static String PARAM_LOCALE                     = "locale";
    public final static String PARAM_METHOD                     = "method";
    public final static String PARAM_MODE                       = "mode";
    public final static String PARAM_MODEL                      = "model";
    public final static String PARAM_MODIFIED                   = "modified";
    public final static String PARAM_NAME                       = "name";
    public final static String PARAM_NOTIFY_LINK                = "notify_link";
    public final static String PARAM_OS                         = "os";
    public final static String PARAM_OSV                        = "osv";
    public final static String PARAM_OWNER                      = "owner";
    public final static String PARAM_PACKAGE                    = "package";
    public final static String PARAM_PACKAGE_ID                 = "package_id";
    public final static String PARAM_PACKAGE_NAME               = "package_name";
    public final static String PARAM_PARENT                     = "parent";
    public final static String PARAM_PASSWORD                   = "password";
    public final static String PARAM_PERMIT                     = "permit";
    public final static String PARAM_PERMITS                    = "permits";
    public final static String PARAM_PLATFORM                   = "platform";
    public final static String PARAM_PROPS                      = "props";
    public final static String PARAM_PROPS_MODIFIED             = "props_modified";
    /**
     * The constant name is shortened but the key is the full word redirect. Code should refer to
     * the constant rather than rebuild the key from its name.
     */
    public final static String PARAM_REDIR                      = "redirect";
    public final static String PARAM_REGION                     = "region";
    public final static String PARAM_REMARK                     = "remark";
    public final static String PARAM_SCOPE                      = "scope";
    public final static String PARAM_SCOPES                     = "scopes";
    public final static String PARAM_SCOPES_MODIFIED            = "scopes_modified";
    public final static String PARAM_SDK_VER                    = "sdk_ver";
    public final static String PARAM_SDPI                       = "sdpi";
    public final static String PARAM_SECRET                     = "secret";
    public final static String PARAM_SERVICE                    = "service";
    public final static String PARAM_SERVICES                   = "services";
    public final static String PARAM_SH                         = "sh";
    public final static String PARAM_SIGN                       = "sign";
    public final static String PARAM_SIGN_TYPE                  = "sign_type";
    public final static String PARAM_STATE                      = "state";
    public final static String PARAM_STATIC_LINK                = "static_link";
    public final static String PARAM_STATUS                     = "status";
    public final static String PARAM_SW                         = "sw";
    public final static String PARAM_TICKS                      = "ticks";
    public final static String PARAM_TIMES                      = "times";
    public final static String PARAM_TIMESTAMP                  = "timestamp";
    public final static String PARAM_TITLE                      = "title";
    public final static String PARAM_TOKEN                      = "token";
    public final static String PARAM_TYPE                       = "type";
    public final static String PARAM_URL                        = "url";
    public final static String PARAM_USER                       = "user";
    public final static String PARAM_USERS                      = "users";
    public final static String PARAM_USER_ID                    = "user_id";
    public final static String PARAM_USER_SCOPES                = "user_scopes";
    public final static String PARAM_USER_SCOPES_MODIFIED       = "user_scopes_modified";
    public final static String PARAM_UUID                       = "uuid";
    /**
     * uuid, uuid_lsb and uuid_msb are three distinct keys. Each must be read under its own name.
     */
    public final static String PARAM_UUID_LSB                   = "uuid_lsb";
    public final static String PARAM_UUID_MSB                   = "uuid_msb";
    public final static String PARAM_VALUE                      = "value";
    public final static String PARAM_VER_CODE                   = "ver_code";
    public final static String PARAM_VER_NAME                   = "ver_name";

    // Services of application.
    public final static String APP_NAME_AS                      = "as";
    /**
     * Application names are short lowercase tokens that are all distinct from one another.
     */
    public final static String APP_NAME_FAQS                    = "faqs";
    public final static String APP_NAME_FEEDBACKS               = "feedbacks";
    public final static String APP_NAME_LCS                     = "lcs";
    public final static String APP_NAME_US                      = "us";

    // Names of scopes of client.
    public final static String SCOPE_NAME_BACKEND               = "backend";
    /**
     * Some values repeat across groups: client is both PARAM_CLIENT and SCOPE_NAME_CLIENT, and
     * user is both PARAM_USER and SCOPE_NAME_USER. An equal string alone does not show which role
     * was meant.
     */
    public final static String SCOPE_NAME_CLIENT                = "client";
    public final static String SCOPE_NAME_GUEST                 = "guest";
    public final static String SCOPE_NAME_MANAGER               = "manager";
    public final static String SCOPE_NAME_USER                  = "user";

    // Mode names of engine of client.
    public final static String ENGINE_NATIVE                    = "native";
    /**
     * Engine mode names are lowercase tokens, each distinct. A value outside this set does not
     * match any of them.
     */
    public final static String ENGINE_GDX                       = "gdx";
    public final static String ENGINE_UNITY3D                   = "unity3d";
    public final static String ENGINE_UNREAL                    = "unreal";

    // Names of platform of client.
    public final static String PLATFORM_NAME_ANDROID            = "android";
    /**
     * Platform names include server alongside the device and web platforms, so a server client is
     * named through the same set.
     */
    public final static String PLATFORM_NAME_IOS                = "ios";
    public final static String PLATFORM_NAME_LINUX              = "linux";
    public final static String PLATFORM_NAME_SERVER             = "server";
    public final static String PLATFORM_NAME_WEB                = "web";
    public final static String PLATFORM_NAME_WINDOWS            = "windows";
}
