/*
 * Holds thirty string constants, each a lowercase, underscore-joined key, listed in alphabetical
 * order of constant name.
 */
package run.kit.user.service;

/**
 * Interface fields are implicitly public, static and final, and as compile-time constants their
 * values are copied into classes that use them, so those classes must be recompiled when a value
 * changes.
 */
public interface UserServiceConstants {
    String PARAM_ADDRESS = "address";
    String PARAM_APP = "app";
    String PARAM_APP_ID = "app_id";
    String PARAM_AUTH = "auth";
    String PARAM_AUTHORITIES = "authorities";
    String PARAM_AUTHORITY = "authority";
    String PARAM_BIRTHDAY = "birthday";
    String PARAM_CITY = "city";
    String PARAM_CLIENT = "client";
    String PARAM_COUNTRY = "country";
    String PARAM_EXPIRES_IN = "expires_in";
    String PARAM_FACE = "face";
    String PARAM_FIRST_NAME = "first_name";
    String PARAM_GENDER = "gender";
    String PARAM_LAST_NAME = "last_name";
    String PARAM_NICK_NAME = "nick_name";
    String PARAM_OLD_PASSWORD = "old_password";
    String PARAM_PARENT = "parent";
    String PARAM_PHRASE = "phrase";
    String PARAM_PLATFORM = "platform";
    String PARAM_PROVINCE = "province";
    String PARAM_REMARK = "remark";
    String PARAM_ROLE_ID = "role_id";
    String PARAM_ROLE_NAME = "role_name";
    String PARAM_SERVER_ID = "server_id";
    String PARAM_SERVICE = "service";
    String PARAM_STATE = "state";
    String PARAM_TPA = "tpa";
    String PARAM_USER = "user";
    String PARAM_ZIP = "zip";
}
