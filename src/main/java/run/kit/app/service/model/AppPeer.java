/*
 * Identifies an app peer by numeric id, app, platform, region and name. The public constructor
 * replaces null strings with empty strings and a null platform with PlatformType.UNKNOWN, so
 * objects built that way return non-null values from every getter.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

/**
 * 应用标识
 */
public class AppPeer {

	protected long id;
	protected String app;
	protected PlatformType platform;
	protected String region;
	protected String name;

	protected AppPeer() {
		this.app = "";
		this.platform = PlatformType.UNKNOWN;
		this.region = "";
		this.name = "";
	}
	
	/**
	 * Copies the field values one by one; AppAuthority uses it to take over an existing identity.
	 */
	protected AppPeer(AppPeer obj) {
		this.id = obj.id;
		this.app = obj.app;
		this.platform = obj.platform;
		this.region = obj.region;
		this.name = obj.name;
	}

	public AppPeer(long id, String app, PlatformType p, String region, String name) {
		app = (app == null) ? "" : app;
		p = (p == null) ? PlatformType.UNKNOWN : p;
		region = (region == null) ? "" : region;
		name = (name == null) ? "" : name;
		this.id = id;
		this.app = app;
		this.platform = p;
		this.region = region;
		this.name = name;
	}

	public long getId() { return this.id; }

	public String getApp() { return this.app; }

	public PlatformType getPlatform() { return this.platform; }

	public String getRegion() { return this.region; }

	public String getName() { return this.name; }

}
