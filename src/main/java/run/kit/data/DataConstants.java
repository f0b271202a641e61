/*
 * String names for shared data parameters: timestamps, expiry, index, id, status, and the paging
 * fields for size, page number, counts and records.
 */
package run.kit.data;

public interface DataConstants {

    String PARAM_CREATED = "created";
    String PARAM_MODIFIED = "modified";
    String PARAM_ACCESSED = "accessed";
    String PARAM_EXPIRY = "expiry";
    String PARAM_INDEX = "index";
    String PARAM_ID = "id";
    String PARAM_PAGE_SIZE = "pageSize";
    String PARAM_PAGE_NUMBER = "pageNumber";
    String PARAM_PAGES_COUNT = "pagesCount";
    String PARAM_RECORDS_COUNT = "recordsCount";
    String PARAM_RECORDS = "records";
    String PARAM_STATUS = "status";
    
}
