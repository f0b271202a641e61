/*
 * Converts a ProductInfo to and from a JSON object keyed by ModelConstants. Encoding writes a key
 * only when its field differs from the default set by the no-argument constructor. Decoding
 * restores that default for every missing key, so sparse JSON and default-valued objects map onto
 * each other. Decoding fills either a new instance from JSONModelFactory or a caller's prototype:
 * it gathers all fields first and then writes them together through ModelFactory.set.
 * JSONException is rethrown wrapped in UniException.
 */
package run.kit.product.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.product.service.model.ModelConstants;
import run.kit.product.service.model.ModelFactory;
import run.kit.product.service.model.ProductInfo;
import run.kit.product.service.model.ProductType;
import run.kit.utils.StringUtils;

public class ProductInfoJSONCodec extends JSONCodec
{
    /**
     * Lets the base codec build or prepare the JSON object first, then adds this type's keys to
     * it. obj must be a ProductInfo, or the cast throws ClassCastException.
     */
    public JSONObject encode(Object obj, JSONObject json, JSONObject mod) throws UniException
    {
        json = super.encode(obj, json, mod);
        ProductInfo productInfo = (ProductInfo) obj;

        try {
            String id = productInfo.getId();
            if (StringUtils.isNotEmpty(id)) {
                json.put(ModelConstants.PARAM_ID, id);
            }
            ProductType type = productInfo.getType();
            // The type goes out as its string code; for example, SUBS writes "type": "subs". Null
            // and UNKNOWN are both left out.
            if (ProductType.isNotUnknown(type)) {
                json.put(ModelConstants.PARAM_TYPE, type.stringValue());
            }
            PackageId packageId = productInfo.getPackageId();
            if (packageId != null) {
                // The package id is nested as its own JSON object built by JSONFactory.
                json.put(ModelConstants.PARAM_PACKAGE_ID, JSONFactory.toJSON(packageId, PackageId.class));
            }
            String region = productInfo.getRegion();
            if (StringUtils.isNotEmpty(region)) {
                json.put(ModelConstants.PARAM_REGION, region);
            }
            String lang = productInfo.getLang();
            if (StringUtils.isNotEmpty(lang)) {
                json.put(ModelConstants.PARAM_LANG, lang);
            }
            String name = productInfo.getName();
            if (StringUtils.isNotEmpty(name)) {
                json.put(ModelConstants.PARAM_NAME, name);
            }
            String description = productInfo.getDescription();
            if (StringUtils.isNotEmpty(description)) {
                json.put(ModelConstants.PARAM_DESCRIPTION, description);
            }
            String price = productInfo.getPrice();
            if (StringUtils.isNotEmpty(price)) {
                json.put(ModelConstants.PARAM_PRICE, price);
            }
            String currencyCode = productInfo.getCurrencyCode();
            if (StringUtils.isNotEmpty(currencyCode)) {
                json.put(ModelConstants.PARAM_CURRENCY_CODE, currencyCode);
            }
            String currencySymbol = productInfo.getCurrencySymbol();
            if (StringUtils.isNotEmpty(currencySymbol)) {
                json.put(ModelConstants.PARAM_CURRENCY_SYMBOL, currencySymbol);
            }
            long priceAmountMicros = productInfo.getPriceAmountMicros();
            // A zero amount is omitted, so a genuine price of 0 micros decodes the same as an
            // absent one.
            if (priceAmountMicros != 0L) {
                json.put(ModelConstants.PARAM_PRICE_AMOUNT_MICROS, priceAmountMicros);
            }
            String internalNumber = productInfo.getInternalNumber();
            if (StringUtils.isNotEmpty(internalNumber)) {
                json.put(ModelConstants.PARAM_INTERNAL_NUMBER, internalNumber);
            }

        } catch (JSONException e) {
            throw new UniException(e);
        }

        return json;
    }

