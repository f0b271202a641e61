/*
 * Converts a RoleInfo to and from an org.json object, with LongIdRecordJSONCodec handling the base
 * record fields first. encode writes client and user only when they are positive, and the three
 * role strings only when non-empty. decode reads them back, using 0 for a missing number and ""
 * for a missing string. It then passes all five values to the JSONModelFactory setter in one call.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LongIdRecordJSONCodec;
import run.kit.user.service.model.RoleInfo;
import run.kit.utils.StringUtils;

public class RoleInfoJSONCodec extends LongIdRecordJSONCodec {

    public RoleInfoJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        RoleInfo info = (RoleInfo) object;
        String str;
        try {
            long long_ = info.getClient();
            // Only positive values are written, so zero and negative ids both drop out. For
            // example, a client of -5 is omitted and decodes as 0.
            if ( long_ > 0L) {
                json.put( "client", long_);
            }
            long_ = info.getUser();
            if ( long_ > 0L) {
                json.put( "user", long_);
            }
            str = info.getServerId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "server_id", str);
            }
            str = info.getRoleId();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "role_id", str);
            }
            str = info.getRoleName();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "role_name", str);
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
        // With no target a new RoleInfo is allocated. A target of another type becomes null and
        // raises "args.object.invalid".
        RoleInfo info = (object == null) ? factory.allocRoleInfo(): (
                ( object instanceof RoleInfo) ? ((RoleInfo) object) : null
        );
        if ( info == null) {
            throw new UniException( "args.object.invalid");
        }
        // The base record fields are decoded into info before the role fields below.
        super.decode( json, info);
        try {
            // getLong throws JSONException for a value it cannot read as a number, and that error
            // is rethrown as UniException.
            long client = json.has( "client") ? json.getLong( "client")  : 0L;
            long user = json.has( "user") ? json.getLong( "user")  : 0L;
            String serverId = json.has( "server_id") ? json.getString( "server_id")  : null;
            if ( null == serverId) {
                serverId = "";
            }
            String roleId = json.has( "role_id") ? json.getString( "role_id")  : null;
            if ( null == roleId) {
                roleId = "";
            }
            // Like server_id and role_id, role_name uses the underscore key form that encode
            // writes.
            String roleName = json.has( "role_name") ? json.getString( "role_name")  : null;
            if ( null == roleName) {
                roleName = "";
            }
            // The order client, user, serverId, roleId, roleName must match the setter's
            // parameters.
            factory.set( info, client, user, serverId, roleId, roleName);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( info);
    }
}
