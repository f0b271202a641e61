/*
 * Exposes created, last-modified and last-accessed times as longs; SyncBase implements it.
 */
package run.kit.data;

public interface SyncData {
    
	long getCreatedTime();

	long getLastModified();

	long getLastAccessed();

}
