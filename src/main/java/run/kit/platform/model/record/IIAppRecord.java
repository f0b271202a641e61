/*
 * Adds an app name to the IntIdRecord fields (int id plus sync data). The default constructor sets
 * it to "", and the two value constructors map a null app to "". The copy constructor copies the
 * other record's app unchanged.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.data.record.IntIdRecord;

public class IIAppRecord extends IntIdRecord
{

	protected String app;
	
	public IIAppRecord()
	{
		this.app = "";
	}
	
	public IIAppRecord(IIAppRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public IIAppRecord(int id, String app, SyncData data)
	{
		super(id, data);
		
		this.app = app == null ? "" : app;
	}
	
	public IIAppRecord(int id, String app,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, ctrlVer, ctrlTime, accessTime);
		
		this.app = app == null ? "" : app;
	}
	
	public String getApp()
	{
		return this.app;
	}
	
}
