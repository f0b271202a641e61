/*
 * Carries the outcome of an unbind operation for one instance and open id: a failing UnbindStatus
 * with a message, or OK with a UnionId and UserAuth. The is* methods cover OK, NOT_EXISTS, DENIED
 * and EXPIRED. UNBOUND and SERVER_ERROR are visible only through getStatus.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

public class UnbindResult
	extends UserNode	{

	protected UnbindStatus status ;
	protected String message ;

	protected UnionId unionId ;
	protected UserAuth userAuth ;
	
	
	protected UnbindResult() {

		this.status = UnbindStatus.UNKNOWN ;
		this.message = "" ;

		this.unionId = null ;
		this.userAuth = null ;
		
	}

	/**
	 * Failure form: unionId and userAuth are left null, and isOK is false unless OK itself is
	 * passed as status.
	 */
	public UnbindResult(InstId instId, OpenId openId
			, UnbindStatus status, String message) {
		super(instId, openId);

		this.status = status ;
		this.message = message ;

		this.unionId = null ;
		this.userAuth = null ;
		
	}

	public UnbindResult(InstId instId, OpenId openId
			, UnionId unionId, UserAuth userAuth) {
		super(instId, openId);

		this.status = UnbindStatus.OK ;
		this.message = "" ;

		this.unionId = unionId ;
		this.userAuth = userAuth ;
		
	}
	
	
	public UnbindStatus getStatus() {
		return this.status ;
	}

	public String getMessage() {
		return this.message ;
	}


	public boolean isOK() {
		return (UnbindStatus.OK == this.status) ;
	}

	public boolean isNotExists() {
		return (UnbindStatus.NOT_EXISTS == this.status) ;
	}

	public boolean isDenied() {
		return (UnbindStatus.DENIED == this.status) ;
	}

	public boolean isExpired() {
		return (UnbindStatus.EXPIRED == this.status) ;
	}


	public UnionId getUnionId() {
		return this.unionId ;
	}

	public UserAuth getUserAuth() {
		return this.userAuth ;
	}


}
