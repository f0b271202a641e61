/*
 * Holds created, modified and accessed times as longs and exposes them through SyncData.
 * Constructors and set overloads copy them from another SyncBase or any SyncData. The setters are
 * protected, so only subclasses, ModelFactory and the rest of this package change them.
 */
package run.kit.data;

public class SyncBase implements SyncData {

    public SyncBase() {
        this.created = 0;
        this.modified = 0;
        this.accessed = 0;
    }

    /**
     * A null source leaves all three times at their default of 0.
     */
    public SyncBase(SyncBase sync) {
        this.set(sync);
    }


	public SyncBase(SyncData sync) {
        this.set(sync);
    }

    public SyncBase(long created, long modified, long accessed) {
		this.created = created;
		this.modified = modified;
		this.accessed = accessed;
    }
    
    
    public long getCreatedTime() { return this.created; }
    
	public long getLastModified() { return this.modified; }
    
	public long getLastAccessed() { return this.accessed; }

		
		

	protected  void setCreated(long time) {
		this.created = time;
	}
	protected void setModified(long time) {
		this.modified = time;
	}

	protected void setAccessed(long time) {
		this.accessed = time;
    }
    
    

    protected void set(long created, long modified, long accessed) {
        this.created = created;
        this.modified = modified;
        this.accessed = accessed;
    }

	/**
	 * Copies the fields directly, while the SyncData overload goes through the getters, so any
	 * SyncData implementation works as a source.
	 */
	protected void set(SyncBase sync) {
		if ( null == sync ) {
			return;
		}

		this.created = sync.created;
		this.modified = sync.modified;
		this.accessed = sync.accessed;
	}

	protected void set(SyncData sync) {
		if ( null == sync ) {
			return;
		}

		this.created = sync.getCreatedTime();
		this.modified = sync.getLastModified();
		this.accessed = sync.getLastAccessed();
	}


    protected long created;
    
    protected long modified;

    protected long accessed;
    
}
