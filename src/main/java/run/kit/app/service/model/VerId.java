/*
 * Pairs a version code and a version name as a standalone value with equality over both strings.
 * Objects.hash combines them in order, so swapping code and name generally changes the hash; null
 * fields are allowed in equals and hashCode.
 */
package run.kit.app.service.model;

import java.util.Objects;

/**
 * 版本号、版本名
 */
@SuppressWarnings({"all"})
public class VerId {

	protected String verCode;
	protected String verName;

	public VerId() {
		this.verCode = "";
		this.verName = "";
	}

	public VerId(String verCode, String verName) {
		this.verCode = verCode;
		this.verName = verName;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof VerId)) {
			return false;
		}
		VerId a = (VerId) obj;
		return (Objects.equals(verCode, a.verCode)) &&
						(Objects.equals(verName, a.verName));
	}

	@Override
	public int hashCode() {
		return Objects.hash(verCode, verName);
	}

	public String getVerCode() { return this.verCode; }

	public String getVerName() { return this.verName; }
}
