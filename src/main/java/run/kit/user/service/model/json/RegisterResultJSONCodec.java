/*
 * Converts a RegisterResult to and from an org.json object, on top of the fields the base
 * JSONCodec handles. encode writes each field only when it has a value: instId and userAuth when
 * non-null, openId and message when non-empty, and status when it is neither null nor UNKNOWN.
 * decode does the reverse. It fills each missing key with a default (null object, empty string or
 * UNKNOWN) and passes all five values to the shared JSONModelFactory setter in one call. Because
 * of these defaults, a null openId or message comes back as "" after a round trip.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.RegisterResult;
import run.kit.user.service.model.RegisterStatus;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

public class RegisterResultJSONCodec extends JSONCodec {

    public RegisterResultJSONCodec() {
    }

    @Override
    public JSONObject encode( Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        RegisterResult result = (RegisterResult) object;
        String str;
        Object tmp;
        try {
            InstId instId = result.getInstId();
            if ( instId != null) {
                // instId is built by JSONFactory with the enclosing json as its parent and InstId
                // as its declared class, then stored as a nested value.
                tmp = JSONFactory.toJSON( instId, json, null, InstId.class);
                json.put( "instId", tmp);
            }
            str = result.getOpenId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "openId", str);
            }
            RegisterStatus status = result.getStatus();
            if ( !RegisterStatus.isNullOrUnknown( status) ) {
                // The status is written as its integer code, which decode turns back into an enum
                // with RegisterStatus.toEnum.
                json.put( "status", status.intValue());
            }
            str = result.getMessage();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "message", str);
            }
            UserAuth userAuth = result.getUserAuth();
            if ( userAuth != null) {
                // Uses the single-argument toJSON form, which passes neither the parent object nor
                // the class that the instId call above supplies.
                tmp = JSONFactory.toJSON( userAuth);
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
        // With no target object a fresh RegisterResult is allocated. A target of any other type
        // becomes null here and is rejected just below.
        RegisterResult result = (object == null) ? factory.allocRegisterResult() : (
                ( object instanceof RegisterResult) ? ((RegisterResult) object) : null
        );
        if ( result == null) {
            throw new UniException( "args.object.invalid");
        }
        // The base codec decodes its fields into the same target before this codec reads its own
        // keys.
        super.decode( json, result);
        try {
            InstId instId;
            if ( json.has( "instId") ) {
                JSONObject tmp = json.getJSONObject( "instId");
                instId = JSONFactory.fromJSON( InstId.class, tmp, null);
            }
            else {
                instId = null;
            }
            String openId = json.has( "openId") ? json.getString( "openId") : null;
            if ( null == openId) {
                openId = "";
            }
            // A status value that getInt cannot read as an int throws JSONException, which the
            // catch below rethrows as UniException.
            RegisterStatus status = json.has( "status") ? RegisterStatus.toEnum( json.getInt( "status")) : RegisterStatus.UNKNOWN;
            String message = json.has( "message") ? json.getString( "message")  : null;
            if ( null == message) {
                message = "";
            }
            UserAuth userAuth;
            if ( json.has( "userAuth") ) {
                JSONObject tmp = json.getJSONObject( "userAuth");
                userAuth = JSONFactory.fromJSON( UserAuth.class, tmp, null);
            }
            else {
                userAuth = null;
            }
            // The arguments are positional (instId, openId, status, message, userAuth), so their
            // order must match the factory's set signature.
            factory.set( result, instId, openId, status, message, userAuth);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( result);
    }
}
