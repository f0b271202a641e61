/*
 * The outcome of one captcha send: the auth id, a status with its message, the issued captcha when
 * there is one, and an interval value. The constructors cover a default result, a status-only
 * result and a success result. The is* methods each test the status against one SendStatus value.
 */
package run.kit.captcha.service.model;

public class SendResult {
    protected String authId;
    protected SendStatus status;
    protected String message;
    protected CaptchaAuth captcha;
    protected int interval;

    /**
     * Default state is UNKNOWN status, empty strings, no captcha and a zero interval, which
     * ModelFactory.set can overwrite later.
     */
    public SendResult() {
        this.authId = "";
        this.status = SendStatus.UNKNOWN;
        this.message = "";
        this.captcha = null;
        this.interval = 0;
    }

    /**
     * A status-only result with no captcha, for whatever status the caller passes.
     */
    public SendResult(String authId, SendStatus status, String message, int interval) {
        this.authId = authId;
        this.status = status;
        this.message = message;
        this.captcha = null;
        this.interval = interval;
    }

    /**
     * The success form: the status is fixed to OK and the message left empty.
     */
    public SendResult(String authId, CaptchaAuth captcha, int interval) {
        this.authId = authId;
        this.status = SendStatus.OK;
        this.message = "";
        this.captcha = captcha;
        this.interval = interval;
    }

    public String getAuthId() {
        return this.authId;
    }

    public SendStatus getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public CaptchaAuth getCaptcha() {
        return this.captcha;
    }

    public int getInterval() {
        return this.interval;
    }

    /**
     * Identity comparison is enough for enum constants; a null status makes every is* check return
     * false.
     */
    public boolean isOK() {
        return (SendStatus.OK == this.status);
    }

    public boolean isNotExists() {
        return (SendStatus.NOT_EXISTS == this.status);
    }

    public boolean isTimeout() {
        return (SendStatus.TIMEOUT == this.status);
    }

    public boolean isDenied() {
        return (SendStatus.DENIED == this.status);
    }

    public boolean isFrequent() {
        return (SendStatus.FREQUENT == this.status);
    }
}
