/*
 * Converts LIStatusAppRecord objects to and from org.json objects, adding an "app" string to what
 * LIStatusRecordJSONCodec handles. LIStatusAppPltRecordJSONCodec extends this class, so its encode
 * and decode run through here before the platform is handled. Failures from org.json are rethrown
 * as UniException.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIStatusRecordJSONCodec;
import run.kit.platform.model.record.LIStatusAppRecord;
import run.kit.utils.StringUtils;

public class LIStatusAppRecordJSONCodec extends LIStatusRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIStatusAppRecord model = (LIStatusAppRecord) record;
        try {
            // encode model('LIStatusAppRecord') structure
            String app = model.getApp();
            // When StringUtils.isNotEmpty rejects app, the key is omitted; a later decode turns
            // the absent key into "".
            if (StringUtils.isNotEmpty(app)) {
                json.put("app", app);
            }
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return json;
    }

    @Override
    public Object decode(JSONObject json, Object record) throws UniException {
        JSONModelFactory modelFactory = JSONModelFactory.singleton;
        LIStatusAppRecord result;
        if (record == null) {
            result = modelFactory.allocLIStatusAppRecord();
        } else {
            // Subclass records arrive here already allocated, so this check is what ties them to
            // LIStatusAppRecord.
            if (!(record instanceof LIStatusAppRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIStatusAppRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIStatusAppRecord') structure
            String app;
            if (json.has("app")) {
                String _app = json.getString("app");
                // A value found under "app" is used as-is; only a missing key falls back to "".
                app = _app != null ? _app : "";
            } else {
                app = "";
            }
            modelFactory.set(result, app);
        } catch (JSONException e) {
            throw new UniException(e);
        }
        return result;
    }
}
