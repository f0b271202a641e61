/*
 * Caches reflection data for CaptchaService once, at class load: the method name constant, the
 * list of callable names, the parameter names in call order, and the Method object looked up by
 * name.
 */
package run.kit.captcha.service;

import java.lang.reflect.Method;

public class CaptchaServiceReflect {
    public final static String $sendCaptchaSMS = "sendCaptchaSMS";

    public final static String[] methodNames = new String[] { $sendCaptchaSMS };

    public final static String[] sendCaptchaSMS$ = new String[] { "instId", "authId",
            "subtype", "mobile", "region", "lang", "timestamp", "sign" };

    public final static Method sendCaptchaSMS;

    static {
        Method sendCaptchaSMS_ = null;

        // The match is by name alone, and the last public method with that name wins. If none
        // matches, the field stays null.
        Method[] methods = CaptchaService.class.getMethods();
        for (Method method : methods) {
            String name = method.getName();
            switch (name) {
                case $sendCaptchaSMS:
                    sendCaptchaSMS_ = method;
                    break;
            }
        }
        sendCaptchaSMS = sendCaptchaSMS_;
    }
}
