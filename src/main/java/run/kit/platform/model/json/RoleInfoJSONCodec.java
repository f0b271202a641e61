/*
 * Converts RoleInfo models to and from JSON. Four string fields (serverId, serverName, roleId,
 * roleName) sit on top of whatever the JSONCodec base class reads and writes. Encoding adds only
 * non-empty fields, and decoding turns any missing key back into "", so an absent key and an empty
 * value mean the same thing. Decoding fills a RoleInfo passed in by the caller or allocates one
 * from the JSONModelFactory singleton. Either way, the superclass decodes first, and then all four
 * fields are written through the factory in one call.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.RoleInfo;
import run.kit.utils.StringUtils;

public class RoleInfoJSONCodec extends JSONCodec
{

	@Override
	public JSONObject encode(Object model, JSONObject json, JSONObject base) throws UniException
	{
		// Base fields are written first, and the object returned here is the one extended and
		// returned, not necessarily the json argument.
		JSONObject json_ = super.encode(model, json, base);
		
		RoleInfo roleInfo = (RoleInfo) model;
		
		try {
			String serverId = roleInfo.getServerId();
			if (StringUtils.isNotEmpty(serverId))
				json_.put("serverId", serverId);
			
			String serverName = roleInfo.getServerName();
			if (StringUtils.isNotEmpty(serverName))
				json_.put("serverName", serverName);
			
			String roleId = roleInfo.getRoleId();
			if (StringUtils.isNotEmpty(roleId))
				json_.put("roleId", roleId);
			
			String roleName = roleInfo.getRoleName();
			if (StringUtils.isNotEmpty(roleName))
				json_.put("roleName", roleName);
		} catch (JSONException e) {
			// org.json failures reach callers only as UniException, in both directions.
			throw new UniException(e);
		}
		
		return json_;
	}
	
	@Override
	public Object decode(JSONObject json, Object model) throws UniException
	{
		RoleInfo roleInfo;
		
		JSONModelFactory modelFactory = JSONModelFactory.singleton;
		
		// A null model asks for a fresh instance. Any other non-RoleInfo model is rejected before
		// the superclass decodes anything into it.
		if (model == null) {
			roleInfo = modelFactory.allocRoleInfo();
		} else if (model instanceof RoleInfo) {
			roleInfo = (RoleInfo) model;
		} else {
			throw new UniException("args.object.invalid");
		}
		
		super.decode(json, roleInfo);
		
		try {
			// A missing key becomes "", so set below receives four non-null strings; e.g.
			// {"roleId":"7"} decodes to serverId "", serverName "", roleId "7", roleName "".
			String serverId = json.has("serverId") ?
					json.getString("serverId") : null;
			if (serverId == null)
				serverId = "";

			String serverName = json.has("serverName") ?
					json.getString("serverName") : null;
			if (serverName == null)
				serverName = "";

			String roleId = json.has("roleId") ?
					json.getString("roleId") : null;
			if (roleId == null)
				roleId = "";

			String roleName = json.has("roleName") ?
					json.getString("roleName") : null;
			if (roleName == null)
				roleName = "";

			modelFactory.set(roleInfo, serverId, serverName, roleId, roleName);
		} catch (JSONException e) {
			throw new UniException(e);
		}
		
		return roleInfo;
	}

}
