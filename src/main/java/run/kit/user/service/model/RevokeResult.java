/*
 * Reports the outcome of revoking a user authorization identified by a UserAuthId. One constructor
 * takes any status and message, one marks the authorization DISABLED with the message "disabled"
 * and a remaining time, and one marks success. remainingTime is zero unless the DISABLED
 * constructor sets it.
 */
package run.kit.user.service.model;

/**
 * 用户授权撤销结果类
 */
public class RevokeResult
{
	//	用户授权 ID
	protected UserAuthId authId ;

	//	状态
	protected RevokeStatus status ;

	//	消息
	protected String message ;

	//	剩余时长
	protected int remainingTime ;

	protected RevokeResult ()
	{
		this.authId = null ;

		this.status = RevokeStatus.UNKNOWN ;

		this.message = "" ;

		this.remainingTime = 0 ;
	}

	public RevokeResult (UserAuthId authId , RevokeStatus status , String message)
	{
		this.authId = authId ;

		this.status = status ;

		this.message = message ;

		this.remainingTime = remainingTime ;
	}

	/**
	 * isDisabled returns true for every result built here.
	 */
	public RevokeResult (UserAuthId authId , int remainingTime)
	{
		this.authId = authId ;

		this.status = RevokeStatus.DISABLED ;

		this.message = "disabled" ;

		this.remainingTime = remainingTime ;
	}

	/**
	 * remainingTime is not assigned here, so it keeps the int default of zero.
	 */
	public RevokeResult (UserAuthId authId)
	{
		this.authId = authId ;

		this.status = RevokeStatus.OK ;

		this.message = "" ;
	}

	public UserAuthId getAuthId ()
	{
		return (this.authId) ;
	}

	public RevokeStatus getStatus ()
	{
		return (this.status) ;
	}

	public String getMessage ()
	{
		return (this.message) ;
	}

	public int getRemainingTime ()
	{
		return (this.remainingTime) ;
	}

	public boolean isOK ()
	{
		return (RevokeStatus.OK == this.status) ;
	}

	public boolean isNotExists ()
	{
		return (RevokeStatus.NOT_EXISTS == this.status) ;
	}

	public boolean isDenied ()
	{
		return (RevokeStatus.DENIED == this.status) ;
	}

	public boolean isDisabled ()
	{
		return (RevokeStatus.DISABLED == this.status) ;
	}
};
