/*
 * Result of a FAQ refresh for one package: a RefreshStatus and message, plus the FAQ list and
 * last-modified time. The two public constructors separate a status-only form from the success
 * form, while ModelFactory can set any combination.
 */
package run.kit.faq.service.model;

import run.kit.app.service.model.PackageId;

public class RefreshResult {

	protected PackageId packageId;
	protected RefreshStatus status;
	protected String message;
	protected FaqInfo[] infos;
	protected long lastModified;
	
	/**
	 * Blank instance for ModelFactory: UNKNOWN status, empty message, null infos and lastModified
	 * 0.
	 */
	protected RefreshResult() {
		this.packageId = null;
		this.status = RefreshStatus.UNKNOWN;
		this.message = "";
		this.infos = null;
		this.lastModified = 0;
	}
	
	
	/**
	 * Status-only form: infos stays null and lastModified stays 0, so getInfos returns null.
	 */
	public RefreshResult(PackageId packageId, RefreshStatus status, String message) {
		this.packageId = packageId;
		this.status = status;
		this.message = message;
		this.infos = null;
		this.lastModified = 0;
	}
	
	
	/**
	 * Success form: the status is OK and the message is empty.
	 */
	public RefreshResult(PackageId packageId, FaqInfo[] infos, long lastModified) {
		this.packageId = packageId;
		this.status = RefreshStatus.OK;
		this.message = "";
		this.infos = infos;
		this.lastModified = lastModified;
	}
	
	
	public PackageId getPackageId() {
		return packageId;
	}


	public RefreshStatus getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public boolean isUnknown() {
		return RefreshStatus.UNKNOWN == status;
	}
	
	public boolean isOK() {
		return RefreshStatus.OK == status;
	}
	
	/**
	 * FRESH is separate from OK, and isOK is false for it.
	 */
	public boolean isFresh() {
		return RefreshStatus.FRESH == status;
	}
	
	public boolean isDenied() {
		return RefreshStatus.DENIED == status;
	}
	
	public boolean isServerError() {
		return RefreshStatus.SERVER_ERROR == status;
	}

	public FaqInfo[] getInfos() {
		return infos;
	}

	public long getLastModified() {
		return lastModified;
	}
	
}
