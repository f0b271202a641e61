/*
 * Identifies one installation: a PackageId plus a uuid and a creation time. equals first requires
 * the inherited package fields and channel to match, then compares uuid and creation time.
 */
package run.kit.app.service.model;

import java.util.Objects;

import run.kit.platform.model.PlatformType;

/**
 * 应用包名、渠道、安装实例
 */
@SuppressWarnings({"all"})
public class InstId extends PackageId {

	protected String uuid;
	protected long createdTime;

	public InstId() {
		this.uuid = "";
		this.createdTime = 0L;
	}

	public InstId(String appId, PlatformType ptype, String pkgName, int ch, String uuid, long createdTime) {
		super(appId, ptype, pkgName, ch);
		this.uuid = uuid;
		this.createdTime = createdTime;
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof InstId)) {
			return false;
		}
		InstId a = (InstId) obj;
		return (Objects.equals(uuid, a.uuid)) && (createdTime == a.createdTime);
	}

	@SuppressWarnings({"java:S2279"})
	@Override
	public int hashCode() {
		// Folds the 64-bit time into the hash by XOR of its low and high halves; for createdTime
		// 0x100000002 the halves 2 and 1 contribute 3.
		return super.hashCode() ^ this.uuid.hashCode() ^ (int)this.createdTime ^ (int)(this.createdTime >>> 32);
	}

	public String getUUID() { return this.uuid; }

	public long getCreatedTime() { return this.createdTime; }
}
