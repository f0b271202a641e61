/*
 * Converts a SetResult to and from an org.json object, extending UserNodeJSONCodec so the base
 * class's fields are handled first in both directions. encode adds status as its integer code
 * unless it is null or UNKNOWN, message unless it is empty, and unionId and userAuth as nested
 * objects unless they are null. decode mirrors this with the defaults UNKNOWN, "", null and null.
 * It then sets all four values on the result through one JSONModelFactory call.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.SetResult;
import run.kit.user.service.model.SetStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;
import run.kit.utils.StringUtils;

public class SetResultJSONCodec extends UserNodeJSONCodec {

    public SetResultJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        SetResult result = (SetResult) object;
        String str;
        Object tmp;
        try {
            SetStatus status = result.getStatus();
            if ( !SetStatus.isNullOrUnknown( status) ) {
                json.put( "status", status.intValue());
            }
            str = result.getMessage();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "message", str);
            }
            UnionId unionId = result.getUnionId();
            if ( unionId != null) {
                // Both nested values are built by JSONFactory with json as parent and their
                // declared class, so the registered codecs for those classes decide their inner
                // keys.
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
        // A null target gets a fresh SetResult. A target of another type becomes null and is
        // rejected below.
        SetResult result = (object == null) ? factory.allocSetResult() : (
                ( object instanceof  SetResult) ? ((SetResult) object) : null
        );
        if ( result == null) {
            throw new UniException( "args.object.invalid");
        }
        // The base decode runs first, on the same json and target, before status, message, unionId
        // and userAuth are read.
        super.decode( json, result);
        try {
            // A missing status becomes UNKNOWN, matching encode's rule of omitting UNKNOWN.
            SetStatus status = json.has( "status") ? SetStatus.toEnum( json.getInt( "status")) : SetStatus.UNKNOWN;
            String message = json.has( "message") ? json.getString( "message")  : null;
            if ( null == message) {
                message = "";
            }
            UnionId unionId;
            if ( json.has( "unionId") ) {
                // getJSONObject throws JSONException if unionId holds anything other than an
                // object, including JSON null. That error is rethrown as UniException.
                JSONObject tmp = json.getJSONObject( "unionId");
                unionId = JSONFactory.fromJSON( UnionId.class, tmp, null);
            }
            else {
                unionId = null;
            }
            UserAuth userAuth;
            if ( json.has( "userAuth") ) {
                JSONObject tmp = json.getJSONObject( "userAuth");
                userAuth = JSONFactory.fromJSON( UserAuth.class, tmp, null);
            }
            else {
                userAuth = null;
            }
            // The order status, message, unionId, userAuth must match the factory setter.
            factory.set( result, status, message, unionId, userAuth);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( result);
    }
}
