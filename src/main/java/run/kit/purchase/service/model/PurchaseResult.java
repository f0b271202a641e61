/*
 * Carries the outcome of a purchase: the inherited code and message, plus the user auth id, order
 * id, two free-form extra strings and a timestamp. The predicate methods compare the inherited
 * code with PurchaseResultCode values. A result built with the success constructor has code 1, so
 * every predicate returns false for it. The JSON codec fills an existing instance through set,
 * which leaves the code and message untouched.
 */
package run.kit.purchase.service.model;

import run.kit.common.ResultObject;
import run.kit.user.service.model.UserAuthId;

public class PurchaseResult extends ResultObject {

    protected UserAuthId authId;
    protected String     orderId;
    protected String     extra1;
    protected String     extra2;
    protected long       timestamp;

    /**
     * Defaults are empty strings rather than null, so the codec's isNotEmpty checks skip them.
     * authId stays null and timestamp 0, and both are also omitted on encode.
     */
    public PurchaseResult() {
        super();

        this.authId    = null;
        this.orderId   = "";
        this.extra1    = "";
        this.extra2    = "";
        this.timestamp = 0L;
    }

    public PurchaseResult(int code, String message, UserAuthId authId, String orderId, String extra1, String extra2, long timestamp) {
        super(code, message);

        this.authId    = authId;
        this.orderId   = orderId;
        this.extra1    = extra1;
        this.extra2    = extra2;
        this.timestamp = timestamp;
    }

    /**
     * Success constructor, which always sets code 1 and message "ok".
     */
    public PurchaseResult(UserAuthId authId, String orderId, String extra1, String extra2, long timestamp) {
        super(1, "ok");

        this.authId    = authId;
        this.orderId   = orderId;
        this.extra1    = extra1;
        this.extra2    = extra2;
        this.timestamp = timestamp;
    }

    public UserAuthId getAuthId() {
        return this.authId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isCanceled() {
        return PurchaseResultCode.CANCELED == code;
    }

    public boolean isCheckFailed() {
        return PurchaseResultCode.CHECK_FAILED == code;
    }

    public boolean isDeliverFailed() {
        return PurchaseResultCode.DELIVER_FAILED == code;
    }

    public boolean isConsumeFailed() {
        return PurchaseResultCode.CONSUME_FAILED == code;
    }

    /**
     * Replaces only the five payload fields; the superclass decode supplies the code and message.
     */
    public void set(UserAuthId authId, String orderId, String extra1, String extra2, long timestamp) {
        this.authId    = authId;
        this.orderId   = orderId;
        this.extra1    = extra1;
        this.extra2    = extra2;
        this.timestamp = timestamp;
    }

}
