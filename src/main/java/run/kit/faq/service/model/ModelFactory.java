/*
 * Creates blank FAQ model objects through their protected no-arg constructors and fills their
 * protected fields, which works because it shares their package. Callers allocate first and then
 * call the matching set overload; until then an object holds its constructor defaults.
 */
package run.kit.faq.service.model;

import run.kit.app.service.model.PackageId;

public class ModelFactory {

	/**
	 * Protected, so instances come only from this package or from a subclass.
	 */
	protected ModelFactory() {
		
	}
	
	
	public FaqInfo allocFaqInfo() {
		return new FaqInfo();
	}
	
	
	public SyncResult allocSyncResult() {
		return new SyncResult();
	}
	
	
	public RefreshResult allocRefreshResult() {
		return new RefreshResult();
	}
	
	
	public FeedbackResult allocFeedbackResult() {
		return new FeedbackResult();
	}
	
	
	/**
	 * Overwrites only the FAQ fields; the id, ordinal and timestamps from LIOrdinalRecord keep
	 * their values.
	 */
	public void set(FaqInfo dataObject, int resolved, 
			int unsolved, String type, String question, String answer) {
		dataObject.resolved = resolved;
		dataObject.unsolved = unsolved;
		dataObject.type = type;
		dataObject.question = question;
		dataObject.answer = answer;
	}
	
	
	/**
	 * Assigns every argument directly; the arrays are stored by reference, so later changes made
	 * by the caller show through in the result.
	 */
	public void set(SyncResult dataObject, PackageId packageId, long lastModified, 
			SyncStatus status, String message, long[] removedIds, FaqInfo[] infos, long lastModifiedNew) {
		dataObject.packageId = packageId;
		dataObject.lastModified = lastModified;
		dataObject.status = status;
		dataObject.message = message;
		dataObject.removedIds = removedIds;
		dataObject.infos = infos;
		dataObject.lastModifiedNew = lastModifiedNew;
	}
	
	
	/**
	 * Unlike the RefreshResult constructors, this lets any status be combined with infos and a
	 * lastModified value.
	 */
	public void set(RefreshResult dataObject, PackageId packageId, 
			RefreshStatus status, String message, FaqInfo[] infos, long lastModified) {
		dataObject.packageId = packageId;
		dataObject.status = status;
		dataObject.message = message;
		dataObject.infos = infos;
		dataObject.lastModified = lastModified;
	}
	
	
	public void set(FeedbackResult dataObject, 
			FeedbackStatus status, String message) {
		dataObject.status = status;
		dataObject.message = message;
	}
	
}
