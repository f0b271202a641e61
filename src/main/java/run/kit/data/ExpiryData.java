/*
 * Adds an expiry time to the timestamps that SyncData provides.
 */
package run.kit.data;

public interface ExpiryData extends SyncData {
    
	long getExpiryTime();
}
