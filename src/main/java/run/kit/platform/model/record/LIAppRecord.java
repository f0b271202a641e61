/*
 * Long-id record that carries an app name next to the LongIdRecord id and sync fields. The value
 * constructors and the protected setters turn a null app into "", while the copy constructor and
 * set(LIAppRecord) copy the field directly. The protected set overloads let subclasses and this
 * package refill an existing instance instead of allocating a new one.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncBase;
import run.kit.data.SyncData;
import run.kit.data.record.LongIdRecord;

public class LIAppRecord extends LongIdRecord
{

	protected String app;
	
	public LIAppRecord()
	{
		this.app = "";
	}
	
	public LIAppRecord(LIAppRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public LIAppRecord(long id, String app, SyncData data)
	{
		super(id, data);
		
		this.app = app == null ? "" : app;
	}
	
	public LIAppRecord(long id, String app,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, ctrlVer, ctrlTime, accessTime);
		
		this.app = app == null ? "" : app;
	}
	
	public String getApp()
	{
		return this.app;
	}
	
	protected void setApp(String app)
	{
		this.app = app == null ? "" : app;
	}
	
	/**
	 * A null source is ignored and leaves this record unchanged, superclass fields included.
	 * Otherwise the superclass state is copied before the app.
	 */
	protected void set(LIAppRecord other)
	{
		if (other == null)
			return;
		
		super.set(other);
		
		this.app = other.app;
	}
	
	/**
	 * Takes its id and sync state from a SyncBase rather than SyncData; the app handling is the
	 * same as in the other overloads.
	 */
	protected void set(long id, String app, SyncBase syncBase)
	{
		super.set(id, syncBase);
		
		this.app = app == null ? "" : app;
	}
	
	protected void set(long id, String app, SyncData data)
	{
		super.set(id, data);
		
		this.app = app == null ? "" : app;
	}

}
