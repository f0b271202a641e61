/*
 * Converts PurchaseResult to and from org.json objects, adding the purchase fields on top of the
 * code and message handled by ResultObjectJSONCodec. Encoding writes a field only when it holds a
 * non-default value. Decoding maps each absent key back to that same default, so an empty order id
 * or a zero timestamp round-trips without appearing in the JSON. The auth id is nested as its own
 * object through JSONFactory, and org.json failures are rethrown as UniException.
 */
package run.kit.purchase.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.common.json.ResultObjectJSONCodec;
import run.kit.json.JSONFactory;
import run.kit.purchase.service.model.ModelConstants;
import run.kit.purchase.service.model.PurchaseResult;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

public class PurchaseResultJSONCodec extends ResultObjectJSONCodec {

    public PurchaseResultJSONCodec() {
        super();
    }

    @Override
    public JSONObject encode(Object item, JSONObject owner, JSONObject json) throws UniException {
        // The parent writes the shared result fields first, and the object it returns is the one
        // the purchase keys are added to.
        json = super.encode(item, owner, json);

        PurchaseResult result = (PurchaseResult)item;
        try {
            UserAuthId authId = result.getAuthId();
            if (authId != null) {
                // The nested id object is built with json as its owner and no existing target.
                json.put(ModelConstants.PARAM_AUTH_ID, JSONFactory.toJSON(authId, json, null, UserAuthId.class));
            }

            String orderId = result.getOrderId();
            if (StringUtils.isNotEmpty(orderId)) {
                json.put(ModelConstants.PARAM_ORDER_ID, orderId);
            }

            String extra1 = result.getExtra1();
            if (StringUtils.isNotEmpty(extra1)) {
                json.put(ModelConstants.PARAM_EXTRA1, extra1);
            }

            String extra2 = result.getExtra2();
            if (StringUtils.isNotEmpty(extra2)) {
                json.put(ModelConstants.PARAM_EXTRA2, extra2);
            }

            long timestamp = result.getTimestamp();
            // Zero is the default and is omitted, so a result from the no-argument constructor
            // encodes no timestamp key.
            if (0L != timestamp) {
                json.put(ModelConstants.PARAM_TIMESTAMP, timestamp);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }

        return json;
    }

    @Override
    public Object decode(JSONObject json, Object item) throws UniException {
        PurchaseResult result;
        // A null target gets a fresh instance, while a target of any other type is rejected before
        // parsing starts.
        if (item == null) {
            result = new PurchaseResult();
        } else if (item instanceof PurchaseResult) {
            result = (PurchaseResult)item;
        } else {
            throw new UniException("args.object.invalid");
        }
        // Decodes the code and message into the same instance before the purchase fields are read.
        super.decode(json, result);

        try {
            UserAuthId authId = json.has(ModelConstants.PARAM_AUTH_ID) ? JSONFactory.fromJSON(UserAuthId.class, json.getJSONObject(ModelConstants.PARAM_AUTH_ID), null) : null;

            String orderId = json.has(ModelConstants.PARAM_ORDER_ID) ? json.getString(ModelConstants.PARAM_ORDER_ID) : null;
            // A missing key falls back to an empty string, matching the constructor defaults
            // instead of leaving null.
            if (orderId == null) {
                orderId = "";
            }

            String extra1 = json.has(ModelConstants.PARAM_EXTRA1) ? json.getString(ModelConstants.PARAM_EXTRA1) : null;
            if (extra1 == null) {
                extra1 = "";
            }

            String extra2 = json.has(ModelConstants.PARAM_EXTRA2) ? json.getString(ModelConstants.PARAM_EXTRA2) : null;
            if (extra2 == null) {
                extra2 = "";
            }

            long timestamp = json.has(ModelConstants.PARAM_TIMESTAMP) ? json.getLong(ModelConstants.PARAM_TIMESTAMP) : 0L;

            // Sets all five fields at once, so a key absent from the JSON overwrites any value a
            // reused target already held.
            result.set(authId, orderId, extra1, extra2, timestamp);
        } catch (JSONException e) {
            throw new UniException(e);
        }

        return result;
    }

}
