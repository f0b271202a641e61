/*
 * Holds the data of one order: its id and status, a package id, product, region and language, an
 * open id, server and role, two free-form extras and a callback string. Objects come either from
 * the full constructor or from the no-argument one followed by ModelFactory.set; after that only
 * getters are public.
 */
package run.kit.order.service.model;

import run.kit.app.service.model.PackageId;

/**
 * The order model that contains information of an order.
 */
public class OrderInfo {

    //
    // Protected Instance Variables
    //

    protected String id;

    /**
     * Defaults to OrderStatus.UNKNOWN; the full constructor and ModelFactory.set store whatever is
     * passed, null included.
     */
    protected OrderStatus status;

    /**
     * The only field whose default is null rather than an empty string, so getPackageId must be
     * null-checked on an unfilled object.
     */
    protected PackageId packageId;

    protected String productType;

    protected String productId;

    protected String region;

    protected String lang;

    protected String openId;

    protected String serverId;

    protected String roleId;

    protected String extra1;

    protected String extra2;

    protected String callback;

    //
    // Constructor
    //

    // Pojo ready constructor.
    public OrderInfo() {
        // Every text field starts as an empty string, so getters on an unfilled object return
        // empty text rather than null.
        this.id          = "";
        this.status      = OrderStatus.UNKNOWN;
        this.packageId   = null;
        this.productType = "";
        this.productId   = "";
        this.region      = "";
        this.lang        = "";
        this.openId      = "";
        this.serverId    = "";
        this.roleId      = "";
        this.extra1      = "";
        this.extra2      = "";
        this.callback    = "";
    }

    public OrderInfo(
                String id,
                OrderStatus status,
                PackageId packageId,
                String productType,
                String productId,
                String region,
                String lang,
                String openId,
                String serverId,
                String roleId,
                String extra1,
                String extra2,
                String callback
            ) {
        // Values are stored as passed without validation, so a null argument leaves that getter
        // returning null despite the empty-string defaults.
        this.id          = id;
        this.status      = status;
        this.packageId   = packageId;
        this.productType = productType;
        this.productId   = productId;
        this.region      = region;
        this.lang        = lang;
        this.openId      = openId;
        this.serverId    = serverId;
        this.roleId      = roleId;
        this.extra1      = extra1;
        this.extra2      = extra2;
        this.callback    = callback;
    }

    //
    // Accessors
    //

    public String getId() {
        return id;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public PackageId getPackageId() {
        return packageId;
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

    public String getOpenId() {
        return openId;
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

    public String getCallback() {
        return callback;
    }

}
