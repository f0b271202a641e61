/*
 * Converts a LoginByTPAResult to and from a JSONObject. encode skips empty strings and a null or
 * UNKNOWN status, and writes the status as its intValue. decode reads missing strings as "" and a
 * missing status as LoginByTPAStatus.UNKNOWN, then passes all five values with the model to the
 * factory's set. Any JSONException is rethrown as UniException.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.LoginByTPAResult;
import run.kit.platform.model.LoginByTPAStatus;
import run.kit.utils.StringUtils;

public class LoginByTPAResultJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        LoginByTPAResult m = (LoginByTPAResult) object;
        try {
            String tpaType = m.getTpaType();
            if (StringUtils.isNotEmpty(tpaType)) {
                json.put("tpaType", tpaType);
            }
            String tpa = m.getTpa();
            if (StringUtils.isNotEmpty(tpa)) {
                json.put("tpa", tpa);
            }
            LoginByTPAStatus status = m.getStatus();
            // Both null and UNKNOWN are left out, so after a round trip a null status comes back
            // as UNKNOWN.
            if ( !LoginByTPAStatus.isNullOrUnknown(status) ) {
                json.put("status", status.intValue());
            }

            String message = m.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }

            String tpaCode = m.getTpaCode();
            if (StringUtils.isNotEmpty(tpaCode)) {
                json.put("tpaCode", tpaCode);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        LoginByTPAResult m;

        // A null target is allocated by the factory, and any object that is not a LoginByTPAResult
        // is rejected with "args.object.invalid".
        if ( object == null ) {
            m = f.allocLoginByTPAResult();
        } else if ( object instanceof LoginByTPAResult) {
            m = (LoginByTPAResult) object;
        } else {
            throw new UniException("args.object.invalid");
        }

        // The base decode sees the resolved model, never the null argument.
        super.decode(json, m);

        try {
            String tpaType = json.has("tpaType") ? json.getString("tpaType") : "";
            if ( tpaType == null ) tpaType = "";
            String tpa = json.has("tpa") ? json.getString("tpa") : "";
            if ( tpa == null ) tpa = "";
            // The status is read as an int and mapped back through toEnum, the reverse of the
            // intValue written by encode.
            LoginByTPAStatus status = json.has("status") ? LoginByTPAStatus.toEnum(json.getInt("status")) : LoginByTPAStatus.UNKNOWN;

            String message = json.has("message") ? json.getString("message") : "";
            if ( message == null ) message = "";
            String tpaCode = json.has("tpaCode") ? json.getString("tpaCode") : "";
            if ( tpaCode == null ) tpaCode = "";

            f.set(m, tpaType, tpa, status, message,tpaCode);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
