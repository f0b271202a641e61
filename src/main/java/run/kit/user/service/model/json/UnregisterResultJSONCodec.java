/*
 * Converts an UnregisterResult to and from an org.json object, on top of the base JSONCodec
 * fields. encode writes authId as a nested object when non-null, status as its integer code unless
 * null or UNKNOWN, and message when non-empty. decode reads those keys back, defaulting to null,
 * UNKNOWN and "". It then stores the three values through one JSONModelFactory call.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.UnregisterResult;
import run.kit.user.service.model.UnregisterStatus;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

public class UnregisterResultJSONCodec extends JSONCodec  {

    public UnregisterResultJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        UnregisterResult result = (UnregisterResult) object;
        String str;
        Object tmp;
        try {
            UserAuthId authId = result.getAuthId();
            if ( authId != null) {
                // The nested authId is built by JSONFactory with json as its parent and UserAuthId
                // as its declared class.
                tmp = JSONFactory.toJSON( authId, json, null, UserAuthId.class);
                json.put( "authId", tmp);
            }
            UnregisterStatus status = result.getStatus();
            if ( !UnregisterStatus.isNullOrUnknown( status) ) {
                // decode maps this integer back with UnregisterStatus.toEnum.
                json.put( "status", status.intValue());
            }
            str = result.getMessage();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "message", str);
            }
            return( json);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        // A null target gets a new UnregisterResult. A target of any other type becomes null and
        // triggers "args.object.invalid".
        UnregisterResult result = (object == null) ? factory.allocUnregisterResult() : (
                ( object instanceof UnregisterResult) ? ((UnregisterResult) object) : null
        );
        if ( result == null) {
            throw new UniException( "args.object.invalid");
        }
        // The base codec fills its fields on the same target before authId, status and message are
        // read.
        super.decode( json, result);
        try {
            UserAuthId authId;
            if ( json.has( "authId") ) {
                JSONObject tmp = json.getJSONObject( "authId");
                // getJSONObject throws JSONException when authId is not an object, and that error
                // is rethrown as UniException.
                authId = JSONFactory.fromJSON( UserAuthId.class, tmp, null);
            }
            else {
                authId = null;
            }
            // openId is read but not stored in the result
            if ( json.has( "openId") ) {
                json.getString( "openId");
            }
            // A missing status becomes UNKNOWN, the same value encode leaves out.
            UnregisterStatus status = json.has( "status") ? UnregisterStatus.toEnum( json.getInt( "status")) : UnregisterStatus.UNKNOWN;
            String message = json.has( "message") ? json.getString( "message") : null;
            if ( null == message) {
                message = "";
            }
            // The order authId, status, message must match the factory setter's parameters.
            factory.set( result, authId, status, message);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( result);
    }
}
