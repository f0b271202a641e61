/*
 * Holds page size, current page number, page count and record count. set checks that these agree
 * before any of them is stored. The validating constructor and set require pagesCount to equal the
 * number of pages the records fill. The copy constructor takes another Paging's values without
 * checking them.
 */
package run.kit.data;

import run.kit.common.UniException;

public class Paging {

	public static final int DEF_PAGE_SIZE = 10;

	public static final int DEF_PAGE_NUMBER = 1;

	protected Paging() {
		this.pageSize = DEF_PAGE_SIZE;
		this.pageNumber = DEF_PAGE_NUMBER;
		this.pagesCount = 0;
		this.recordsCount = 0;
	}

	/**
	 * Copies the four fields directly, without the checks in set.
	 */
	protected Paging(Paging paging) {
		this.pageSize = paging.pageSize;
		this.pageNumber = paging.pageNumber;
		this.pagesCount = paging.pagesCount;
		this.recordsCount = paging.recordsCount;
	}
	public Paging(int pageSize, int pageNumber, int pagesCount, int recordsCount) throws UniException {
		this.set(pageSize, pageNumber, pagesCount, recordsCount);
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	
	public int getPagesCount() {
		return this.pagesCount;
	}

	public int getRecordsCount() {
		return this.recordsCount;
	}

	/**
	 * False when there are no records, because pagesCount is then 0.
	 */
	public boolean hasNextPage() {
		return (this.pageNumber < this.pagesCount);
	}

	public boolean isEmpty() {
		return (0 == this.recordsCount);
	}


	/**
	 * All checks run before any field is written, so a thrown UniException leaves the object
	 * unchanged.
	 */
	protected void set(int pageSize, int pageNumber, int pagesCount, int recordsCount) throws UniException {
		if ( 1 > pageSize ) {
			throw new UniException("args.pageSize.invalid");
		}

		if ( 1 > pageNumber ) {
			throw new UniException("args.pageNumber.invalid");
		}

		if ( pagesCount < 0 ) {
			throw new UniException("args.pagesCount.invalid");
		}

		if ( recordsCount < 0 ) {
			throw new UniException("args.recordsCount.invalid");
		}

		// Together these checks require pagesCount to equal the number of pages the records fill.
		// With 25 records and page size 10, 3 pages pass (25 ≤ 30 and 25 > 20); 2 pages fail the
		// first test and 4 fail the second.
		if ( recordsCount > 0 ) {
			if ( pagesCount == 0 ) {
				throw new UniException("args.pagesCount.invalid");
			}
			if ( recordsCount > (pageSize * pagesCount) ) {
				throw new UniException("args.pagesCount.invalid");
			}

			if ( pagesCount > 1 ) {
				if ( recordsCount <= ((pagesCount - 1) * pageSize) ) {
					throw new UniException("args.pagesCount.invalid");
				}
			}

			if ( pageNumber > pagesCount ) {
				throw new UniException("args.pageNumber.invalid");
			}
		}
		else {
			if ( pagesCount > 0 ) {
				throw new UniException("args.pagesCount.invalid");
			}

			if ( pageNumber > 1 ) {
				throw new UniException("args.pageNumber.invalid");
			}
		}

		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.pagesCount = pagesCount;
		this.recordsCount = recordsCount;
	}
	

	protected int pageSize;

	protected int pageNumber;

	protected int pagesCount;

	protected int recordsCount;


	/**
	 * Shared instance with page size 10, page 1 and no records.
	 */
	public static final Paging Empty = new Paging();

}
