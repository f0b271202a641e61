/*
 * Adds a PlatformType to LIStatusAppRecord (long id, int status, app and sync data). The value
 * constructors map a null platform to PlatformType.UNKNOWN. The copy constructor copies the other
 * record's platform unchanged.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.platform.model.PlatformType;

public class LIStatusAppPltRecord extends LIStatusAppRecord
{

	protected PlatformType platform;
	
	/**
	 * Protected, so new default instances come from subclasses or this package, such as
	 * ModelFactory.allocLIStatusAppPltRecord. These instances start with app "" and platform
	 * UNKNOWN.
	 */
	protected LIStatusAppPltRecord()
	{
		this.platform = PlatformType.UNKNOWN;
	}
	
	public LIStatusAppPltRecord(LIStatusAppPltRecord other)
	{
		super(other);
		
		this.platform = other.platform;
	}
	
	public LIStatusAppPltRecord(long id, int status, String app, PlatformType platform, SyncData data)
	{
		super(id, status, app, data);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public LIStatusAppPltRecord(long id, int status, String app, PlatformType platform,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, status, app, ctrlVer, ctrlTime, accessTime);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public PlatformType getPlatform()
	{
		return this.platform;
	}
	
}
