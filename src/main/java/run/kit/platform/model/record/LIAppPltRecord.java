/*
 * Adds a PlatformType to the long-id app record. The public value constructors map a null platform
 * to PlatformType.UNKNOWN. The protected constructor and setPlatform store the given value without
 * that mapping.
 */
package run.kit.platform.model.record;

import run.kit.data.SyncData;
import run.kit.platform.model.PlatformType;

public class LIAppPltRecord extends LIAppRecord
{

	protected PlatformType platform;
	
	/**
	 * Also runs LIAppRecord's default constructor, so a new instance has app "" and platform
	 * UNKNOWN.
	 */
	protected LIAppPltRecord()
	{
		this.platform = PlatformType.UNKNOWN;
	}
	
	/**
	 * The implicit super() call leaves app at "", so only the platform is chosen here.
	 */
	protected LIAppPltRecord(PlatformType platform)
	{
		this.platform = platform;
	}
	
	public LIAppPltRecord(LIAppPltRecord other)
	{
		super(other);
		
		this.platform = other.platform;
	}
	
	public LIAppPltRecord(long id, String app, PlatformType platform, SyncData data)
	{
		super(id, app, data);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public LIAppPltRecord(long id, String app, PlatformType platform,
			long ctrlVer, long ctrlTime, long accessTime)
	{
		super(id, app, ctrlVer, ctrlTime, accessTime);
		
		this.platform = platform == null ? PlatformType.UNKNOWN : platform;
	}
	
	public PlatformType getPlatform()
	{
		return this.platform;
	}
	
	protected void setPlatform(PlatformType platform)
	{
		this.platform = platform;
	}

}
