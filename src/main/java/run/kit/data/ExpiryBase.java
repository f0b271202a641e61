/*
 * Adds an expiry time to the created, modified and accessed times kept by SyncBase. Constructors
 * and set overloads copy all four values from another ExpiryBase or any ExpiryData. Both the
 * ExpiryData constructor and the set overloads ignore null.
 */
package run.kit.data;

public class ExpiryBase extends SyncBase implements ExpiryData {
    
    public ExpiryBase() {
        this.expiry = 0;
    }

    /**
     * Here sync.expiry is read without a null check, so sync must not be null, unlike the
     * ExpiryData overload.
     */
    public ExpiryBase(ExpiryBase sync) {
        super(sync);
        this.expiry = sync.expiry;
    }

    public ExpiryBase(ExpiryData sync) {
        super(sync);
        // For a null source, super has already left the times at 0, and expiry keeps its default
        // of 0.
        if ( null == sync ) {
            return;
        }
        this.expiry = sync.getExpiryTime();
    }

    public ExpiryBase(long created, long modified, long accessed, long expiry) {
        super(created, modified, accessed);
        this.expiry = expiry;
    }



    public long getExpiryTime() { return this.expiry; }


	protected void setExpiry(long expiry) {
		this.expiry = expiry;
	}


	protected void set(ExpiryBase sync) {
		if ( null == sync ) {
			return;
		}

		// Overload resolution sends this to SyncBase.set(SyncBase), which copies the fields
		// directly.
		super.set(sync);
        this.expiry = sync.expiry;
	}

	protected void set(ExpiryData sync) {
		if ( null == sync ) {
			return;
		}

		super.set(sync);
        this.expiry = sync.getExpiryTime();
	}

    protected long expiry;

}
