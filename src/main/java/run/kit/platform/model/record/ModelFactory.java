/*
 * Creates this package's app records and assigns their app or platform fields directly, relying on
 * same-package access to protected fields and constructors. Each alloc method returns a new
 * default instance, with app "" and, where present, platform UNKNOWN. The set overloads then
 * overwrite one field each, without the null-to-"" or null-to-UNKNOWN mapping the value
 * constructors apply. The protected constructor limits instantiation to subclasses and this
 * package.
 */
package run.kit.platform.model.record;

import run.kit.platform.model.PlatformType;

public class ModelFactory
{

	protected ModelFactory()
	{
	}

	public IIAppRecord allocIIAppRecord()
	{
		return new IIAppRecord();
	}
	
	public IIAppExpRecord allocIIAppExpRecord()
	{
		return new IIAppExpRecord();
	}
	
	public LIAppRecord allocLIAppRecord()
	{
		return new LIAppRecord();
	}
	
	public LIAppExpRecord allocLIAppExpRecord()
	{
		return new LIAppExpRecord();
	}
	
	public LIAppPltRecord allocLIAppPltRecord()
	{
		return new LIAppPltRecord();
	}
	
	public LIStatusAppRecord allocLIStatusAppRecord()
	{
		return new LIStatusAppRecord();
	}
	
	public LIStatusAppPltRecord allocLIStatusAppPltRecord()
	{
		return new LIStatusAppPltRecord();
	}
	
	public LIStatusOrdAppRecord allocLIStatusOrdAppRecord()
	{
		return new LIStatusOrdAppRecord();
	}
	
	public LIStatusOrdAppPltRecord allocLIStatusOrdAppPltRecord()
	{
		return new LIStatusOrdAppPltRecord();
	}
	
	/**
	 * A Plt record's app is set through these app overloads by subclass matching; e.g.
	 * set(pltRecord, "x") with an LIAppPltRecord resolves to set(LIAppRecord, String), since the
	 * Plt overload takes a PlatformType.
	 */
	public void set(IIAppRecord obj, String app)
	{
		obj.app = app;
	}

	public void set(IIAppExpRecord obj, String app)
	{
		obj.app = app;
	}

	public void set(LIAppRecord obj, String app)
	{
		obj.app = app;
	}
	
	public void set(LIAppExpRecord obj, String app)
	{
		obj.app = app;
	}

	/**
	 * Only the platform is assigned here; the record's app stays at whatever it held before.
	 */
	public void set(LIAppPltRecord obj, PlatformType platform)
	{
		obj.platform = platform;
	}
	
	public void set(LIStatusAppRecord obj, String app)
	{
		obj.app = app;
	}

	public void set(LIStatusAppPltRecord obj, PlatformType platform)
	{
		obj.platform = platform;
	}
	
	public void set(LIStatusOrdAppRecord obj, String app)
	{
		obj.app = app;
	}
	
	public void set(LIStatusOrdAppPltRecord obj, PlatformType platform)
	{
		obj.platform = platform;
	}
	
}
