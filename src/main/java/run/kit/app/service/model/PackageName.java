/*
 * Identifies an app package by app id, platform and package name, with value equality over those
 * three fields. Subclasses extend equals by calling it first and comparing their own fields only
 * when it succeeds.
 */
package run.kit.app.service.model;

import java.util.Objects;

import run.kit.platform.model.PlatformType;

/**
 * 平台、应用包名
 */
@SuppressWarnings({"all"})
public class PackageName {

	protected String appId;
	protected PlatformType platformType;
	protected String packageName;

	public PackageName() {
		this.appId = "";
		this.platformType = PlatformType.UNKNOWN;
		this.packageName = "";
	}

	public PackageName(String appId, PlatformType ptype, String pkgName) {
		this.appId = appId;
		this.platformType = ptype;
		this.packageName = pkgName;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof PackageName)) {
			return false;
		}
		PackageName a = (PackageName) obj;
		return Objects.equals(appId, a.appId) &&
						Objects.equals(platformType, a.platformType) &&
						Objects.equals(packageName, a.packageName);
	}

	@Override
	public int hashCode() {
		// Uses Objects.hashCode so a null field hashes as zero rather than throwing; the three
		// field hashes and a fixed constant are combined by XOR.
		return Objects.hashCode(this.appId) ^ 0x1F ^
						Objects.hashCode(this.platformType) ^
						Objects.hashCode(this.packageName);
	}

	public String getAppId() { return this.appId; }

	public PlatformType getPlatformType() { return this.platformType; }

	public String getPackageName() { return this.packageName; }
}
