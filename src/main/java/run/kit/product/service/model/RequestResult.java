/*
 * Carries the outcome of a product query. It echoes the request's parameters (auth id, region,
 * language, product type, requested ids, the client's last-modified stamp, a timestamp), holds a
 * status with an optional message, and on success holds the removed ids, the product list and a
 * new last-modified stamp. One constructor records a status and message without payload; the other
 * records a successful payload with status forced to OK. The JSON codec fills instances through
 * ModelFactory instead.
 */
package run.kit.product.service.model;

import run.kit.user.service.model.UserAuthId;

public class RequestResult
{
    protected UserAuthId authId;
    protected String region;
    protected String lang;
    /**
     * Kept as the raw string received, not converted to ProductType.
     */
    protected String productType;
    /**
     * Any of the three arrays may be null, and the JSON decoder also turns an empty array into
     * null.
     */
    protected String[] productIds;
    protected long lastModified;
    protected long timestamp;
    protected RequestStatus status;
    protected String message;
    protected String[] removedIds;
    protected ProductInfo[] products;
    protected long lastModifiedNew;

    /**
     * Protected, so code outside this package gets an empty instance from
     * ModelFactory.allocRequestResult. Status starts at UNKNOWN, which the encoder leaves out.
     */
    protected RequestResult()
    {
        authId              = null;
        region              = "";
        lang                = "";
        productType         = "";
        productIds          = null;
        lastModified        = 0L;
        timestamp           = 0L;
        status              = RequestStatus.UNKNOWN;
        message             = "";
        removedIds          = null;
        products            = null;
        lastModifiedNew     = 0L;
    }

    /**
     * For results that carry only a status and message: removedIds and products stay null and
     * lastModifiedNew stays 0, so none of them is encoded.
     */
    public RequestResult(
            UserAuthId authId,
            String region,
            String lang,
            String productType,
            String[] productIds,
            long lastModified,
            long timestamp,
            RequestStatus status,
            String message
    )
    {
        this.authId             = authId;
        this.region             = region;
        this.lang               = lang;
        this.productType        = productType;
        this.productIds         = productIds;
        this.lastModified       = lastModified;
        this.timestamp          = timestamp;
        this.status             = status;
        this.message            = message;
        this.removedIds         = null;
        this.products           = null;
        this.lastModifiedNew    = 0L;
    }

    /**
     * For a successful result with payload: status is fixed to OK and message to empty, so the
     * encoder writes status 1 and no message.
     */
    public RequestResult(
            UserAuthId authId,
            String region,
            String lang,
            String productType,
            String[] productIds,
            long lastModified,
            long timestamp,
            String[] removedIds,
            ProductInfo[] products,
            long lastModifiedNew
    )
    {
        this.authId             = authId;
        this.region             = region;
        this.lang               = lang;
        this.productType        = productType;
        this.productIds         = productIds;
        this.lastModified       = lastModified;
        this.timestamp          = timestamp;
        this.status             = RequestStatus.OK;
        this.message            = "";
        this.removedIds         = removedIds;
        this.products           = products;
        this.lastModifiedNew    = lastModifiedNew;
    }

    public UserAuthId getAuthId()
    {
        return this.authId;
    }

    public String getRegion()
    {
        return this.region;
    }

    public String getLang()
    {
        return this.lang;
    }

    public String getProductType()
    {
        return this.productType;
    }

    public String[] getProductIds()
    {
        return this.productIds;
    }

    public long getLastModified()
    {
        return this.lastModified;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public RequestStatus getStatus()
    {
        return this.status;
    }

    public String getMessage()
    {
        return this.message;
    }

    /**
     * Each status check compares by identity, which holds for enum constants; a null status
     * answers false to all five.
     */
    public boolean isUnknown()
    {
        return (RequestStatus.UNKNOWN == this.status);
    }

    public boolean isOK()
    {
        return (RequestStatus.OK == this.status);
    }

    public boolean isFresh()
    {
        return (RequestStatus.FRESH == this.status);
    }

    public boolean isDenied()
    {
        return (RequestStatus.DENIED == this.status);
    }

    public boolean isServerError()
    {
        return (RequestStatus.SERVER_ERROR == this.status);
    }


    public String[] getRemovedIds()
    {
        return this.removedIds;
    }

    public ProductInfo[] getProducts()
    {
        return this.products;
    }

    public long getLastModifiedNew()
    {
        return this.lastModifiedNew;
    }
}
