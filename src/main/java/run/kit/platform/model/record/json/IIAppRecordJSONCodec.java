/*
 * Converts IIAppRecord objects to and from org.json objects on top of IntIdRecordJSONCodec, adding
 * only an "app" string. Encoding extends the JSON object the parent returns. Decoding reuses the
 * caller's record or allocates one from the shared JSONModelFactory, lets the parent fill the
 * inherited fields, and then sets app.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.IntIdRecordJSONCodec;
import run.kit.platform.model.record.IIAppRecord;
import run.kit.utils.StringUtils;

public class IIAppRecordJSONCodec extends IntIdRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        IIAppRecord model = (IIAppRecord) record;
        try {
            // encode model('IIAppRecord') structure
            String app = model.getApp();
            // Skipping the key keeps the JSON free of an "app" entry when StringUtils.isNotEmpty
            // rejects the value.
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
        IIAppRecord result;
        if (record == null) {
            result = modelFactory.allocIIAppRecord();
        } else {
            // A non-null record of another type is refused with the "args.object.invalid" message
            // before any field is touched.
            if (!(record instanceof IIAppRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (IIAppRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('IIAppRecord') structure
            String app;
            // With no "app" key the record still gets a value: the empty string, not null.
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
