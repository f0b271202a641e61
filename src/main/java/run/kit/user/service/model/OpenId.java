/*
 * Holds an application ID, an open ID and a user type, and compares as a value on all three. The
 * public constructor replaces null inputs with empty strings and UserType.UNKNOWN, so equals,
 * hashCode and toString can call methods on every field without null checks. setUserType builds a
 * new instance rather than changing this one.
 */
package run.kit.user.service.model;

/**
 * 用户 OpenId 模型类
 */
public class OpenId
{
	protected String	appId ;		//	应用 ID
	protected String	openId ;	//	OpenId
	protected UserType	userType ;	//	用户类型

	protected OpenId ()
	{
		this.appId = "" ;
		this.openId = "" ;
		this.userType = UserType.UNKNOWN ;
	}

	public OpenId (String appId , String openId , UserType userType)
	{
		if (appId == null)
		{
			appId = "" ;
		}

		if (openId == null)
		{
			openId = "" ;
		}

		if (userType == null)
		{
			userType = UserType.UNKNOWN ;
		}

		this.appId = appId ;
		this.openId = openId ;
		this.userType = userType ;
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
		if (false == (src instanceof OpenId))
		{
			dest = false ;
		}
		else
		{
			OpenId id = (OpenId) src ;

			// Two ids match only when all three fields match; userType is compared by reference.
			dest = (this.appId.equals(id.appId) && this.openId.equals(id.openId) && (this.userType == id.userType)) ;
		}

		return (dest) ;
	}

	@Override ()
	public int hashCode ()
	{
		// Combines the three hashes with the usual multiplier 31, in the same field order as
		// equals, so equal ids give equal hashes.
		int dest = this.appId.hashCode() ;

		dest = (31 * dest) + this.openId.hashCode() ;
		dest = (31 * dest) + this.userType.hashCode() ;

		return (dest) ;
	}

	//
	//	快速字符串化
	//
	@Override ()
	public String toString ()
	{
		// appId is left out, so ids from different applications with the same type and open ID
		// print the same.
		return (this.userType.stringValue() + '[' + this.openId + ']') ;
	}

	public String getAppId ()
	{
		return (this.appId) ;
	}

	public String getOpenId ()
	{
		return (this.openId) ;
	}

	public OpenId setUserType (UserType userType)
	{
		return (new OpenId(this.appId , this.openId , userType)) ;
	}

	public UserType getUserType ()
	{
		return (this.userType) ;
	}
};
