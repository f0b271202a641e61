/*
 * Converts a RevokeResult to and from an org.json object. encode adds authId, status, message and
 * remainingTime after the base codec's fields. It skips a null authId, a null or UNKNOWN status,
 * an empty message and a remainingTime of zero. decode reads the same keys and uses null, UNKNOWN,
 * "" or 0 for any key that is absent. It then passes the four values to the JSONModelFactory
 * setter in one call.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.RevokeResult;
import run.kit.user.service.model.RevokeStatus;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

public class RevokeResultJSONCodec  extends JSONCodec {

    public RevokeResultJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        RevokeResult result = (RevokeResult) object;
        String str;
        Object tmp;
        try {
            UserAuthId authId = result.getAuthId();
            if ( authId != null) {
                // The nested authId is built by JSONFactory with json as its parent and UserAuthId
                // as its class.
                tmp = JSONFactory.toJSON( authId, json, null, UserAuthId.class);
                json.put( "authId", tmp);
            }
            RevokeStatus status = result.getStatus();
            if ( !RevokeStatus.isNullOrUnknown( status) ) {
                json.put( "status", status.intValue());
            }
            str = result.getMessage();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "message", str);
            }
            int remaining = result.getRemainingTime();
            // Only zero is left out. A negative remaining time is still written and is read back
            // unchanged.
            if ( remaining != 0) {
                json.put( "remainingTime", remaining);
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
        // A null target means a new result is allocated. A target of any other type becomes null
        // and triggers the "args.object.invalid" error.
        RevokeResult result = (object == null) ? factory.allocRevokeResult() : (
                ( object instanceof RevokeResult) ? ((RevokeResult) object) : null
        );
        if ( result == null) {
            throw new UniException( "args.object.invalid");
        }
        super.decode( json, result);
        try {
            UserAuthId authId;
            if ( json.has( "authId") ) {
                JSONObject tmp = json.getJSONObject( "authId");
                authId = JSONFactory.fromJSON( UserAuthId.class, tmp, null);
            }
            else {
                authId = null;
            }
            // openId is read but not stored in the result
            if ( json.has( "openId") ) {
                json.getString( "openId");
            }
            // A status value that cannot be read as an int makes getInt throw JSONException, which
            // surfaces as UniException.
            RevokeStatus status = json.has( "status") ? RevokeStatus.toEnum( json.getInt( "status")) : RevokeStatus.UNKNOWN;
            String message = json.has( "message") ? json.getString( "message") : null;
            if ( null == message) {
                message = "";
            }
            // An absent remainingTime becomes 0, which matches encode's rule of omitting 0, so a
            // zero value survives a round trip.
            int remainingTime = json.has( "remainingTime") ? json.getInt( "remainingTime") : 0;
            // The order authId, status, message, remainingTime must match the factory setter's
            // parameters.
            factory.set( result, authId, status, message,  remainingTime);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( result);
    }
}
