/*
 * Outcome of a FAQ feedback call: a FeedbackStatus and a message, with predicates that test the
 * status by identity.
 */
package run.kit.faq.service.model;

public class FeedbackResult {

	protected FeedbackStatus status;
	protected String message;
	
	/**
	 * Blank instance with UNKNOWN status, made by ModelFactory.allocFeedbackResult and filled by
	 * its set overload.
	 */
	protected FeedbackResult() {
		this.status = FeedbackStatus.UNKNOWN;
		this.message = "";
	}
	
	public FeedbackResult(FeedbackStatus status, String message) {
		this.status = status;
		this.message = message;
	}

	public FeedbackStatus getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * All four predicates are false when status is null.
	 */
	public boolean isUnknown() {
		return FeedbackStatus.UNKNOWN == status;
	}
	
	public boolean isOK() {
		return FeedbackStatus.OK == status;
	}
	
	public boolean isDenied() {
		return FeedbackStatus.DENIED == status;
	}
	
	public boolean isServerError() {
		return FeedbackStatus.SERVER_ERROR == status;
	}

}
