/*
 * Converts a sync result to and from JSON: package ID, last-modified timestamp, status, message,
 * IDs of removed FAQ items, replacement FAQ items and a new last-modified timestamp. Encode skips
 * any value equal to its default (null, 0, UNKNOWN, an empty string, or a null or empty array).
 * Decode reads each key independently, fills those defaults for missing keys and passes all seven
 * values to the shared model factory in one call.
 */
package run.kit.faq.service.model.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.model.FaqInfo;
import run.kit.faq.service.model.SyncResult;
import run.kit.faq.service.model.SyncStatus;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class SyncResultJSONCodec
extends JSONCodec
{

    public SyncResultJSONCodec()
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
        SyncResult mdl = (SyncResult) obj;
        try {
            // instance of PackageId, make sure it not null
            PackageId packageId = mdl.getPackageId();
            if (null != packageId) {
                // The package ID is written as a nested object and read back with getJSONObject,
                // so the two sides must agree on that shape.
                json.put("packageId", JSONFactory.toJSON(packageId, json, null, PackageId.class));
            }

            long lastModified = mdl.getLastModified();
            if (0 != lastModified) {
                json.put("lastModified", lastModified);
            }

            // Enum value of Status
            SyncStatus status = mdl.getStatus();
            // An UNKNOWN status (int 0) is omitted; since decode defaults a missing status to
            // UNKNOWN, the value still survives a round trip.
            if (! SyncStatus.isNullOrUnknown(status)) {
                json.put("status", status.intValue());
            }

            String message = mdl.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }

            // An array of removed FAQ instance ID's.
            long[] removedIds = mdl.getRemovedIds();
            // An empty removedIds array writes nothing and decodes back as null, not as a
            // zero-length array.
            if (ArrayUtils.isNotEmpty(removedIds)) {
                json.put("removedIds", JSONFactory.toJSONArray(removedIds));
            }

            // An array of instance of FaqInfo that updated.
            FaqInfo[] infos = mdl.getInfos();
            if (ArrayUtils.isNotEmpty(infos)) {
                json.put("infos", JSONFactory.toJSONArray(infos));
            }

            // new last modified timestamp
            long lastModifiedNew = mdl.getLastModifiedNew();
            if (0 != lastModifiedNew) {
                json.put("lastModifiedNew", lastModifiedNew);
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
        SyncResult mdl = null;
        if (null == obj) {
            // Without a target, a new SyncResult is allocated from the factory; a SyncResult
            // argument is reused; other types throw args.object.invalid.
            mdl = factory.allocSyncResult();
        }
        else if (obj instanceof SyncResult) {
            mdl = (SyncResult) obj;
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

            long lastModified = 0;
            if (json.has("lastModified")) {
                lastModified = json.getLong("lastModified");
            }

            SyncStatus status = SyncStatus.UNKNOWN;
            if (json.has("status")) {
                // Integers outside SyncStatus's codes, e.g. 9, decode to UNKNOWN rather than
                // failing.
                status = SyncStatus.toEnum(json.getInt("status"));
            }

            String message = "";
            String tmpMessage = null;
            if ((json.has("message")) &&
                (null != (tmpMessage = json.getString("message")))) {
                message = tmpMessage;
            }

            long[] removedIds = null;
            if (json.has("removedIds")) {
                JSONArray jArray = json.getJSONArray("removedIds");
                int length = jArray.length();
                // Each element is read with getLong, so a non-numeric entry such as "x" throws
                // JSONException and the whole decode fails with UniException.
                if (length > 0) {
                    removedIds = new long[length];
                    for (int i = 0; i < length; i++) {
                        removedIds[i] = jArray.getLong(i);
                    }
                }
            }

            FaqInfo[] infos = null;
            if (json.has("infos")) {
                JSONArray jArray = json.getJSONArray("infos");
                int length = jArray.length();
                // Each infos element must be a JSON object and is converted through JSONFactory
                // into a FaqInfo.
                if (length > 0) {
                    infos = new FaqInfo[length];
                    for (int i = 0; i < length; i++) {
                        infos[i] = JSONFactory.fromJSON(FaqInfo.class, jArray.getJSONObject(i), null);
                    }
                }
            }

            long lastModifiedNew = 0;
            if (json.has("lastModifiedNew")) {
                // lastModifiedNew is read independently of lastModified, and either one stays 0
                // when its key is absent.
                lastModifiedNew = json.getLong("lastModifiedNew");
            }

            // All seven values reach the model through this single factory call, in the order this
            // signature expects.
            factory.set(mdl,
                        packageId, lastModified, status, message,
                        removedIds, infos, lastModifiedNew);
            return mdl;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
