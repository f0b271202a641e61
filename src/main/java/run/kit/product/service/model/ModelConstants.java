/*
 * Holds the JSON key names used by the product codecs. The first group names ProductInfo fields
 * and the second names RequestResult fields; region and lang serve both. Encoder and decoder read
 * the same constant, so changing a value changes the wire format in both directions at once.
 */
package run.kit.product.service.model;

public interface ModelConstants
{
    /**
     * Keys the nested auth id object in a RequestResult's JSON.
     */
    String  PARAM_AUTH_ID               = "authId";

    String  PARAM_ID                    = "id"; // without underscore
    String  PARAM_TYPE                  = "type";
    String  PARAM_PACKAGE_ID            = "packageId";
    String  PARAM_REGION                = "region";
    String  PARAM_LANG                  = "lang";
    String  PARAM_NAME                  = "name";
    String  PARAM_DESCRIPTION           = "description";
    String  PARAM_PRICE                 = "price";
    String  PARAM_CURRENCY_CODE         = "currencyCode";
    String  PARAM_CURRENCY_SYMBOL       = "currencySymbol";
    String  PARAM_PRICE_AMOUNT_MICROS   = "priceAmountMicros";
    String  PARAM_INTERNAL_NUMBER       = "internalNumber";

    String  PARAM_PRODUCT_TYPE          = "productType";
    String  PARAM_PRODUCT_IDS           = "productIds";
    String  PARAM_LAST_MODIFIED         = "lastModified";
    String  PARAM_TIMESTAMP             = "timestamp";
    String  PARAM_STATUS                = "status";
    String  PARAM_MESSAGE               = "message";
    String  PARAM_REMOVED_IDS           = "removedIds";
    String  PARAM_PRODUCTS              = "products";
    String  PARAM_LAST_MODIFIED_NEW     = "lastModifiedNew";
}
