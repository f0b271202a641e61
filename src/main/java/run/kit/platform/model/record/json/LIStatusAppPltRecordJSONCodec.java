/*
 * Adds a "platform" field for LIStatusAppPltRecord on top of LIStatusAppRecordJSONCodec. Encoding
 * passes through LIStatusRecordJSONCodec, then "app", then "platform" on one JSON object. Decoding
 * allocates an LIStatusAppPltRecord when none is given, lets the parent chain decode status and
 * app into it, and then converts the "platform" string through PlatformType.toEnum before storing
 * it.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.platform.model.PlatformType;
import run.kit.platform.model.record.LIStatusAppPltRecord;

public class LIStatusAppPltRecordJSONCodec extends LIStatusAppRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIStatusAppPltRecord model = (LIStatusAppPltRecord) record;
        try {
            // encode model('LIStatusAppPltRecord') structure
            PlatformType platform = model.getPlatform();
            // No "platform" key is written when PlatformType.isNullOrUnknown is true; otherwise
            // the PlatformType object is put directly.
            if (!PlatformType.isNullOrUnknown(platform)) {
                json.put("platform", platform);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    @Override
    public Object decode(JSONObject json, Object record) throws UniException {
        JSONModelFactory modelFactory = JSONModelFactory.singleton;
        LIStatusAppPltRecord result;
        if (record == null) {
            // super.decode gets this non-null record, so LIStatusAppRecordJSONCodec's instanceof
            // check also requires it to be an LIStatusAppRecord.
            result = modelFactory.allocLIStatusAppPltRecord();
        } else {
            if (!(record instanceof LIStatusAppPltRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIStatusAppPltRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIStatusAppPltRecord') structure
            String platform;
            // If "platform" is absent, toEnum receives "", so the record always gets whatever
            // toEnum returns for that input.
            if (json.has("platform")) {
                String _platform = json.getString("platform");
                platform = _platform != null ? _platform : "";
            } else {
                platform = "";
            }
            modelFactory.set(result, PlatformType.toEnum(platform));
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return result;
    }
}
