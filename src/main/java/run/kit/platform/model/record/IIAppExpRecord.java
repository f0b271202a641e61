/*
 * Adds an app name to the IIExpiryRecord fields (int id plus expiry data). The default constructor
 * starts the name at "". The value constructors store "" for a null app, and the copy constructor
 * takes the other record's field as it is.
 */
package run.kit.platform.model.record;

import run.kit.data.ExpiryData;
import run.kit.data.record.IIExpiryRecord;

public class IIAppExpRecord extends IIExpiryRecord
{

	protected String app;
	
	public IIAppExpRecord()
	{
		this.app = "";
	}
	
	public IIAppExpRecord(IIAppExpRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public IIAppExpRecord(int id, String app, ExpiryData data)
	{
		super(id, data);
		
		this.app = app == null ? "" : app;
	}
	
	public IIAppExpRecord(int id, String app,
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
