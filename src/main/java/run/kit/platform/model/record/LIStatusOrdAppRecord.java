/*
 * Adds an app name to the LIStatusOrdRecord fields: long id, int status, int order and sync data.
 * The value constructors turn a null app into "", and the default constructor starts at "". The
 * copy constructor copies the other record's app unchanged.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.data.record.LIStatusOrdRecord;

public class LIStatusOrdAppRecord extends LIStatusOrdRecord
{

	protected String app;
	
	public LIStatusOrdAppRecord()
	{
		this.app = "";
	}
	
	public LIStatusOrdAppRecord(LIStatusOrdAppRecord other)
	{
		super(other);
		
		this.app = other.app;
	}
	
	public LIStatusOrdAppRecord(long id, int status, int order, String app, SyncData data)
	{
		super(id, status, order, data);
		
		this.app = app == null ? "" : app;
	}
	
	public LIStatusOrdAppRecord(long id, int status, int order, String app,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, status, order, ctrlVer, ctrlTime, accessTime);
		
		this.app = app == null ? "" : app;
	}
	
	public String getApp()
	{
		return this.app;
	}
	
}
