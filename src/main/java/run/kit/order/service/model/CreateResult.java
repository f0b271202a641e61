/*
 * Carries the outcome of creating an order: every request field from productType through timestamp
 * echoed back, plus a status, a message and the created order. The two public constructors build a
 * finished result, one fixed at OK and one taking any status, while the protected no-argument
 * constructor serves ModelFactory.allocCreateResult, whose empty object ModelFactory.set then
 * fills in. Fields stay protected so that ModelFactory, in the same package, can assign them
 * directly.
 */
package run.kit.order.service.model;

import run.kit.user.service.model.UserAuthId;

/**
 * The order creating operation result.
 */
public class CreateResult {

    //
    // Protected Instance Variables
    //

    protected UserAuthId authId;

    protected String productType;

    protected String productId;

    protected String region;

    protected String lang;

    protected String serverId;

    protected String roleId;

    protected String extra1;

    protected String extra2;

    /**
     * Echoes the timestamp passed to createOrder; the no-argument constructor leaves it 0.
     */
    protected long timestamp;

    /**
     * Read through getStatus and the status checks below; it can be null when a constructor or
     * ModelFactory.set is given null.
     */
    protected CreateStatus status;

    protected String message;

    protected OrderInfo order;

    //
    // Constructor
    //

    // Pojo ready constructor.
    protected CreateResult() {
        // Empty strings rather than null for text, null for authId and order, and status UNKNOWN,
        // so a new object reports isUnknown until filled.
        this.authId      = null;
        this.productType = "";
        this.productId   = "";
        this.region      = "";
        this.lang        = "";
        this.serverId    = "";
        this.roleId      = "";
        this.extra1      = "";
        this.extra2      = "";
        this.timestamp   = 0L;
        this.status      = CreateStatus.UNKNOWN;
        this.message     = "";
        this.order       = null;
    }

    // Constructor that report ok.
    public CreateResult(
                UserAuthId authId,
                String productType,
                String productId,
                String region,
                String lang,
                String serverId,
                String roleId,
                String extra1,
                String extra2,
                long timestamp,
                OrderInfo order
            ) {
        this.authId      = authId;
        this.productType = productType;
        this.productId   = productId;
        this.region      = region;
        this.lang        = lang;
        this.serverId    = serverId;
        this.roleId      = roleId;
        this.extra1      = extra1;
        this.extra2      = extra2;
        this.timestamp   = timestamp;
        // Status and message are fixed here, so this constructor can only report OK with the
        // message ok.
        this.status      = CreateStatus.OK;
        this.message     = "ok";
        this.order       = order;
    }

    // Constructor that report failure.
    public CreateResult(
                UserAuthId authId,
                String productType,
                String productId,
                String region,
                String lang,
                String serverId,
                String roleId,
                String extra1,
                String extra2,
                long timestamp,
                CreateStatus status,
                String message,
                OrderInfo order
            ) {
        this.authId      = authId;
        this.productType = productType;
        this.productId   = productId;
        this.region      = region;
        this.lang        = lang;
        this.serverId    = serverId;
        this.roleId      = roleId;
        this.extra1      = extra1;
        this.extra2      = extra2;
        this.timestamp   = timestamp;
        // No check is made on status, so passing OK here gives the same isOK result as the other
        // constructor, but with the caller's message.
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

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getRegion() {
        return region;
    }

    public String getLang() {
        return lang;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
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
     * Checks compare by identity against the enum constants; when status is null all five return
     * false, while CreateStatus.isNullOrUnknown would return true.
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
