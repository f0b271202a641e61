/*
 * Maps the lowercase scheme strings to enum values, with UNKNOWN, carrying an empty string, for
 * anything else.
 */
package run.kit.url;

/**
 * HTTP Scheme
 */
public enum HttpScheme {

	UNKNOWN(""), HTTP(HttpConsts.SCHEME_HTTP), HTTPS(HttpConsts.SCHEME_HTTPS);

	private String s;

	HttpScheme(String s) {
		this.s = s;
	}

	/**
	 * Matching is exact and case-sensitive, so "HTTPS" or "Http" yields UNKNOWN, as does null.
	 */
	public static HttpScheme toEnum(String s) {
		if (s == null) return UNKNOWN;
		switch (s) {
		case HttpConsts.SCHEME_HTTP:
			return HTTP;
		case HttpConsts.SCHEME_HTTPS:
			return HTTPS;
		default :
			return UNKNOWN;
		}
	}

	public static boolean isNullOrUnknown(HttpScheme hs) {
		return (null == hs || UNKNOWN == hs);
	}

	public static boolean isNotUnknown(HttpScheme hs) {
		return (null != hs && UNKNOWN != hs);
	}
	
	/**
	 * Uses the same exact-match rule as toEnum, so valid(s) is true just when toEnum(s) is not
	 * UNKNOWN.
	 */
	public static boolean valid(String s) {
		if (s == null) return false;
		switch (s) {
		case HttpConsts.SCHEME_HTTP:
		case HttpConsts.SCHEME_HTTPS:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Returns the scheme string, so UNKNOWN prints as an empty string and not as its constant
	 * name.
	 */
	public String toString() {
		return this.s;
	}

	public String stringValue() {
		return this.s;
	}

	public boolean isUnknown() {
		return (this == UNKNOWN);
	}

}
