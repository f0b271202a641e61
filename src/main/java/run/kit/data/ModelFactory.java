/*
 * Allocates paging and sync objects and sets their protected state. It sits in the same package,
 * so it can reach their protected constructors and setters. The paging setters go through the
 * validating set methods. The SyncBase and ExpiryBase setters write the fields directly, with no
 * checks.
 */
package run.kit.data;

import run.kit.common.UniException;

public class ModelFactory {

	
	/**
	 * Protected, so only subclasses or classes in this package can create a factory.
	 */
	protected ModelFactory() {
	}


	public Paging allocDataPaging() {
		return new Paging();
	}

	/**
	 * The DataPaging starts with Paging defaults and a null record array.
	 */
	public DataPaging allocBasePaging() {
		return new DataPaging<Object>();
	}

	public SyncBase allocSyncBase() {
		return new SyncBase();
	}

	public ExpiryBase allocExpiryBase() {
		return new ExpiryBase();
	}

	public void set(Paging paging, int pageSize, int pageNumber, 
		int pagesCount, int recordsCount) throws UniException {
		// Throws UniException when the counts break the rules of Paging.set, leaving the paging
		// unchanged.
		paging.set(pageSize, pageNumber, pagesCount, recordsCount);
	}
	
	public void set(DataPaging paging, Object[] records, int offset) throws UniException {
		paging.set(records, offset);
	}


	public void set(SyncBase base, 
		long created, long modified, long accessed) {

		base.created = created;
		base.modified = modified;
		base.accessed = accessed;
	}


	public void set(ExpiryBase base, long expiry) {
		base.expiry = expiry;
	}

}