    /**
     * Chooses the target. A null proto gets a new ProductInfo, and a ProductInfo prototype is
     * itself overwritten in place. Anything else raises UniException.
     */
    public Object decode(JSONObject json, Object proto) throws UniException
    {
        ModelFactory modelFactory = JSONModelFactory.singleton;
        ProductInfo productInfo = null;
        if (proto == null) {
            productInfo = modelFactory.allocProductInfo();
        } else if (proto instanceof ProductInfo) {
            productInfo = (ProductInfo) proto;
        } else {
            throw new UniException("args.object.invalid");
        }
        // The base class receives the JSON and the target before this type's fields are read.
        super.decode(json, productInfo);

        try {
            String id;
            // The assignment sits inside the condition, so the empty branch keeps the value just
            // read. When the key is absent, the else branch falls back to an empty string. The
            // other string fields follow the same pattern.
            if ((json.has(ModelConstants.PARAM_ID)) && ((id = json.getString(ModelConstants.PARAM_ID)) != null)) {
            } else {
                id = "";
            }
            ProductType type = ProductType.UNKNOWN;
            if (json.has(ModelConstants.PARAM_TYPE)) {
                // An unrecognised or differently cased type string decodes to UNKNOWN rather than
                // failing.
                type = ProductType.toEnum(json.getString(ModelConstants.PARAM_TYPE));
            }
            PackageId packageId = null;
            if (json.has(ModelConstants.PARAM_PACKAGE_ID)) {
                packageId = JSONFactory.fromJSON(PackageId.class, json.getJSONObject(ModelConstants.PARAM_PACKAGE_ID), null);
            }
            String region;
            if ((json.has(ModelConstants.PARAM_REGION)) && ((region = json.getString(ModelConstants.PARAM_REGION)) != null)) {
            } else {
                region = "";
            }
            String lang;
            if ((json.has(ModelConstants.PARAM_LANG)) && ((lang = json.getString(ModelConstants.PARAM_LANG)) != null)) {
            } else {
                lang = "";
            }
            String name;
            if ((json.has(ModelConstants.PARAM_NAME)) && ((name = json.getString(ModelConstants.PARAM_NAME)) != null)) {
            } else {
                name = "";
            }
            String description;
            if ((json.has(ModelConstants.PARAM_DESCRIPTION)) && ((description = json.getString(ModelConstants.PARAM_DESCRIPTION)) != null)) {
            } else {
                description = "";
            }
            String price;
            if ((json.has(ModelConstants.PARAM_PRICE)) && ((price = json.getString(ModelConstants.PARAM_PRICE)) != null)) {
            } else {
                price = "";
            }
            String currencyCode;
            if ((json.has(ModelConstants.PARAM_CURRENCY_CODE)) && ((currencyCode = json.getString(ModelConstants.PARAM_CURRENCY_CODE)) != null)) {
            } else {
                currencyCode = "";
            }
            String currencySymbol;
            if ((json.has(ModelConstants.PARAM_CURRENCY_SYMBOL)) && ((currencySymbol = json.getString(ModelConstants.PARAM_CURRENCY_SYMBOL)) != null)) {
            } else {
                currencySymbol = "";
            }
            // Boxed so that the default and the value read share one variable; it is unboxed when
            // passed to set.
            Long priceAmountMicros = 0L;
            if (json.has(ModelConstants.PARAM_PRICE_AMOUNT_MICROS)) {
                priceAmountMicros = json.getLong(ModelConstants.PARAM_PRICE_AMOUNT_MICROS);
            }
            String internalNumber;
            if ((json.has(ModelConstants.PARAM_INTERNAL_NUMBER)) && ((internalNumber = json.getString(ModelConstants.PARAM_INTERNAL_NUMBER)) != null)) {
            } else {
                internalNumber = "";
            }

            // All twelve fields are written in one call, so a reused prototype keeps none of its
            // earlier values. Fields missing from the JSON end up at their defaults, not at the
            // prototype's values.
            modelFactory.set(
                productInfo,
                id, type, packageId, region,
                lang, name, description, price,
                currencyCode, currencySymbol, priceAmountMicros.longValue(), internalNumber
            );

        } catch (JSONException e) {
            throw new UniException(e);
        }

        return productInfo;
    }
}
