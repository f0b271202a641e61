/*
 * Stores a role's server ID, role ID and name along with client and user numbers, on top of the id
 * and timestamps kept by LongIdRecord. The full constructor hands the id and three times to the
 * superclass and turns null strings into empty ones.
 */
package run.kit.user.service.model;

import run.kit.data.record.LongIdRecord;

/**
 * 用户角色信息模型类
 */
public class RoleInfo extends LongIdRecord
{
	//	服务器 ID
	protected String serverId ;

	//	角色 ID
	protected String roleId ;

	//	角色名称
	protected String roleName ;

	//	客户
	protected long client ;

	//	用户
	protected long user ;

	/**
	 * client and user keep the long default of zero here.
	 */
	protected RoleInfo ()
	{
		this.serverId = "" ;

		this.roleId = "" ;

		this.roleName = "" ;
	}

	public RoleInfo (long id , long client , long user , String serverId , String roleId , String roleName , long createTime , long modifyTime , long lastActiveTime)
	{
		super(id , createTime , modifyTime , lastActiveTime) ;

		if (serverId == null)
		{
			serverId = "" ;
		}

		if (roleId == null)
		{
			roleId = "" ;
		}

		if (roleName == null)
		{
			roleName = "" ;
		}

		this.client = client ;
		this.user = user ;

		this.serverId = serverId ;
		this.roleId = roleId ;

		this.roleName = roleName ;
	}

	public long getClient ()
	{
		return (this.client) ;
	}

	public long getUser ()
	{
		return (this.user) ;
	}

	public String getServerId ()
	{
		return (this.serverId) ;
	}

	public String getRoleId ()
	{
		return (this.roleId) ;
	}

	public String getRoleName ()
	{
		return (this.roleName) ;
	}
};
