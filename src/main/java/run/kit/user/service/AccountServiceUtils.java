/*
 * Builds the MD5-based signatures and AccessToken objects that identify a signed-in user. Each
 * family of overloads narrows step by step: a UserAuth supplies its auth id and its token as the
 * secret; a UserAuthId supplies its instance id, open id and expiry; those split into flat app,
 * platform, package, channel, uuid, open id and user-type fields. Every path ends in one flat
 * method that fills a string map and signs it with the secret. Missing wrapper objects raise
 * UniException with an "args.*.null" message key, and overloads without a map pass null so a fresh
 * HashMap is used.
 */
package run.kit.user.service;

import static run.kit.user.service.AccountServiceConstants.*;

import java.util.HashMap;
import java.util.Map;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.platform.model.PlatformType;
import run.kit.security.SecurityUtils;
import run.kit.user.service.model.AccessToken;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;
import run.kit.user.service.model.UserType;
import run.kit.utils.StringUtils;

/**
 * App账户管理接口辅助对象.
 */
public class AccountServiceUtils {

    /**
     * Convenience form with no extra parameters; it forwards null for the map.
     */
    public static String makeUserTokenSign(UserAuth userAuth, long timestamp) throws UniException {
        return makeUserTokenSign(userAuth, timestamp, null);
    }

    public static String makeUserTokenSign(UserAuth userAuth, long timestamp,
            Map<String, String> param) throws UniException {
        // The null check comes before unwrapping, so a missing UserAuth reports
        // "args.userAuth.null" instead of failing deeper with a NullPointerException.
        if (userAuth == null) {
            throw new UniException("args.userAuth.null");
        }
        // The user's token is the signing secret, so a signature made here can only be reproduced
        // by someone holding that token.
        return makeUserTokenSign(userAuth.getAuthId(), userAuth.getToken(), timestamp, param);
    }

    public static String makeUserTokenSign(UserAuthId authId, String secret, long timestamp) throws UniException {
        return makeUserTokenSign(authId, secret, timestamp, null);
    }

    public static String makeUserTokenSign(UserAuthId authId, String secret, long timestamp,
            Map<String, String> param) throws UniException {
        if (authId == null) {
            throw new UniException("args.authId.null");
        }
        // expiresIn and expiryTime are both taken from the auth id and are signed as two separate
        // values.
        return makeUserTokenSign(authId.getInstId(), authId.getOpenId(), authId.getExpiresIn(),
                authId.getExpiryTime(), secret, timestamp, param);
    }

    public static String makeUserTokenSign(InstId instId, OpenId openId,
            int expiresIn, long expiryTime, String secret, long timestamp) throws UniException {
        return makeUserTokenSign(instId, openId, expiresIn, expiryTime, secret, timestamp, null);
    }

    public static String makeUserTokenSign(InstId instId, OpenId openId,
            int expiresIn, long expiryTime, String secret, long timestamp, Map<String, String> param) throws UniException {
        if (instId == null) {
            throw new UniException("args.instId.null");
        }
        if (openId == null) {
            throw new UniException("args.openId.null");
        }
        // The instance id is split into app id, platform type, package name, channel and uuid, and
        // the open id into its string value and user type.
        return makeUserTokenSign(instId.getAppId(), instId.getPlatformType(), instId.getPackageName(), 
                instId.getChannel(), instId.getUUID(), openId.getOpenId(), openId.getUserType(),
                expiresIn, expiryTime, secret, timestamp, param);
    }

    public static String makeUserTokenSign(String appId, PlatformType platform, String packageName, int channel, String uuid,
            String openId, UserType userType, int expiresIn, long expiryTime, String secret, long timestamp) throws UniException {
        return makeUserTokenSign(appId, platform, packageName, channel, uuid, openId, userType,
                expiresIn, expiryTime, secret, timestamp, null);
    }

    public static String makeUserTokenSign(String appId, PlatformType platform, String packageName, int channel, String uuid,
            String openId, UserType userType, int expiresIn, long expiryTime, String secret, long timestamp,
            Map<String, String> param) throws UniException {
        // When the caller supplies a map, that same map is filled and returned into the sign
        // source. Its entries under the same keys are overwritten, and any other entries it holds
        // are signed as well.
        Map<String, String> map = param == null ? new HashMap<>() : param;
        map.put(PARAM_APP_ID, appId);
        // platform and userType must be non-null here, since their stringValue is called directly.
        map.put(PARAM_PLATFORM, platform.stringValue());
        map.put(PARAM_PACKAGE_NAME, packageName);
        // Numbers are signed as decimal text. For example, channel 2 becomes "2", and expiresIn
        // 7200 below becomes "7200".
        map.put(PARAM_CHANNEL, Integer.toString(channel));
        map.put(PARAM_UUID, uuid);
        map.put(PARAM_OPEN_ID, openId);
        map.put(PARAM_USER_TYPE, userType.stringValue());
        map.put(PARAM_EXPIRY_TIME, Long.toString(expiryTime));
        // This key is a literal rather than a constant from AccountServiceConstants, so it must be
        // kept identical to the literal in makeAccessToken.
        map.put("expiresIn", Integer.toString(expiresIn));
        map.put(PARAM_TIMESTAMP, Long.toString(timestamp));
        // The result is the MD5 helper applied to the sign source built from the filled map and
        // the secret. The same fields and secret give the same signature, while a different
        // timestamp gives a different one.
        return SecurityUtils.getMD5(SecurityUtils.getSignSource(map, secret, (StringBuilder) null));
    }

