/*
 * Converts LIStatusOrdAppRecord objects to and from org.json objects, extending
 * LIStatusOrdRecordJSONCodec with an "app" string. LIStatusOrdAppPltRecordJSONCodec builds on this
 * class, so its records also pass through here. Decoding fills the inherited fields through the
 * parent codec before app is set, and any JSONException surfaces as UniException.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIStatusOrdRecordJSONCodec;
import run.kit.platform.model.record.LIStatusOrdAppRecord;
import run.kit.utils.StringUtils;

public class LIStatusOrdAppRecordJSONCodec extends LIStatusOrdRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        LIStatusOrdAppRecord model = (LIStatusOrdAppRecord) record;
        try {
            // encode model('LIStatusOrdAppRecord') structure
            String app = model.getApp();
            // If StringUtils.isNotEmpty rejects app, no key is written, and decode later maps the
            // missing key to "".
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
        LIStatusOrdAppRecord result;
        if (record == null) {
            result = modelFactory.allocLIStatusOrdAppRecord();
        } else {
            // This check runs before super.decode, so an object of the wrong type is refused
            // before the parent codec writes into it.
            if (!(record instanceof LIStatusOrdAppRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (LIStatusOrdAppRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('LIStatusOrdAppRecord') structure
            String app;
            // The key's presence decides the value: a found string is kept, and an absent key
            // gives "".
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
