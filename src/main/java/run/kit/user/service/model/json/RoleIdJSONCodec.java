/*
 * Converts a RoleId to and from an org.json object using four string keys. Two are camelCase
 * (appId, openId) and two are snake_case (server_id, role_id). encode writes a key only when its
 * value is non-empty. decode turns every absent key into "" and passes the four strings to the
 * JSONModelFactory setter, so a null field comes back as "".
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.user.service.model.RoleId;
import run.kit.utils.StringUtils;

public class RoleIdJSONCodec extends JSONCodec {

    public RoleIdJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        // The base codec's encode supplies the object these keys are added to. A put on a key it
        // already set would replace that value.
        JSONObject json = super.encode( object, output, root);
        RoleId id = (RoleId) object;
        try {
            String str = id.getAppId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "appId", str);
            }
            str = id.getOpenId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "openId", str);
            }
            str = id.getServerId();
            if ( StringUtils.isNotEmpty( str) ) {
                // The underscore spelling is deliberate here. decode reads the same "server_id"
                // and "role_id" keys, so both sides must change together.
                json.put( "server_id", str);
            }
            str = id.getRoleId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "role_id", str);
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
        // A null target gets a new RoleId from the factory. A target of another type becomes null
        // and is rejected.
        RoleId id = (object == null) ? factory.allocRoleId() : (
                ( object instanceof RoleId) ? ((RoleId) object) : null
        );
        if ( id == null) {
            throw new UniException( "args.object.invalid");
        }
        super.decode( json, id);
        try {
            String appId = json.has( "appId") ? json.getString( "appId")  : null;
            // For a key that is present, getString does not return null, so null here only means
            // appId was absent.
            if ( null == appId) {
                appId = "";
            }
            String openId = json.has( "openId")? json.getString( "openId") : null;
            if ( null == openId) {
                openId = "";
            }
            String serverId = json.has( "server_id") ? json.getString( "server_id")  : null;
            if ( null == serverId) {
                serverId = "";
            }
            String roleId = json.has( "role_id") ? json.getString( "role_id")  : null;
            if ( null == roleId) {
                roleId = "";
            }
            // The strings are passed by position as appId, openId, serverId, roleId, and this
            // order must match the setter.
            factory.set( id, appId, openId, serverId, roleId);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( id);
    }
}
