/*
 * Records the outcome of a registration for one instance and open ID. The failure constructor
 * stores the given status and message with no authorization, while the success constructor fixes
 * status to OK, clears the message and keeps the UserAuth. The protected constructor starts at
 * UNKNOWN with empty strings and null references. Each isXxx check tests status against one
 * RegisterStatus constant.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

/**
 * 用户注册结果类
 */
public class RegisterResult
{
	//	实例 ID
	protected InstId instId ;

	//	OpenId
	protected String openId ;

	//	注册状态
	protected RegisterStatus status ;

	//	消息
	protected String message ;

	//	用户授权
	protected UserAuth userAuth ;

	protected RegisterResult ()
	{
		this.instId = null ;

		this.openId = "" ;

		this.status = RegisterStatus.UNKNOWN ;

		this.message = "" ;

		this.userAuth = null ;
	}

	//
	//	instId : 应用实例 ID
	//	openId : 注册的 OpenId
	//	status : 注册状态
	//	message : 消息
	//
	//	注意，当前注册 status 必须不为 RegisterStatus.OK
	//
	public RegisterResult (InstId instId , String openId , RegisterStatus status , String message)
	{
		this.instId = instId ;

		this.openId = openId ;

		this.status = status ;

		this.message = message ;

		// userAuth stays null on this path, so getUserAuth returns null for every result built
		// here.
		this.userAuth = null ;
	}

	/**
	 * Success form: status is always OK, so isOK returns true for every result built here, even
	 * with a null userAuth.
	 */
	public RegisterResult (InstId instId , String openId , UserAuth userAuth)
	{
		this.instId = instId ;

		this.openId = openId ;

		this.status = RegisterStatus.OK ;

		this.message = "" ;

		this.userAuth = userAuth ;
	}

	public InstId getInstId ()
	{
		return (this.instId) ;
	}

	public String getOpenId ()
	{
		return (this.openId) ;
	}

	public RegisterStatus getStatus ()
	{
		return (this.status) ;
	}

	public String getMessage ()
	{
		return (this.message) ;
	}

	public UserAuth getUserAuth ()
	{
		return (this.userAuth) ;
	}

	public boolean isOK ()
	{
		return (RegisterStatus.OK == this.status) ;
	}

	public boolean isExists ()
	{
		return (RegisterStatus.EXISTS == this.status) ;
	}

	public boolean isDenied ()
	{
		return (RegisterStatus.DENIED == this.status) ;
	}
};