    public static AccessToken makeAccessToken(UserAuth userAuth, long timestamp) throws UniException {
        return makeAccessToken(userAuth, timestamp, null);
    }

    public static AccessToken makeAccessToken(UserAuth userAuth, long timestamp,
            Map<String, String> param) throws UniException {
        if (userAuth == null) {
            throw new UniException("args.userAuth.null");
        }
        return makeAccessToken(userAuth.getAuthId(), userAuth.getToken(), timestamp, param);
    }

    public static AccessToken makeAccessToken(UserAuthId authId, String secret, long timestamp) throws UniException {
        return makeAccessToken(authId, secret, timestamp, null);
    }

    public static AccessToken makeAccessToken(UserAuthId authId, String secret, long timestamp,
            Map<String, String> param) throws UniException {
        if (authId == null) {
            throw new UniException("args.authId.null");
        }
        return makeAccessToken(authId.getInstId(), authId.getOpenId(), authId.getExpiresIn(),
                authId.getExpiryTime(), secret, timestamp, param);
    }

    public static AccessToken makeAccessToken(InstId instId, OpenId openId,
            int expiresIn, long expiryTime, String secret, long timestamp) throws UniException {
        return makeAccessToken(instId, openId, expiresIn, expiryTime, secret, timestamp, null);
    }

    public static AccessToken makeAccessToken(InstId instId, OpenId openId,
            int expiresIn, long expiryTime, String secret, long timestamp,
            Map<String, String> param) throws UniException {
        if (instId == null) {
            throw new UniException("args.instId.null");
        }
        if (openId == null) {
            throw new UniException("args.openId.null");
        }
        return makeAccessToken(instId.getAppId(), instId.getPlatformType(), instId.getPackageName(), 
                instId.getChannel(), instId.getUUID(), openId.getOpenId(), openId.getUserType(),
                expiresIn, expiryTime, secret, timestamp, param);
    }

    public static AccessToken makeAccessToken(String appId, PlatformType platform, String packageName, int channel, String uuid,
            String openId, UserType userType, int expiresIn, long expiryTime, String secret, long timestamp) throws UniException {
        return makeAccessToken(appId, platform, packageName, channel, uuid, openId, userType,
                expiresIn, expiryTime, secret, timestamp, null);
    }

    public static AccessToken makeAccessToken(String appId, PlatformType platform, String packageName, int channel, String uuid,
            String openId, UserType userType, int expiresIn, long expiryTime, String secret, long timestamp,
            Map<String, String> param) throws UniException {
        // With no secret there is nothing to sign with, so this overload returns null instead of
        // throwing. Callers must handle a null token.
        if (StringUtils.isNullOrEmpty(secret)) {
            return null;
        }
        Map<String, String> map = param == null ? new HashMap<>() : param;
        map.put(PARAM_APP_ID, appId);
        map.put(PARAM_PLATFORM, platform.stringValue());
        map.put(PARAM_PACKAGE_NAME, packageName);
        map.put(PARAM_CHANNEL, Integer.toString(channel));
        map.put(PARAM_UUID, uuid);
        map.put(PARAM_OPEN_ID, openId);
        map.put(PARAM_USER_TYPE, userType.stringValue());
        map.put("expiresIn", Integer.toString(expiresIn));
        map.put(PARAM_EXPIRY_TIME, Long.toString(expiryTime));
        map.put(PARAM_TIMESTAMP, Long.toString(timestamp));
        // Unlike makeUserTokenSign, the map also carries signType "md5" before signing. For the
        // same inputs, the AccessToken sign therefore differs from the makeUserTokenSign result.
        map.put(PARAM_SIGN_TYPE, "md5");
        String sign = SecurityUtils.getMD5(SecurityUtils.getSignSource(map, secret, (StringBuilder) null));
        // The token carries every signed field plus signType and the sign, so a receiver with the
        // secret can rebuild the map and compare signatures.
        return new AccessToken(appId, platform, packageName, channel, uuid, openId,
                userType, expiresIn, expiryTime, timestamp, "md5", sign);
    }

    public static AccessToken makeAccessToken(AccessToken accessToken,
        String secret, long timestamp) throws UniException {
        return makeAccessToken(accessToken, secret, timestamp, null);
    }

    /**
     * Re-signs an existing token: all identity fields are copied from it, and only the secret,
     * timestamp and extra map are new. Its old sign is not reused.
     */
    public static AccessToken makeAccessToken(AccessToken accessToken, String secret,
            long timestamp, Map<String, String> param) throws UniException {
        // A null input token yields null here, whereas the UserAuth and UserAuthId forms throw
        // UniException.
        if (accessToken == null) {
            return null;
        }
        return makeAccessToken(accessToken.getAppId(), accessToken.getPlatformType(),
                accessToken.getPackageName(), accessToken.getChannel(), accessToken.getUUID(),
                accessToken.getOpenId(), accessToken.getUserType(), accessToken.getExpiresIn(),
                accessToken.getExpiryTime(), secret, timestamp, param);
    }
}
