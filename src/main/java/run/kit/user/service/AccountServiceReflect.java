/*
 * Resolves, once at class initialisation, the java.lang.reflect.Method object for every
 * AccountService operation, and pairs each with the list of parameter names used when the call is
 * dispatched. AccountServiceProxy reads the Method field and the name array with the trailing
 * dollar for each call. The leading-dollar string constants serve both as method-name records and
 * as switch labels in the static initializer. All fields are static and final, so every proxy
 * shares them.
 */
package run.kit.user.service;

import static run.kit.user.service.AccountServiceConstants.*;

import java.lang.reflect.Method;

/**
 * App账户管理接口反射信息.
 */
public class AccountServiceReflect {

    /**
     * These are compile-time constant strings, which is what allows them to appear as case labels
     * in the static initializer's switch. Each value must equal the interface method name exactly
     * or the corresponding Method stays null.
     */
    public static final String $loginByGateway = "loginByGateway";
    public static final String $registerByMobileCaptcha = "registerByMobileCaptcha";
    public static final String $unregisterByMobileCaptcha = "unregisterByMobileCaptcha";
    public static final String $unregisterByTPA = "unregisterByTPA";
    public static final String $revokeByMobileCaptcha = "revokeByMobileCaptcha";
    public static final String $loginByMobileCaptcha = "loginByMobileCaptcha";
    public static final String $loginByMobilePassword = "loginByMobilePassword";
    public static final String $loginByTPA = "loginByTPA";
    public static final String $loginByToken = "loginByToken";
    public static final String $setPasswordByMobileCaptcha = "setPasswordByMobileCaptcha";
    public static final String $bindMobile = "bindMobile";
    public static final String $bindTPA = "bindTPA";
    public static final String $unbindMobile = "unbindMobile";
    public static final String $unbindTPA = "unbindTPA";
    public static final String $queryAccountInfo = "queryAccountInfo";

    /**
     * Lists the fifteen operation names in the same order they are declared in AccountService.
     */
    public static final String[] methodNames = {
        $loginByGateway,
        $registerByMobileCaptcha,
        $unregisterByMobileCaptcha,
        $unregisterByTPA,
        $revokeByMobileCaptcha,
        $loginByMobileCaptcha,
        $loginByMobilePassword,
        $loginByTPA,
        $loginByToken,
        $setPasswordByMobileCaptcha,
        $bindMobile,
        $bindTPA,
        $unbindMobile,
        $unbindTPA,
        $queryAccountInfo
    };

