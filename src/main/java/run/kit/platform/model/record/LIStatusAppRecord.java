/*
 * Adds an app name to the LIStatusRecord fields (long id, int status and sync data). The value
 * constructors store "" for a null app, and the default constructor starts at "". The copy
 * constructor copies the other record's app unchanged.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.data.record.LIStatusRecord;

public class LIStatusAppRecord extends LIStatusRecord
{

	protected String app;
	
	public LIStatusAppRecord()
	{
		this.app = "";
	}
	
	public LIStatusAppRecord(LIStatusAppRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public LIStatusAppRecord(long id, int status, String app, SyncData data)
	{
		super(id, status, data);
		
		this.app = app == null ? "" : app;
	}
	
	public LIStatusAppRecord(long id, int status, String app,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, status, ctrlVer, ctrlTime, accessTime);
		
		this.app = app == null ? "" : app;
	}
	
	public String getApp()
	{
		return this.app;
	}
	
}
