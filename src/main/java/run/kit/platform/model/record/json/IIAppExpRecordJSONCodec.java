/*
 * Maps IIAppExpRecord objects to and from org.json objects, adding a single "app" string to the
 * fields IIExpiryRecordJSONCodec already handles. In both directions the parent codec runs first
 * on the same JSON object and record, and then "app" is written or read. Any JSONException is
 * rethrown wrapped in UniException, so callers only need to catch one exception type.
 */
package run.kit.platform.model.record.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.IIExpiryRecordJSONCodec;
import run.kit.platform.model.record.IIAppExpRecord;
import run.kit.utils.StringUtils;

public class IIAppExpRecordJSONCodec extends IIExpiryRecordJSONCodec {
    @Override
    public JSONObject encode(Object record, JSONObject parent, JSONObject old) throws UniException {
        JSONObject json = super.encode(record, parent, old);
        // The cast comes after super.encode, so a record of another type fails here with
        // ClassCastException, not UniException.
        IIAppExpRecord model = (IIAppExpRecord) record;
        try {
            // encode model('IIAppExpRecord') structure
            String app = model.getApp();
            // An app rejected by StringUtils.isNotEmpty gets no key at all; decode then sets the
            // empty string.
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
        IIAppExpRecord result;
        if (record == null) {
            result = modelFactory.allocIIAppExpRecord();
        } else {
            // The type check runs before super.decode, so the parent codec never writes into an
            // object of the wrong type.
            if (!(record instanceof IIAppExpRecord)) {
                throw new UniException("args.object.invalid");
            }
            result = (IIAppExpRecord) record;
        }
        super.decode(json, result);
        try {
            // decode model('IIAppExpRecord') structure
            String app;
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
