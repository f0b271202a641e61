/*
 * Creates empty product models and fills every field of an existing one in a single call. This is
 * how the JSON decoders write their results into either a fresh object or a caller's prototype.
 * Because it sits in the same package as ProductInfo and RequestResult, it can assign their
 * protected fields directly and bypass the constructors. Its constructor is protected, so
 * instances come through subclasses such as the JSON singleton.
 */
package run.kit.product.service.model;

import run.kit.app.service.model.PackageId;
import run.kit.user.service.model.UserAuthId;

public class ModelFactory
{
    protected ModelFactory(){}

    public ProductInfo allocProductInfo()
    {
        return new ProductInfo();
    }

    public RequestResult allocRequestResult()
    {
        return new RequestResult();
    }

    /**
     * Overwrites all twelve ProductInfo fields with the given values, with no defaulting or null
     * checks. Callers pass empty strings or UNKNOWN themselves when a value is absent.
     */
    public void set(
            ProductInfo info,
            String id,
            ProductType type,
            PackageId packageId,
            String region,
            String lang,
            String name,
            String description,
            String price,
            String currencyCode,
            String currencySymbol,
            long priceAmountMicros,
            String internalNumber
    )
    {
        info.id                     = id;
        info.type                   = type;
        info.packageId              = packageId;
        info.region                 = region;
        info.lang                   = lang;
        info.name                   = name;
        info.description            = description;
        info.price                  = price;
        info.currencyCode           = currencyCode;
        info.currencySymbol         = currencySymbol;
        info.priceAmountMicros      = priceAmountMicros;
        info.internalNumber         = internalNumber;
    }

    /**
     * Overwrites every RequestResult field, status and message included, so the arguments replace
     * whatever the constructor or an earlier decode had set.
     */
    public void set(
            RequestResult result,
            UserAuthId authId,
            String region,
            String lang,
            String productType,
            String[] productIds,
            long lastModified,
            long timestamp,
            RequestStatus status,
            String message,
            String[] removedIds,
            ProductInfo[] products,
            long lastModifiedNew
    )
    {
        result.authId               = authId;
        result.region               = region;
        result.lang                 = lang;
        result.productType          = productType;
        result.productIds           = productIds;
        result.lastModified         = lastModified;
        result.timestamp            = timestamp;
        result.status               = status;
        result.message              = message;
        result.removedIds           = removedIds;
        result.products             = products;
        result.lastModifiedNew      = lastModifiedNew;
    }
}
