/*
 * Converts LIAppExpRecord objects to and from org.json objects, extending LIExpiryRecordJSONCodec
 * with one "app" string. Encoding adds the key to the object the parent codec built. Decoding
 * picks a target record (a new one from JSONModelFactory when none is given), lets the parent
 * codec decode the inherited fields into it, and then stores app. JSON errors are rethrown as
 * UniException.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIExpiryRecordJSONCodec;
import run.kit.platform.model.record.LIAppExpRecord;
import run.kit.utils.StringUtils;

public class LIAppExpRecordJSONCodec extends LIExpiryRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIAppExpRecord model = (LIAppExpRecord) record;
        try {
            // encode model('LIAppExpRecord') structure
            String app = model.getApp();
            // If StringUtils.isNotEmpty rejects app, no key is written, and a later decode
            // restores it as "".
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
        LIAppExpRecord result;
        if (record == null) {
            result = modelFactory.allocLIAppExpRecord();
        } else {
            // Checking before super.decode means a mismatched object is refused before the parent
            // codec changes it.
            if (!(record instanceof LIAppExpRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIAppExpRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIAppExpRecord') structure
            String app;
            // A JSON object without "app" decodes to app = "" rather than leaving the field unset.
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
