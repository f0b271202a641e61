/*
 * Pairs a user node with a relative expiresIn and an absolute expiryTime, each stored exactly as
 * passed and not derived from the other. The no-argument form sets both to zero.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

public class UserAuthId
	extends UserNode	{
	
	protected int expiresIn ;
	protected long expiryTime ;

	
	protected UserAuthId() {

		super() ;
		
		this.expiresIn = 0 ;
		this.expiryTime = 0L ;

	}
	
	
	public UserAuthId(InstId instId, OpenId openId
			, int expiresIn, long expiryTime) {
		super(instId, openId);

		this.expiresIn = expiresIn ;
		this.expiryTime = expiryTime ;
		
	}
	

	public int getExpiresIn() {
		return this.expiresIn ;
	}

	public long getExpiryTime() {
		return this.expiryTime ;
	}


}
