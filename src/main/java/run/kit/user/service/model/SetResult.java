/*
 * Carries the outcome of a set operation for one instance and open id. It holds either a failing
 * SetStatus with a message, or OK together with a UnionId and UserAuth. Each is* method compares
 * the stored status by identity against one SetStatus constant.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

public class SetResult
	extends UserNode	{

	protected SetStatus status ;
	protected String message ;

	protected UnionId unionId ;
	protected UserAuth userAuth ;
	
	
	/**
	 * The protected no-argument form leaves status UNKNOWN, an empty message and no union id or
	 * auth, so every is* method returns false.
	 */
	protected SetResult() {

		status = SetStatus.UNKNOWN ;
		message = "" ;

		unionId = null ;
		userAuth = null ;
		
	}

	/**
	 * Failure form: unionId and userAuth stay null, so getUnionId and getUserAuth return null
	 * here.
	 */
	public SetResult(InstId instId, OpenId openId
			, SetStatus status, String message) {
		super(instId, openId);

		this.status = status ;
		this.message = message ;

		this.unionId = null ;
		this.userAuth = null ;
		
	}

	/**
	 * Success form: status is set to OK whatever unionId and userAuth hold, and the message is
	 * empty.
	 */
	public SetResult(InstId instId, OpenId openId
			, UnionId unionId, UserAuth userAuth) {
		super(instId, openId);

		this.status = SetStatus.OK ;
		this.message = "" ;

		this.unionId = unionId ;
		this.userAuth = userAuth ;
		
	}
	
	
	public SetStatus getStatus() {
		return this.status ;
	}

	public String getMessage() {
		return this.message ;
	}


	public boolean isOK() {
		return (SetStatus.OK == this.status) ;
	}

	public boolean isExists() {
		return (SetStatus.EXISTS == this.status) ;
	}

	public boolean isDenied() {
		return (SetStatus.DENIED == this.status) ;
	}

	public boolean isExpired() {
		return (SetStatus.EXPIRED == this.status) ;
	}

	public boolean isSame() {
		return (SetStatus.SAME == this.status) ;
	}


	public UnionId getUnionId() {
		return this.unionId ;
	}

	public UserAuth getUserAuth() {
		return this.userAuth ;
	}


}
