/*
 * Converts a RequestResult to and from a JSON object with the same scheme as the product codec:
 * keys are written only for non-default values, and missing keys decode to the defaults. The auth
 * id and each element of the products array are passed to JSONFactory, and status travels as its
 * int code. Decoding fills a new result or a caller's prototype and writes all fields at once
 * through ModelFactory.set. JSONException is rethrown wrapped in UniException.
 */
package run.kit.product.service.model.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.product.service.model.ModelConstants;
import run.kit.product.service.model.ModelFactory;
import run.kit.product.service.model.ProductInfo;
import run.kit.product.service.model.RequestResult;
import run.kit.product.service.model.RequestStatus;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class RequestResultJSONCodec extends JSONCodec
{
    /**
     * obj must be a RequestResult. The base codec's encode runs first, and the object it returns
     * receives the keys.
     */
    public JSONObject encode(Object obj, JSONObject json, JSONObject mod) throws UniException
    {
        json = super.encode(obj, json, mod);
        RequestResult requestResult = (RequestResult) obj;

        try {
            UserAuthId authId = requestResult.getAuthId();
            if (authId != null) {
                // The auth id is nested as an object produced by JSONFactory, which is also handed
                // the outer json object.
                json.put(ModelConstants.PARAM_AUTH_ID, JSONFactory.toJSON(authId, json, null, UserAuthId.class));
            }
            String region = requestResult.getRegion();
            if (StringUtils.isNotEmpty(region)) {
                json.put(ModelConstants.PARAM_REGION, region);
            }
            String lang = requestResult.getLang();
            if (StringUtils.isNotEmpty(lang)) {
                json.put(ModelConstants.PARAM_LANG, lang);
            }
            String productType = requestResult.getProductType();
            // The product type is copied as the raw string, with no check against the ProductType
            // codes.
            if (StringUtils.isNotEmpty(productType)) {
                json.put(ModelConstants.PARAM_PRODUCT_TYPE, productType);
            }
            String[] productIds = requestResult.getProductIds();
            // Arrays are written only when non-empty, so null and zero-length arrays both produce
            // no key.
            if (ArrayUtils.isNotEmpty(productIds)) {
                json.put(ModelConstants.PARAM_PRODUCT_IDS, JSONFactory.toJSONArray(productIds));
            }
            long lastModified = requestResult.getLastModified();
            // Zero means unset in all three long stamps, so a stamp of exactly 0 is not written
            // and reads back as absent.
            if (0L != lastModified) {
                json.put(ModelConstants.PARAM_LAST_MODIFIED, lastModified);
            }
            long timestamp = requestResult.getTimestamp();
            if (0L != timestamp) {
                json.put(ModelConstants.PARAM_TIMESTAMP, timestamp);
            }
            RequestStatus status = requestResult.getStatus();
            if (RequestStatus.isNotUnknown(status)) {
                // Status is written as its int code; for example, DENIED gives "status": -1. Null
                // and UNKNOWN are omitted, and UNKNOWN is also the decode default.
                json.put(ModelConstants.PARAM_STATUS, status.intValue());
            }
            String message = requestResult.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put(ModelConstants.PARAM_MESSAGE, message);
            }
            String[] removedIds = requestResult.getRemovedIds();
            if (ArrayUtils.isNotEmpty(removedIds)) {
                json.put(ModelConstants.PARAM_REMOVED_IDS, JSONFactory.toJSONArray(removedIds));
            }
            ProductInfo[] products = requestResult.getProducts();
            if (ArrayUtils.isNotEmpty(products)) {
                json.put(ModelConstants.PARAM_PRODUCTS, JSONFactory.toJSONArray(products));
            }
            long lastModifiedNew = requestResult.getLastModifiedNew();
            if (0L != lastModifiedNew) {
                json.put(ModelConstants.PARAM_LAST_MODIFIED_NEW, lastModifiedNew);
            }

        } catch (JSONException e) {
            throw new UniException(e);
        }

        return json;
    }

    /**
     * Same target rule as the product codec: a null proto allocates a new result, and a
     * RequestResult prototype is reused and overwritten. Anything else raises UniException.
     */
    public Object decode(JSONObject json, Object proto) throws UniException
    {
        ModelFactory modelFactory = JSONModelFactory.singleton;
        RequestResult requestResult = null;
        if (proto == null) {
            requestResult = modelFactory.allocRequestResult();
        } else if (proto instanceof RequestResult) {
            requestResult = (RequestResult) proto;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, requestResult);

        try {
            UserAuthId authId = null;
            if (json.has(ModelConstants.PARAM_AUTH_ID)) {
                authId = JSONFactory.fromJSON(UserAuthId.class, json.getJSONObject(ModelConstants.PARAM_AUTH_ID), null);
            }
            String region;
            // The value read is kept by the assignment in the condition, and the else branch gives
            // an empty string when the key is missing. Region, lang, product type and message all
            // use this pattern.
            if ((json.has(ModelConstants.PARAM_REGION)) && ((region = json.getString(ModelConstants.PARAM_REGION)) != null)) {
            } else {
                region = "";
            }
            String lang;
            if ((json.has(ModelConstants.PARAM_LANG)) && ((lang = json.getString(ModelConstants.PARAM_LANG)) != null)) {
            } else {
                lang = "";
            }
            String productType;
            if ((json.has(ModelConstants.PARAM_PRODUCT_TYPE)) && ((productType = json.getString(ModelConstants.PARAM_PRODUCT_TYPE)) != null)) {
            } else {
                productType = "";
            }
            String[] productIds = null;
            if (json.has(ModelConstants.PARAM_PRODUCT_IDS)) {
                // A present but empty array leaves productIds null, which matches the encoder,
                // since it never writes an empty array. For example, "productIds": [] and a
                // missing key both decode to null.
                JSONArray array = json.getJSONArray(ModelConstants.PARAM_PRODUCT_IDS);
                int len = array.length();
                if (len > 0) {
                    productIds = new String[len];
                    for (int i = 0; i < len; i++) {
                        productIds[i] = array.getString(i);
                    }
                }
            }
            Long lastModified = 0L;
            if (json.has(ModelConstants.PARAM_LAST_MODIFIED)) {
                lastModified = json.getLong(ModelConstants.PARAM_LAST_MODIFIED);
            }
            Long timestamp = 0L;
            if (json.has(ModelConstants.PARAM_TIMESTAMP)) {
                timestamp = json.getLong(ModelConstants.PARAM_TIMESTAMP);
            }
            RequestStatus status = RequestStatus.UNKNOWN;
            if (json.has(ModelConstants.PARAM_STATUS)) {
                // The int code is mapped back through toEnum, so a value outside -2..2 decodes to
                // UNKNOWN instead of failing.
                status = RequestStatus.toEnum(json.getInt(ModelConstants.PARAM_STATUS));
            }
            String message;
            if ((json.has(ModelConstants.PARAM_MESSAGE)) && ((message = json.getString(ModelConstants.PARAM_MESSAGE)) != null)) {
            } else {
                message = "";
            }
            String[] removedIds = null;
            if (json.has(ModelConstants.PARAM_REMOVED_IDS)) {
                JSONArray array = json.getJSONArray(ModelConstants.PARAM_REMOVED_IDS);
                int len = array.length();
                if (len > 0) {
                    removedIds = new String[len];
                    for (int i = 0; i < len; i++) {
                        removedIds[i] = array.getString(i);
                    }
                }
            }
            ProductInfo[] products = null;
            if (json.has(ModelConstants.PARAM_PRODUCTS)) {
                JSONArray array = json.getJSONArray(ModelConstants.PARAM_PRODUCTS);
                int len = array.length();
                if (len > 0) {
                    products = new ProductInfo[len];
                    for (int i = 0; i < len; i++) {
                        // Each element is read as a JSON object and passed to JSONFactory with a
                        // null prototype.
                        products[i] = JSONFactory.fromJSON(ProductInfo.class, array.getJSONObject(i), null);
                    }
                }
            }
            Long lastModifiedNew = 0L;
            if (json.has(ModelConstants.PARAM_LAST_MODIFIED_NEW)) {
                lastModifiedNew = json.getLong(ModelConstants.PARAM_LAST_MODIFIED_NEW);
            }

            // All twelve fields are replaced together, so a reused prototype keeps nothing from
            // before. The boxed longs are unboxed here, and each holds 0 when its key was absent.
            modelFactory.set(
                requestResult,
                authId, region, lang, productType,
                productIds, lastModified.longValue(), timestamp.longValue(), status, message,
                removedIds, products, lastModifiedNew.longValue()
            );

        } catch (JSONException e) {
            throw new UniException(e);
        }

        return requestResult;
    }
}
