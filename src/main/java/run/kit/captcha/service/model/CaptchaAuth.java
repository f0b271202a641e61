/*
 * Holds one captcha grant: its type and subtype, the auth id, prefix, postfix, token and expiry
 * data, read through getters only. The fields are protected so that ModelFactory, in the same
 * package, can fill a default-built instance in place.
 */
package run.kit.captcha.service.model;

public class CaptchaAuth {
    protected CaptchaType type;
    protected String subtype;
    protected String authId;
    protected String prefix;
    protected String postfix;
    protected String token;
    /**
     * expiresIn is an int and expiryTime a long; nothing here ties one to the other or fixes their
     * units.
     */
    protected int expiresIn;
    protected long expiryTime;

    /**
     * Sets UNKNOWN type, empty strings and zero numbers; callers outside the package reach it only
     * through subclasses or ModelFactory.allocCaptchaInfo.
     */
    protected CaptchaAuth() {
        this.type = CaptchaType.UNKNOWN;
        this.subtype = "";
        this.authId = "";
        this.prefix = "";
        this.postfix = "";
        this.token = "";
        this.expiresIn = 0;
        this.expiryTime = 0;
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public CaptchaAuth(
            CaptchaType type, String subtype, String authId,
            String prefix, String postfix, String token, int expiresIn, long expiryTime) {
        this.type = type;
        this.subtype = subtype;
        this.authId = authId;
        this.prefix = prefix;
        this.postfix = postfix;
        this.token = token;
        this.expiresIn = expiresIn;
        this.expiryTime = expiryTime;
    }

    public CaptchaType getType() {
        return this.type;
    }

    public String getSubtype() {
        return this.subtype;
    }

    public String getAuthId() {
        return this.authId;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getPostfix() {
        return this.postfix;
    }

    public String getToken() {
        return this.token;
    }

    public int getExpiresIn() {
        return this.expiresIn;
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

}
