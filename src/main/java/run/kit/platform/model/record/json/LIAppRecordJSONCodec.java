/*
 * Converts LIAppRecord objects to and from org.json objects on top of LongIdRecordJSONCodec,
 * adding one "app" string. LIAppPltRecordJSONCodec builds on this class, so its records go through
 * this encode and decode as well, receiving an already-allocated record here. JSON errors are
 * wrapped in UniException.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LongIdRecordJSONCodec;
import run.kit.platform.model.record.LIAppRecord;
import run.kit.utils.StringUtils;

public class LIAppRecordJSONCodec extends LongIdRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIAppRecord model = (LIAppRecord) record;
        try {
            // encode model('LIAppRecord') structure
            String app = model.getApp();
            // A value rejected by StringUtils.isNotEmpty is left out, and decoding that output
            // sets app to "".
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
        LIAppRecord result;
        if (record == null) {
            result = modelFactory.allocLIAppRecord();
        } else {
            // Subclass codecs pass their own records in here, so they must be LIAppRecord
            // instances or this throws "args.object.invalid".
            if (!(record instanceof LIAppRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIAppRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIAppRecord') structure
            String app;
            // A missing key still stores a value: the empty string.
            if (json.has("app")) {
                String _app = json.getString("app");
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
