/*
 * Holds the values of an access token: the public constructor copies twelve values into protected
 * fields, and each getter returns one of them unchanged. Nothing is checked or derived, and there
 * are no setters.
 */
package run.kit.user.service.model;

import run.kit.platform.model.PlatformType;

public class AccessToken {

    protected String appId;
    protected PlatformType platformType;
    protected String packageName;

    protected String uuid;
    protected String openId;

    protected UserType userType;

    protected String signType;
    protected String sign;

    protected int channel;
    /**
     * expiresIn is an int and expiryTime is a long. They are stored separately, and nothing here
     * checks that they agree.
     */
    protected int expiresIn;
    protected long expiryTime;

    protected long timestamp;


    /**
     * Visible only to subclasses and this package. Every String field is set to an empty string
     * and both enums to UNKNOWN, so objects built this way never return null from those getters.
     * The four numeric fields keep Java's default of zero.
     */
    protected AccessToken() {
        this.appId = "";
        this.platformType = PlatformType.UNKNOWN;
        this.packageName = "";
        this.uuid = "";
        this.openId = "";
        this.userType = UserType.UNKNOWN;
        this.signType = "";
        this.sign = "";
    }

    /**
     * Each argument is stored as given, with no null or range checks, so any null passed in comes
     * back out of the matching getter.
     */
    public AccessToken(
        String appId,
        PlatformType platformType, String packageName,
        int channel,
        String uuid, String openId, UserType userType,
        int expiresIn, long expiryTime, long timestamp,
        String signType, String sign
    ) {
        this.appId = appId;
        this.platformType = platformType;
        this.packageName = packageName;

        this.channel = channel;

        this.uuid = uuid;
        this.openId = openId;
        this.userType = userType;
        this.expiresIn = expiresIn;
        this.expiryTime = expiryTime;

        this.timestamp = timestamp;

        this.signType = signType;
        this.sign = sign;
    }


    public String getAppId() {
        return appId;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getChannel() {
        return channel;
    }

    public String getUUID() {
        return uuid;
    }

    public String getOpenId() {
        return openId;
    }

    public UserType getUserType() {
        return userType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }

}
