/*
 * Adds a "platform" field for LIStatusOrdAppPltRecord on top of LIStatusOrdAppRecordJSONCodec.
 * Encoding runs LIStatusOrdRecordJSONCodec, then "app", then "platform" on the same JSON object.
 * Decoding allocates or type-checks an LIStatusOrdAppPltRecord, hands it to the parent chain for
 * the inherited fields and app, and finally sets the platform from its string form through
 * PlatformType.toEnum. JSON errors become UniException.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.platform.model.PlatformType;
import run.kit.platform.model.record.LIStatusOrdAppPltRecord;

public class LIStatusOrdAppPltRecordJSONCodec extends LIStatusOrdAppRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIStatusOrdAppPltRecord model = (LIStatusOrdAppPltRecord) record;
        try {
            // encode model('LIStatusOrdAppPltRecord') structure
            PlatformType platform = model.getPlatform();
            // A platform for which PlatformType.isNullOrUnknown holds is not written; any other
            // value is passed to JSONObject.put as the enum object.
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
        LIStatusOrdAppPltRecord result;
        if (record == null) {
            // Because super.decode receives this non-null record, the parent's instanceof check
            // also requires it to be an LIStatusOrdAppRecord.
            result = modelFactory.allocLIStatusOrdAppPltRecord();
        } else {
            if (!(record instanceof LIStatusOrdAppPltRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIStatusOrdAppPltRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIStatusOrdAppPltRecord') structure
            String platform;
            // A JSON object without "platform" leads to toEnum(""), so decoding still sets a
            // platform value.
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
