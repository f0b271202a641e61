/*
 * Flattens a CaptchaAuth into a string map under the captcha keys, turning its enum and numbers
 * into text.
 */
package run.kit.captcha.service;

import static run.kit.captcha.service.CaptchaServiceConstants.*;

import java.util.Map;

import run.kit.captcha.service.model.CaptchaAuth;

public class CaptchaServiceUtils {

    public static void put(Map<String, String> data, CaptchaAuth auth) {
        // A null map or a null auth makes the call do nothing rather than throw.
        if (data == null) {
            return;
        }
        if (auth == null) {
            return;
        }

        // Existing entries under these keys are overwritten; a null type would throw here when
        // stringValue is called.
        data.put(PARAM_CAPTCHA_TYPE, auth.getType().stringValue());
        data.put(PARAM_SUBTYPE, auth.getSubtype());
        data.put(PARAM_CAPTCHA_AUTH_ID, auth.getAuthId());
        data.put(PARAM_CAPTCHA_PREFIX, auth.getPrefix());
        data.put(PARAM_CAPTCHA_POSTFIX, auth.getPostfix());
        data.put(PARAM_CAPTCHA_TOKEN, auth.getToken());
        // Numbers become decimal strings, e.g. expiresIn 300 is stored as "300".
        data.put(PARAM_CAPTCHA_EXPIRES_IN, Integer.toString(auth.getExpiresIn()));
        data.put(PARAM_CAPTCHA_EXPIRY_TIME, Long.toString(auth.getExpiryTime()));
    }
}
