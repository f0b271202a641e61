/*
 * Shared constants for schemes, header names, default ports and content types; the protected
 * content types are the defaults HttpUtils uses, form-urlencoded for string bodies and
 * octet-stream for stream uploads.
 */
package run.kit.url;

/**
 * HTTP 常量集合
 */
public class HttpConsts {
	
	public static final String SCHEME_HTTP = "http";
	public static final String SCHEME_HTTPS = "https";

	public static final String FIELD_CONTENT_TYPE = "Content-Type";
	public static final String FIELD_CONTENT_LENGTH = "Content-Length";

	public static final int DEF_HTTP_PORT = 80;
	public static final int DEF_HTTPS_PORT = 443;

	protected static final String CT_APP_FORM_URLENCODED = "application/x-www-form-urlencoded";
	protected static final String CT_APP_OCTET_STREAM = "application/octet-stream";
	protected static final String CT_MP_FORM_DATA = "multipart/form-data";
	protected static final String CT_MP_MIXED = "multipart/mixed";
	
}
