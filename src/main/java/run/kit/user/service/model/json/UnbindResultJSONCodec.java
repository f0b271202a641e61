/*
 * Converts an UnbindResult to and from an org.json object, layered on UserNodeJSONCodec, whose
 * fields are encoded and decoded first. On output, status becomes an integer code and message a
 * string, while unionId and userAuth become nested objects built by JSONFactory. Each is skipped
 * when null, empty or UNKNOWN. On input, each missing key falls back to UNKNOWN, "" or null, and
 * the four values are stored together through the JSONModelFactory setter.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UnbindStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

public class UnbindResultJSONCodec extends UserNodeJSONCodec {

    public UnbindResultJSONCodec() {
    }


    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        UnbindResult result = (UnbindResult) object;
        try {
            UnbindStatus status = result.getStatus();
            // A status of null or UNKNOWN is omitted. decode restores UNKNOWN for the missing key,
            // so both cases come back as UNKNOWN.
            if ( !UnbindStatus.isNullOrUnknown( status) ) {
                json.put( "status", status.intValue());
            }
            String msg = result.getMessage();
            // A null or empty message is left out and decodes as "".
            if ( StringUtils.isNotEmpty( msg) ) {
                json.put( "message", msg);
            }
            Object tmp;
            UnionId unionId = result.getUnionId();
            if ( unionId != null) {
                // unionId is nested with json as its parent and UnionId as its class, and userAuth
                // below is handled the same way with UserAuth.
                tmp = JSONFactory.toJSON( unionId, json, null, UnionId.class);
                json.put( "unionId", tmp);
            }
            UserAuth userAuth = result.getUserAuth();
            if ( userAuth != null) {
                tmp = JSONFactory.toJSON( userAuth, json, null, UserAuth.class);
                json.put( "userAuth", tmp);
            }
            return( json);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
    }

    @Override
    public Object decode( JSONObject json, Object object) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        // A null target gets a new UnbindResult. A target of any other type becomes null and
        // triggers "args.object.invalid".
        UnbindResult result = (object == null) ? factory.allocUnbindResult() : (
                ( object instanceof UnbindResult) ? ((UnbindResult) object) : null
        );
        if ( result == null) {
            throw new UniException( "args.object.invalid");
        }
        super.decode( json, result);
        try {
            // The integer code is mapped through UnbindStatus.toEnum. A value that is not numeric
            // raises JSONException, which is wrapped in UniException.
            UnbindStatus status = json.has( "status") ?
                    UnbindStatus.toEnum( json.getInt( "status")) : UnbindStatus.UNKNOWN;
            String message = json.has( "message") ? json.getString( "message")  : null;
            if ( null == message) {
                message = "";
            }
            UnionId unionId;
            if ( json.has( "unionId") ) {
                JSONObject tmp = json.getJSONObject( "unionId");
                unionId = JSONFactory.fromJSON( UnionId.class, tmp, null);
            }
            else {
                unionId = null;
            }
            UserAuth userAuth;
            if ( json.has( "userAuth") ) {
                JSONObject tmp = json.getJSONObject( "userAuth");
                // The nested userAuth object is decoded by JSONFactory with class UserAuth and no
                // parent.
                userAuth = JSONFactory.fromJSON( UserAuth.class, tmp, null);
            }
            else {
                userAuth = null;
            }
            // The arguments are positional (status, message, unionId, userAuth) and must match the
            // setter's order.
            factory.set( result, status, message, unionId, userAuth);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( result);
    }
}
