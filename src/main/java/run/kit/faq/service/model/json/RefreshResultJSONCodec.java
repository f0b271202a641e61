/*
 * Converts a refresh result to and from JSON: package ID as a nested object, status as its integer
 * code, an optional message, an array of FAQ items and a last-modified timestamp. Each value is
 * written only when it differs from its default. Decode reads the same keys back, substituting
 * null, UNKNOWN, an empty string, null or 0 when a key is missing, then hands all five values to
 * the shared model factory.
 */
package run.kit.faq.service.model.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.model.FaqInfo;
import run.kit.faq.service.model.RefreshResult;
import run.kit.faq.service.model.RefreshStatus;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class RefreshResultJSONCodec
extends JSONCodec
{

    public RefreshResultJSONCodec()
    {
        super();
    }

    /**
     * @see run.kit.json.JSONCodec#encode
     */
    public JSONObject encode(Object obj, JSONObject json, JSONObject params)
    throws UniException
    {
        json = super.encode(obj, json, params);
        RefreshResult mdl = (RefreshResult) obj;
        try {
            // instance of PackageId, make sure it not null
            PackageId packageId = mdl.getPackageId();
            if (null != packageId) {
                // The package ID is nested as its own JSON object via JSONFactory, so decode must
                // read it back with getJSONObject.
                json.put("packageId", JSONFactory.toJSON(packageId, json, null, PackageId.class));
            }

            // Enum value of Status
            RefreshStatus status = mdl.getStatus();
            if (! RefreshStatus.isNullOrUnknown(status)) {
                json.put("status", status.intValue());
            }

            // optional message for descripting status, can be any text.
            String message = mdl.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }

            // instance array of FaqInfo, can be optional.
            FaqInfo[] infos = mdl.getInfos();
            // A null or empty array writes no key, and decode then yields null, so an empty array
            // does not survive a round trip.
            if (ArrayUtils.isNotEmpty(infos)) {
                json.put("infos", JSONFactory.toJSONArray(infos));
            }

            // current last modified timestamp of 'PackageId'
            long lastModified = mdl.getLastModified();
            // Zero is treated as no timestamp and left out; decode restores 0 when the key is
            // absent.
            if (0 != lastModified) {
                json.put("lastModified", lastModified);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    /**
     * @see run.kit.json.JSONCodec#decode
     */
    public Object decode(JSONObject json, Object obj)
    throws UniException
    {
        JSONModelFactory factory = JSONModelFactory.singleton;
        RefreshResult mdl = null;
        // A null target gets a new RefreshResult from the factory; an existing RefreshResult is
        // filled in place; anything else raises args.object.invalid.
        if (null == obj) {
            mdl = factory.allocRefreshResult();
        }
        else if (obj instanceof RefreshResult) {
            mdl = (RefreshResult) obj;
        }
        else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, mdl);
        try {
            PackageId packageId = null;
            if (json.has("packageId")) {
                packageId = JSONFactory.fromJSON(PackageId.class, json.getJSONObject("packageId"), null);
            }

            RefreshStatus status = RefreshStatus.UNKNOWN;
            if (json.has("status")) {
                status = RefreshStatus.toEnum(json.getInt("status"));
            }

            String message = "";
            String tmpMessage = null;
            if ((json.has("message")) &&
                (null != (tmpMessage = json.getString("message")))) {
                message = tmpMessage;
            }


            FaqInfo[] infos = null;
            if (json.has("infos")) {
                JSONArray jArray = json.getJSONArray("infos");
                int length = jArray.length();
                // An empty infos array leaves infos null. Otherwise each element must be a JSON
                // object: a non-object element makes getJSONObject throw, which surfaces as
                // UniException.
                if (length > 0) {
                    infos = new FaqInfo[length];
                    for (int i = 0; i < length; i++) {
                        infos[i] = JSONFactory.fromJSON(FaqInfo.class, jArray.getJSONObject(i), null);
                    }
                }
            }

            long lastModified = 0;
            if (json.has("lastModified")) {
                lastModified = json.getLong("lastModified");
            }

            // Values are applied in one factory call after all keys have been read, so a failure
            // while reading any key stops before this method passes any of them to the model.
            factory.set(mdl,
                        packageId, status, message,
                        infos, lastModified);
            return mdl;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
