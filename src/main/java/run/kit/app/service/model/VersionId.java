/*
 * Extends PackageId with a version code and name. equals runs the PackageId check first, so two
 * objects match only when app id, platform, package name, channel, version code and version name
 * all agree; hashCode is inherited from PackageId.
 */
package run.kit.app.service.model;

import java.util.Objects;

import run.kit.platform.model.PlatformType;

/**
 * 版本号与版本名
 */
@SuppressWarnings({"all"})
public class VersionId extends PackageId {

	protected String verCode;
	protected String verName;

	public VersionId() {
		this.verCode = "";
		this.verName = "";
	}

	public VersionId(String appId, PlatformType ptype, String pkgName, int ch, String verCode, String verName) {
		super(appId, ptype, pkgName, ch);
		this.verCode = verCode;
		this.verName = verName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof VersionId)) {
			return false;
		}
		VersionId a = (VersionId) obj;
		return (Objects.equals(verCode, a.verCode)) && (Objects.equals(verName, a.verName));
	}

	public String getVerCode() { return this.verCode; }

	public String getVerName() { return this.verName; }
}
