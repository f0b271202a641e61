/*
 * Holds a server ID and name with a role ID and name, set at construction and read only through
 * getters.
 */
package run.kit.platform.model;

/**
 * 角色信息
 */
public class RoleInfo {
	/**
	 * 服务器ID
	 */
	protected String serverId;
	/**
	 * 服务器名称
	 */
	protected String serverName;
	/**
	 * 角色ID
	 */
	protected String roleId;
	/**
	 * 角色名称
	 */
	protected String roleName;

	/**
	 * Constructor for subclasses only; it starts every field as an empty string rather than null.
	 * The public constructor below stores its arguments unchecked.
	 */
	protected RoleInfo() {
		this.serverId = "";
		this.serverName = "";
		this.roleId = "";
		this.roleName = "";
	}

	public RoleInfo(String serverId,
					String serverName,
					String roleId,
					String roleName) {
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}
}
