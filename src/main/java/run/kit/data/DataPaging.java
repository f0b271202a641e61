/*
 * Adds one page of records of type T to the counts kept by Paging. The records sit in an array
 * starting at offset, which lets a page be a slice of a larger array. Each constructor sets the
 * counts through Paging first, and set then checks the array against those counts. getRecordAt
 * bounds an index by the size of the current page: a full pageSize, or the remainder on the last
 * page.
 */
package run.kit.data;

import run.kit.common.UniException;

public class DataPaging<T> extends Paging {

    /**
     * Keeps the Paging defaults (size 10, page 1, no records) with no array;
     * ModelFactory.allocBasePaging uses this constructor and can then call set.
     */
    protected DataPaging() {
        this.records = null;
        this.offset = 0;
    }

	public DataPaging(int pageSize) throws UniException {
        this(pageSize, DEF_PAGE_NUMBER, 0, 0, null, 0);
    }


	public DataPaging(Paging paging, T[] records) throws UniException {
		super(paging);
		this.set(records, 0);
	}

	public DataPaging(Paging paging, T[] records, int offset) throws UniException {
		super(paging);
		this.set(records, offset);
	}

	public DataPaging(int pageSize, int pageNumber, 
        int pagesCount, int recordsCount, 
        T[] records, int offset) throws UniException {
        super(pageSize, pageNumber, pagesCount, recordsCount);
		this.set(records, offset);
	}

	/**
	 * The limit is pageSize, except on the last page. With 25 records and page size 10, page 3 of
	 * 3 allows 25 % 10 = 5 indexes; with 30 records the remainder is 0, so all 10 are allowed.
	 */
	public T getRecordAt(int idx) throws UniException {
		if ( idx < 0 ) {
			throw new UniException("args.index.range");
		}
		
		int size = this.pageSize;
		int pageNumber = this.pageNumber;
		int pagesCount = this.pagesCount;
		int recordsCount = this.recordsCount;

		if ( pageNumber == pagesCount ) {
			size = recordsCount % size;
			if ( size == 0 ) {
				size = this.pageSize;
			}
		}

		// With no record count, the limit comes from the array instead: its length past offset,
		// capped at pageSize, or 0 for a null array.
		if ( recordsCount == 0 ) {
			size = ( this.records == null ) ? 0 : Math.min(size, this.records.length - this.offset);
		}

		if ( idx >= size ) {
			throw new UniException("args.index.range");
		}
		
		return this.records[this.offset + idx];
	}
	
    /**
     * With a positive record count the array must be non-null and non-empty, and must hold the
     * whole page from offset on. For example, page 3 of 3 with 25 records needs at least 5
     * elements from offset. With no record count, offset must be 0 for a null or empty array, or
     * fall inside the array.
     */
    protected void set(T[] records, int offset) throws UniException {
		if ( offset < 0 ) {
			throw new UniException("args.offset.range");
		}

		int pageSize = this.pageSize;
		int pageNumber = this.pageNumber;
		int pagesCount = this.pagesCount;
		int recordsCount = this.recordsCount;
		
		if ( recordsCount > 0 ) {
			if ( records == null ) {
				throw new UniException("args.records.null");
			}
			int n = records.length;
			if ( 0 == n ) {
				throw new UniException("args.records.empty");
			}
			if ( offset >= n ) {
				throw new UniException("args.offset.range");
			}
			
			if ( pageNumber == pagesCount ) {
				int count = recordsCount % pageSize;
				if ( count != 0 ) {
					pageSize = count;
				}
			}

			// Extra elements after the page are allowed; only too few fail.
			if ( (n - offset) < pageSize ) {
				throw new UniException("args.records.invalid");
			}
		}
		else {
			if ( records != null ) {
				int n = records.length;
				if ( n == 0 ) {
					if ( offset > 0 ) {
						throw new UniException("args.offset.range");					
					}
				}
				else {
					if ( offset >= n ) {
						throw new UniException("args.offset.range");					
					}
				}
			}
			else {
				if ( offset > 0 ) {
					throw new UniException("args.offset.range");
				}
			}
		}
		
		// The array and offset are stored only after every check passes, so a rejected call leaves
		// the old array and offset.
		this.records = records;
		this.offset = offset;
	}

	protected T[] records;

	protected int offset;

}
