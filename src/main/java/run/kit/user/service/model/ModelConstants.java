/*
 * Parameter-name strings, most of whose values match field names in these models. For example,
 * "expiresIn" and "expiryTime" match AccessToken's fields, and "isNewUnionId" matches
 * LoginResult's.
 */
package run.kit.user.service.model;

public interface ModelConstants {

    String PARAM_CODE = "code";

    String PARAM_USER_AUTH = "userAuth";
    String PARAM_APP_ID = "appId";
    String PARAM_INST_ID = "instId";
    String PARAM_UNION_ID = "unionId";
    String PARAM_OPEN_ID = "openId";
    String PARAM_TYPE = "type";


    String PARAM_AUTH = "auth";

    String PARAM_AUTH_ID = "authId";


    String PARAM_USER_TYPE = "userType";

    String PARAM_USER_INFO = "userInfo";

    String PARAM_NAME = "name";


    String PARAM_CHANNEL = "channel";

    String PARAM_UUID = "uuid";


    String PARAM_TOKEN = "token";

    /**
     * The value is "platform", while the AccessToken field it sits beside is named platformType.
     */
    String PARAM_PLATFORM = "platform";

    String PARAM_PACKAGE_NAME = "packageName";

    String PARAM_SIGN = "sign";

    String PARAM_SIGN_TYPE = "signType";


    String PARAM_EXPIRY_TIME = "expiryTime";

    String PARAM_EXPIRES_IN = "expiresIn";

    /**
     * No field in these models is named remainingTime; AccessToken stores only expiresIn and
     * expiryTime.
     */
    String PARAM_REMAINING_TIME = "remainingTime";


    /**
     * These four values match LoginResult's status, isNewUnionId, isNewOpenId and message fields.
     */
    String PARAM_STATUS = "status";

    String PARAM_IS_NEW_UNION_ID = "isNewUnionId";

    String PARAM_IS_NEW_OPEN_ID = "isNewOpenId";


    String PARAM_MESSAGE = "message";


    String PARAM_TIMESTAMP = "timestamp";


    String PARAM_PASSWORD = "password";

    String PARAM_QUERY_TYPE = "queryType";

    String PARAM_SCOPE = "scope";


    /**
     * These eight values have the same text as the BindMode strings. For example, PARAM_WECHAT and
     * BindMode.WECHAT are both "wechat", and PARAM_MOBILE equals BindModeConstants.STR_MOBILE.
     */
    String PARAM_MOBILE = "mobile";

    String PARAM_EMAIL = "email";

    String PARAM_GOOGLE = "google";

    String PARAM_WECHAT = "wechat";

    String PARAM_ALIPAY = "alipay";

    String PARAM_WEIBO = "weibo";

    String PARAM_FACEBOOK = "facebook";

    String PARAM_QQ = "qq";

}
