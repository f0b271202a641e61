/*
 * Adds a PlatformType to LIStatusOrdAppRecord, which holds a long id, status, order, app and sync
 * data. Both value constructors map a null platform to PlatformType.UNKNOWN. The copy constructor
 * copies the source's platform as it is.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.platform.model.PlatformType;

public class LIStatusOrdAppPltRecord extends LIStatusOrdAppRecord
{

	protected PlatformType platform;
	
	/**
	 * Protected, so default instances are made only by subclasses or this package, such as
	 * ModelFactory. They start with app "" and platform UNKNOWN.
	 */
	protected LIStatusOrdAppPltRecord()
	{
		this.platform = PlatformType.UNKNOWN;
	}
	
	public LIStatusOrdAppPltRecord(LIStatusOrdAppPltRecord other)
	{
		super(other);
		
		this.platform = other.platform;
	}
	
	public LIStatusOrdAppPltRecord(long id, int status, int order,
			String app, PlatformType platform, SyncData data)
	{
		super(id, status, order, app, data);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public LIStatusOrdAppPltRecord(long id, int status, int order, String app, PlatformType platform,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, status, order, app, ctrlVer, ctrlTime, accessTime);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public PlatformType getPlatform()
	{
		return this.platform;
	}
	
}
