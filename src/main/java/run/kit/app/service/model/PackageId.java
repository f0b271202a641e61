/*
 * Adds a channel number to PackageName; equal objects need the same app id, platform, package name
 * and channel, and the hash mixes the channel into the inherited hash by XOR.
 */
package run.kit.app.service.model;

import run.kit.platform.model.PlatformType;

/**
 * 应用包名与渠道号
 */
@SuppressWarnings({"all"})
public class PackageId extends PackageName {

	protected int channel;

	public PackageId() {
		this.channel = 0;
	}

	public PackageId(String appId, PlatformType ptype, String pkgName, int ch) {
		super(appId, ptype, pkgName);
		this.channel = ch;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof PackageId)) {
			return false;
		}
		PackageId a = (PackageId) obj;
		return (this.channel == a.channel);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ this.channel;
	}

	public int getChannel() { return this.channel; }
}