    /**
     * Each name array gives the parameter names in declaration order. Element i names argument i
     * of the Object array the proxy builds. For example, timestamp is element 2 here and the Long
     * timestamp is also at index 2 in the proxy.
     */
    public static final String[] loginByGateway$ = {
        PARAM_INST_ID,
        PARAM_AUTH_ID,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] registerByMobileCaptcha$ = {
        PARAM_INST_ID,
        PARAM_AUTH_ID,
        PARAM_CAPTCHA,
        PARAM_CAPTCHA_HASH,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] unregisterByMobileCaptcha$ = {
        PARAM_AUTH_ID,
        PARAM_CAPTCHA,
        PARAM_CAPTCHA_HASH,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] unregisterByTPA$ = {
        PARAM_AUTH_ID,
        PARAM_TPA_TYPE,
        PARAM_TPA,
        PARAM_TPA_CODE,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    /**
     * This is the same array object as unregisterByMobileCaptcha$, not a copy, because both
     * operations take identical parameters. A change to one array's contents is seen by both.
     */
    public static final String[] revokeByMobileCaptcha$ = unregisterByMobileCaptcha$;
    public static final String[] loginByMobileCaptcha$ = {
        PARAM_INST_ID,
        PARAM_AUTH_ID,
        PARAM_CAPTCHA,
        PARAM_CAPTCHA_HASH,
        PARAM_AUTO_REGISTER,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] loginByMobilePassword$ = {
        PARAM_INST_ID,
        PARAM_AUTH_ID,
        PARAM_MOBILE,
        PARAM_PASSWORD,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] loginByTPA$ = {
        PARAM_INST_ID,
        PARAM_AUTH_ID,
        PARAM_TPA_TYPE,
        PARAM_TPA,
        PARAM_TPA_CODE,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] loginByToken$ = {
        PARAM_AUTH_ID,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] setPasswordByMobileCaptcha$ = {
        PARAM_AUTH_ID,
        PARAM_CAPTCHA,
        PARAM_CAPTCHA_HASH,
        PARAM_PASSWORD,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] bindMobile$ = {
        PARAM_AUTH_ID,
        PARAM_CAPTCHA,
        PARAM_CAPTCHA_HASH,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    public static final String[] bindTPA$ = {
        PARAM_AUTH_ID,
        PARAM_TPA_TYPE,
        PARAM_TPA,
        PARAM_TPA_CODE,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };
    /**
     * These aliases share the bind arrays because unbind takes the same parameters as bind, for
     * both the mobile and the TPA variants.
     */
    public static final String[] unbindMobile$ = bindMobile$;
    public static final String[] unbindTPA$ = bindTPA$;
    public static final String[] queryAccountInfo$ = {
        PARAM_AUTH_ID,
        PARAM_QUERY_TYPE,
        PARAM_TIMESTAMP,
        PARAM_SIGN
    };

    /**
     * The fields are assigned only in the static block below, and each ends up null if
     * AccountService has no public method with that name.
     */
    public static final Method loginByGateway;
    public static final Method registerByMobileCaptcha;
    public static final Method unregisterByMobileCaptcha;
    public static final Method unregisterByTPA;
    public static final Method revokeByMobileCaptcha;
    public static final Method loginByMobileCaptcha;
    public static final Method loginByMobilePassword;
    public static final Method loginByTPA;
    public static final Method loginByToken;
    public static final Method setPasswordByMobileCaptcha;
    public static final Method bindMobile;
    public static final Method bindTPA;
    public static final Method unbindMobile;
    public static final Method unbindTPA;
    public static final Method queryAccountInfo;

    static{
        // getMethods on an interface returns its public abstract methods, including any inherited
        // from superinterfaces. It does not return Object's methods, so only AccountService
        // operations are scanned.
        Method[] methods = AccountService.class.getMethods();
        // The loop cannot assign the static final fields directly, because the compiler requires
        // each to be definitely assigned exactly once. The loop may assign a field zero or several
        // times. These locals collect the results, and each field is then assigned once at the
        // end.
        Method loginByGateway_ = null;
        Method registerByMobileCaptcha_ = null;
        Method unregisterByMobileCaptcha_ = null;
        Method unregisterByTPA_ = null;
        Method revokeByMobileCaptcha_ = null;
        Method loginByMobileCaptcha_ = null;
        Method loginByMobilePassword_ = null;
        Method loginByTPA_ = null;
        Method loginByToken_ = null;
        Method setPasswordByMobileCaptcha_ = null;
        Method bindMobile_ = null;
        Method bindTPA_ = null;
        Method unbindMobile_ = null;
        Method unbindTPA_ = null;
        Method queryAccountInfo_ = null;
        for (Method method : methods) {
            String methodName = method.getName();
            // Names that match no case are ignored. If a name were overloaded, the last match in
            // getMethods order would win, since each hit overwrites the local.
            switch (methodName) {
                case $loginByGateway:
                    loginByGateway_ = method;
                    break;
                case $registerByMobileCaptcha:
                    registerByMobileCaptcha_ = method;
                    break;
                case $unregisterByMobileCaptcha:
                    unregisterByMobileCaptcha_ = method;
                    break;
                case $unregisterByTPA:
                    unregisterByTPA_ = method;
                    break;
                case $revokeByMobileCaptcha:
                    revokeByMobileCaptcha_ = method;
                    break;
                case $loginByMobileCaptcha:
                    loginByMobileCaptcha_ = method;
                    break;
                case $loginByMobilePassword:
                    loginByMobilePassword_ = method;
                    break;
                case $loginByTPA:
                    loginByTPA_ = method;
                    break;
                case $loginByToken:
                    loginByToken_ = method;
                    break;
                case $setPasswordByMobileCaptcha:
                    setPasswordByMobileCaptcha_ = method;
                    break;
                case $bindMobile:
                    bindMobile_ = method;
                    break;
                case $bindTPA:
                    bindTPA_ = method;
                    break;
                case $unbindMobile:
                    unbindMobile_ = method;
                    break;
                case $unbindTPA:
                    unbindTPA_ = method;
                    break;
                case $queryAccountInfo:
                    queryAccountInfo_ = method;
                    break;
            }
        }
        // Each final field is copied from its local here. A name missing from the interface leaves
        // null, which the proxy would then pass straight to the handler.
        loginByGateway = loginByGateway_;
        registerByMobileCaptcha = registerByMobileCaptcha_;
        unregisterByMobileCaptcha = unregisterByMobileCaptcha_;
        unregisterByTPA = unregisterByTPA_;
        revokeByMobileCaptcha = revokeByMobileCaptcha_;
        loginByMobileCaptcha = loginByMobileCaptcha_;
        loginByMobilePassword = loginByMobilePassword_;
        loginByTPA = loginByTPA_;
        loginByToken = loginByToken_;
        setPasswordByMobileCaptcha = setPasswordByMobileCaptcha_;
        bindMobile = bindMobile_;
        bindTPA = bindTPA_;
        unbindMobile = unbindMobile_;
        unbindTPA = unbindTPA_;
        queryAccountInfo = queryAccountInfo_;
    }
}
