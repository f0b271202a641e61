/*
 * Extends the LIAppRecord JSON mapping with a "platform" field for LIAppPltRecord. Encoding runs
 * the chain LongIdRecordJSONCodec, then "app", then "platform" on one JSON object. Decoding
 * allocates or checks an LIAppPltRecord, passes it up through the same chain, and finally sets the
 * platform from its string form using PlatformType.toEnum.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.platform.model.PlatformType;
import run.kit.platform.model.record.LIAppPltRecord;

public class LIAppPltRecordJSONCodec extends LIAppRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIAppPltRecord model = (LIAppPltRecord) record;
        try {
            // encode model('LIAppPltRecord') structure
            PlatformType platform = model.getPlatform();
            // When PlatformType.isNullOrUnknown is true no key is written; otherwise the
            // PlatformType value itself is handed to JSONObject.put.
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
        LIAppPltRecord result;
        if (record == null) {
            // This record is passed to super.decode as non-null, so the instanceof check in
            // LIAppRecordJSONCodec also applies and requires it to be an LIAppRecord.
            result = modelFactory.allocLIAppPltRecord();
        } else {
            if (!(record instanceof LIAppPltRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIAppPltRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIAppPltRecord') structure
            String platform;
            // With the key absent, toEnum is called with "" rather than null.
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
