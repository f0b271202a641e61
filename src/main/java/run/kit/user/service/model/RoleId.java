/*
 * Identifies a role by application ID, open ID, server ID and role ID, and compares as a value on
 * all four. The public constructor replaces each null with an empty string, so equals, hashCode
 * and toString can use every field without null checks. The protected constructor starts all four
 * empty.
 */
package run.kit.user.service.model;

/**
 * 用户角色 ID 模型类
 */
public class RoleId
{
	protected String appId ;		//	应用 ID
	protected String openId ;		//	OpenId
	protected String serverId ;		//	服务器 ID
	protected String roleId ;		//	角色 ID

	protected RoleId ()
	{
		this.appId = "" ;

		this.openId = "" ;

		this.serverId = "" ;

		this.roleId = "" ;
	}

	public RoleId (String appId , String openId , String serverId , String roleId)
	{
		if (openId == null)
		{
			openId = "" ;
		}

		if (serverId == null)
		{
			serverId = "" ;
		}

		if (roleId == null)
		{
			roleId = "" ;
		}

		if (appId == null)
		{
			appId = "" ;
		}

		this.appId = appId ;

		this.openId = openId ;

		this.serverId = serverId ;

		this.roleId = roleId ;
	}

	@Override ()
	public boolean equals (Object src)
	{
		boolean dest = false ;

		if (src == null)
		{
			dest = false ;
		}
		else
		if (this == src)
		{
			dest = true ;
		}
		else
		if (false == (src instanceof RoleId))
		{
			dest = false ;
		}
		else
		{
			RoleId id = (RoleId) src ;

			// All four fields must match by string equality.
			dest = (this.appId.equals(id.appId) && this.openId.equals(id.openId) && this.serverId.equals(id.serverId) && this.roleId.equals(id.roleId)) ;
		}

		return (dest) ;
	}

	@Override ()
	public int hashCode ()
	{
		// Combines the four hashes with the usual multiplier 31 in the same field order as equals,
		// so equal ids always get equal hashes.
		int dest = this.appId.hashCode() ;

		dest = 31 * dest + this.openId.hashCode() ;

		dest = 31 * dest + this.serverId.hashCode() ;

		dest = 31 * dest + this.roleId.hashCode() ;

		return (dest) ;
	}

	//
	//	快速字符串化，不含应用 ID
	//
	@Override ()
	public String toString ()
	{
		// The three parts are joined with no separator, e.g. openId "u1", serverId "s2" and roleId
		// "r3" print as [u1s2r3].
		return ('[' + this.openId + this.serverId + this.roleId + ']') ;
	}

	public String getAppId ()
	{
		return (this.appId) ;
	}

	public String getOpenId ()
	{
		return (this.openId) ;
	}

	public String getServerId ()
	{
		return (this.serverId) ;
	}

	public String getRoleId ()
	{
		return (this.roleId) ;
	}
};
