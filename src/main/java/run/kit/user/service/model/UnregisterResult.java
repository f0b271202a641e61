/*
 * Reports the result of an unregister operation for one UserAuthId. It holds either the given
 * UnregisterStatus and message or, through the one-argument constructor, OK with an empty message.
 * Unlike the other result types it does not extend UserNode, so identity lives only in authId.
 */
package run.kit.user.service.model;

public class UnregisterResult {

	protected UserAuthId authId ;
	protected UnregisterStatus status ;
	protected String message ;

	
	protected UnregisterResult() {

		this.authId = null ;
		this.status = UnregisterStatus.UNKNOWN ;
		this.message = "" ;

	}

	public UnregisterResult(UserAuthId authId, UnregisterStatus status, String message) {

		this.authId = authId ;
		this.status = status ;
		this.message = message ;

	}

	public UnregisterResult(UserAuthId authId) {

		this.authId = authId ;
		this.status = UnregisterStatus.OK ;
		this.message = "" ;

	}

	public UserAuthId getAuthId() {
		return this.authId ;
	}

	public UnregisterStatus getStatus() {
		return this.status ;
	}

	public String getMessage() {
		return this.message ;
	}


	public boolean isOK() {
		return (UnregisterStatus.OK == this.status) ;
	}

	public boolean isNotExists() {
		return (UnregisterStatus.NOT_EXISTS == this.status) ;
	}

	public boolean isDenied() {
		return (UnregisterStatus.DENIED == this.status) ;
	}

	
}
