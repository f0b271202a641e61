/*
 * Pairs a region with a language, compared by both values and printed as region/lang, for example
 * "cn/zh" for region cn and language zh.
 */
package run.kit.app.service.model;

import java.util.Objects;

/**
 * 地域、语言环境
 */
@SuppressWarnings({"all"})
public class RegionLang {

	protected String region;
	protected String lang;

	public RegionLang() {
		this.region = "";
		this.lang = "";
	}

	public RegionLang(String region, String lang) {
		// Null arguments become empty strings, so objects built here never reach hashCode or
		// toString with a null field.
		lang = (lang == null) ? "" : lang;
		region = (region == null) ? "" : region;
		this.region = region;
		this.lang = lang;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof RegionLang)) {
			return false;
		}
		RegionLang a = (RegionLang) obj;
		return Objects.equals(region, a.region) &&
						Objects.equals(lang, a.lang);
	}

	@Override
	public int hashCode() {
		return this.region.hashCode() ^ this.lang.hashCode();
	}

	@Override
	public String toString() {
		return this.region + "/" + this.lang;
	}

	public String getRegion() { return this.region; }

	public String getLang() { return this.lang; }
}
