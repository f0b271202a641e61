/*
 * Request methods whose names go unchanged to setRequestMethod; HttpUtils treats null and UNKNOWN
 * alike and rejects both.
 */
package run.kit.url;

public enum HttpMethod {

	UNKNOWN, GET, HEAD, POST, PUT, DELETE, OPTIONS, TRACE;

	public static boolean isNullOrUnknown(HttpMethod method) {
		return (null == method || UNKNOWN == method);
	}

	public static boolean isNotUnknown(HttpMethod method) {
		return (null != method && UNKNOWN != method);
	}

}
