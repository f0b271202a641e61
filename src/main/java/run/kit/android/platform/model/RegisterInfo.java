/*
 * Carries app, SDK, locale, platform id, device, OS and screen details as a record whose private
 * fields are set only by constructors and read through getters, with no setters. The full
 * constructor replaces each null string with an empty one, the protected constructor starts every
 * string empty, and the copy constructor duplicates another instance field by field, so the string
 * getters do not return null.
 */
package run.kit.android.platform.model;

/** 应用注册信息 */
public class RegisterInfo
{
	/** 包名 */
	private String packageName;

	/** APP 版本号 */
	private String verCode;

	/** APP 版本名称 */
	private String verName;


	/** 渠道号 */
	private int channel;


	/** SDK 版本号 */
	private String sdkVer;

	/** 区域代码：CN */
	private String region;

	/** 语种代码：zh-CN */
	private String lang;


	/** 平台 UUID */
	private String uuid;


	/** Device ID */
	private String deviceId;

	/** Device Name */
	private String deviceName;

	/** Device brand */
	private String deviceBrand;

	/** Device model */
	private String deviceModel;

	/** OS Name */
	private String osName;

	/** OS Version */
	private String osVer;

	/** Locale */
	private String osLocale;

	/** Screen info */
	private int sw;
	/**
	 * Screen width, height and density are stored as given, with no units or ranges checked here.
	 */
	private int sh;
	private int sdpi;


	// Secure constructor.
	protected RegisterInfo()
	{
		// Every string starts empty so the getters never yield null; channel and the three screen
		// ints keep Java's default of 0.
		packageName = "";

		verCode = "";
		verName = "";

		sdkVer = "";
		region = "";
		lang   = "";

		uuid = "";

		deviceId = "";
		deviceName   = "";
		deviceBrand  = "";
		deviceModel  = "";
		osName = "";
		osVer = "";
		osLocale = "";
	}


	/** Constructor */
	public RegisterInfo(RegisterInfo info)
	{
		// A null argument throws NullPointerException at this first field read. Strings are shared
		// by reference, which is harmless because String is immutable.
		packageName = info.packageName;

		verCode = info.verCode;
		verName = info.verName;
		channel = info.channel;

		sdkVer = info.sdkVer;
		region = info.region;
		lang   = info.lang;

		uuid = info.uuid;

		deviceId     = info.deviceId;
		deviceName   = info.deviceName;
		deviceBrand  = info.deviceBrand;
		deviceModel  = info.deviceModel;
		osName       = info.osName;
		osVer        = info.osVer;
		osLocale     = info.osLocale;

		sw   = info.sw;
		sh   = info.sh;
		sdpi = info.sdpi;
	}

	/** Constructor */
	public RegisterInfo(
		String               pkgName,
		String               verCode,
		String               verName,
		int                  channel,
		String               sdkVer,
		String               region,
		String               lang,
		String               uuid,
		String               devID,
		String               devName,
		String               devBrand,
		String               devModel,
		String               osName,
		String               osVer,
		String               locale,
		int                  sw,
		int                  sh,
		int                  sdpi
	)
		{
			// Nulls are swapped for empty strings before assignment, so callers may pass null for
			// any text field; channel, sw, sh and sdpi are stored unchecked, including zero or
			// negative values.
			if (null == pkgName)     pkgName  = "";
			if (null == verCode)     verCode  = "";
			if (null == verName)     verName  = "";

			if (null == sdkVer)      sdkVer   = "";
			if (null == region)      region   = "";
			if (null == lang)        lang     = "";

			if (null == uuid)        uuid     = "";

			if (null == devID)       devID    = "";
			if (null == devName)     devName  = "";
			if (null == devBrand)    devBrand = "";
			if (null == devModel)    devModel = "";
			if (null == osName)      osName   = "";
			if (null == osVer)       osVer    = "";
			if (null == locale)      locale   = "";

		this.packageName = pkgName;

		// verCode is a String, unlike channel, so a numeric version code stays in whatever text
		// form the caller gave.
		this.verCode = verCode;
		this.verName = verName;
		this.channel = channel;

		this.sdkVer = sdkVer;
		this.region = region;
		this.lang   = lang;

		this.uuid = uuid;

		this.deviceId     = devID;
		this.deviceName   = devName;
		this.deviceBrand  = devBrand;
		this.deviceModel  = devModel;
		this.osName       = osName;
		this.osVer        = osVer;
		this.osLocale     = locale;

		this.sw   = sw;
		this.sh   = sh;
		this.sdpi = sdpi;
	}


	/** 包名 */
	public String getPackageName()
	{
		return packageName;
	}

	/** APP 版本号 */
	public String getVersionCode()
	{
		return verCode;
	}

	/** APP 版本名称 */
	public String getVersionName()
	{
		return verName;
	}

	/** 渠道号 */
	public int getChannel()
	{
		return channel;
	}


	/** SDK 版本号 */
	public String getSDKVersion()
	{
		return sdkVer;
	}

	/** 区域代码：CN */
	public String getRegion()
	{
		return region;
	}

	/** 语言代码：zh-cn */
	public String getLang()
	{
		return lang;
	}


	/** 平台 UUID */
	public String getUUID()
	{
		return uuid;
	}


	/** Device ID */
	public String getDeviceId()
	{
		return deviceId;
	}

	/** Device Name */
	public String getDeviceName()
	{
		return deviceName;
	}

	/** Device brand */
	public String getDeviceBrand()
	{
		return deviceBrand;
	}

	/** Device model */
	public String getDeviceModel()
	{
		return deviceModel;
	}

	/** OS Name */
	public String getOSName()
	{
		return osName;
	}

	/** OS Version */
	public String getOSVersion()
	{
		return osVer;
	}

	/** System Locale */
	public String getOSLocale()
	{
		return osLocale;
	}


	/** Screen info */
	public int getScreenWidth() {
		return sw;
	}

	public int getScreenHeight() {
		return sh;
	}

	/**
	 * Returned exactly as supplied; it is 0 for an instance built through the protected
	 * constructor.
	 */
	public int getScreenDPI() {
		return sdpi;
	}


}
