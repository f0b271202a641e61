/*
 * Adds an app name to the LIExpiryRecord fields (long id plus expiry data). The default
 * constructor starts at "", and the value constructors turn a null app into "". The copy
 * constructor copies the other record's field unchanged.
 */
package run.kit.platform.model.record;

import run.kit.data.ExpiryData;
import run.kit.data.record.LIExpiryRecord;

public class LIAppExpRecord extends LIExpiryRecord
{

	protected String app;

	public LIAppExpRecord()
	{
		this.app = "";
	}
	
	public LIAppExpRecord(LIAppExpRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public LIAppExpRecord(long id, String app, ExpiryData data)
	{
		super(id, data);
		
		this.app = app == null ? "" : app;
	}
	
	public LIAppExpRecord(long id, String app,
			long ctrlVer, long ctrlTime, long accessTime, long expiryTime)
	{
		super(id, ctrlVer, ctrlTime, accessTime, expiryTime);
		
		this.app = app == null ? "" : app;
	}

	public String getApp()
	{
		return this.app;
	}
	
}
