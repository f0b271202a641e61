/*
 * Converts VerifyResult objects to and from JSON with three keys: an integer status, a message
 * string and a nested info object that JSONFactory handles as an IdvInfo. Encoding leaves out a
 * null or UNKNOWN status, an empty message and a null info. Decoding restores those as UNKNOWN, an
 * empty string and null, so the omitted values come back unchanged. Decoding reuses a given
 * VerifyResult or allocates one from JSONModelFactory.singleton, and sets all three fields in one
 * factory.set call after the parent decode.
 */
package run.kit.idv.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.idv.service.model.IdvInfo;
import run.kit.idv.service.model.VerifyResult;
import run.kit.idv.service.model.VerifyStatus;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.utils.StringUtils;

public class VerifyResultJSONCodec extends JSONCodec
{
    public VerifyResultJSONCodec()
    {
        super();
    }

    @Override
    public JSONObject encode(Object o, JSONObject root, JSONObject helper) throws UniException
    {
        JSONObject json = super.encode(o, root, helper);
        VerifyResult result = (VerifyResult) o;
        try {
            VerifyStatus status = result.getStatus();
            // Status is written as its intValue, so decode must read it back with getInt and
            // VerifyStatus.toEnum.
            if (! VerifyStatus.isNullOrUnknown(status)) {
                json.put("status", status.intValue());
            }
            String message = result.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }
            IdvInfo info = result.getInfo();
            if (info != null) {
                json.put("info", JSONFactory.toJSON(info));
            }
            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object o) throws UniException
    {
        JSONModelFactory factory = JSONModelFactory.singleton;
        VerifyResult result;
        if (o == null) {
            result = factory.allocQueryResult();
        } else if (o instanceof VerifyResult) {
            result = (VerifyResult) o;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, result);
        try {
            // Starting at UNKNOWN keeps the status defined when the key is absent; a non-numeric
            // status makes getInt throw, which surfaces as UniException.
            VerifyStatus status = VerifyStatus.UNKNOWN;
            if (json.has("status")) {
                int intValue = json.getInt("status");
                status = VerifyStatus.toEnum(intValue);
            }
            String message = json.has("message") ?
                    json.getString("message") : null;
            if (message == null) {
                message = "";
            }
            IdvInfo info = json.has("info") ?
                    JSONFactory.fromJSON(IdvInfo.class, json.getJSONObject("info"), null) : null;
            factory.set(result, status, message, info);
            return result;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
