/*
 * Carries the outcome of completing an order: the request's auth id, order id, extras and
 * timestamp echoed back, a status, a message and the order itself. The public constructors build a
 * finished result, while the protected no-argument one, used by ModelFactory.allocCompleteResult,
 * makes an empty object that ModelFactory.set fills in. Fields are protected so that ModelFactory,
 * in the same package, can write them directly.
 */
package run.kit.order.service.model;

import run.kit.user.service.model.UserAuthId;

/**
 * The order completing operation result.
 */
public class CompleteResult {

    //
    // Protected Instance Variables
    //

    protected UserAuthId authId;

    protected String orderId;

    protected String extra1;

    protected String extra2;

    protected long timestamp;

    protected CreateStatus status;

    protected String message;

    protected OrderInfo order;

    //
    // Constructor
    //

    // Pojo ready constructor.
    protected CompleteResult() {
        // Strings start empty, the auth id and order start null, and status is UNKNOWN, so
        // isUnknown is true until a status is set.
        this.authId      = null;
        this.orderId     = "";
        this.extra1      = "";
        this.extra2      = "";
        this.timestamp   = 0L;
        this.status      = CreateStatus.UNKNOWN;
        this.message     = "";
        this.order       = null;
    }

    // Constructor that report ok.
    public CompleteResult(
                UserAuthId authId,
                String orderId,
                String extra1,
                String extra2,
                long timestamp,
                OrderInfo order
            ) {
        this.authId      = authId;
        this.orderId     = orderId;
        this.extra1      = extra1;
        this.extra2      = extra2;
        this.timestamp   = timestamp;
        // This constructor always reports OK with message ok; other outcomes need the constructor
        // that takes a status.
        this.status      = CreateStatus.OK;
        this.message     = "ok";
        this.order       = order;
    }

    // Constructor that report failure.
    public CompleteResult(
                UserAuthId authId,
                String orderId,
                String extra1,
                String extra2,
                long timestamp,
                CreateStatus status,
                String message,
                OrderInfo order
            ) {
        this.authId      = authId;
        this.orderId     = orderId;
        this.extra1      = extra1;
        this.extra2      = extra2;
        this.timestamp   = timestamp;
        // Status is stored as given, so the status checks below reflect whatever the caller
        // passed.
        this.status      = status;
        this.message     = message;
        this.order       = order;
    }

    //
    // Accessors
    //

    public UserAuthId getAuthId() {
        return authId;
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

    public CreateStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each check compares the enum constant by identity, so a null status makes all five return
     * false.
     */
    public boolean isUnknown() {
        return CreateStatus.UNKNOWN == status;
    }

    public boolean isOK() {
        return CreateStatus.OK == status;
    }

    public boolean isFresh() {
        return CreateStatus.FRESH == status;
    }

    public boolean isDenied() {
        return CreateStatus.DENIED == status;
    }

    public boolean isServerError() {
        return CreateStatus.SERVER_ERROR == status;
    }

    public OrderInfo getOrder() {
        return order;
    }

}
