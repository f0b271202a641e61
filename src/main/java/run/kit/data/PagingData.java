/*
 * Gives access to a DataPaging holding one page of T records.
 */
package run.kit.data;

public interface PagingData<T> {

	DataPaging<T> getDataPaging();

}
