/*
 * Sends HTTP requests and returns the response body as a string. The get and post overloads fill
 * missing arguments with null and turn params into a query string, either plain URL-encoded or
 * through SecurityUtils.getMD5Sign when a sign key is given. They then pass to the request
 * overloads, which validate arguments and obtain a connection from HttpConnector, so its proxy and
 * TLS settings apply. The request overloads set the method and Content-Type, write a string body
 * or a series of input streams, and read the whole response. The overload taking a URL object
 * opens the connection itself and returns it unread.
 */
package run.kit.url;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.security.SecurityUtils;
import run.kit.utils.IOUtils;
import run.kit.utils.Progress;
import run.kit.utils.StringUtils;

/**
 * HTTP 工具类
 */
public class HttpUtils {

	public static String get(String url)
	throws UniException {
		return get(url, null, null, null, null, null);
	}
	
	public static String get(String url, Map<String, String> params)
	throws UniException  {
		return get(url, params, null, null, null, null);
	}

	public static String get(String url, Map<String, String> params, String signKey)
	throws UniException {
		return get(url, params, signKey, null, null, null);
	}

	public static String get(String url, Map<String, String> params, String signKey, String body, String charset)
	throws UniException {
		return get(url, params, signKey, null, body, charset);
	}

	/**
	 * The query is joined to url with "?" whenever it is non-empty, so url is expected to carry no
	 * query of its own; with null params and no key getQueryString gives "" and url is used as is.
	 * The body argument, if any, is written even for GET.
	 */
	public static String get(String url, Map<String, String> params, String signKey, String contentType, String body, String charset)
	throws UniException {
		String query = (StringUtils.isNullOrEmpty(signKey) ? 
						    URLUtils.getQueryString(params) : SecurityUtils.getMD5Sign(params, signKey));
		return request(
				StringUtils.isNotEmpty(query) ? (url + "?" + query) : url,
						HttpMethod.GET, contentType, body, charset);
	}

	public static String post(String url)
	throws UniException {
		return post(url, null, null, null, null, null);
	}
	
	public static String post(String url, Map<String, String> params)
	throws UniException {
		return post(url, params, null, null, null, null);
	}

	public static String post(String url, Map<String, String> params, String signKey)
	throws UniException {
		return post(url, params, signKey, null, null, null);
	}

	public static String post(String url, Map<String, String> params, String signKey, String body, String charset)
	throws UniException {
		return post(url, params, signKey, null, body, charset);
	}

	/**
	 * Parameters travel in the URL, as in the GET form; the request body is only the explicit body
	 * argument.
	 */
	public static String post(String url, Map<String, String> params, String signKey, String contentType, String body, String charset)
	throws UniException {
		String query = (StringUtils.isNullOrEmpty(signKey) ? 
			    URLUtils.getQueryString(params) : SecurityUtils.getMD5Sign(params, signKey));
		return request(
				StringUtils.isNotEmpty(query) ? (url + "?" + query) : url,
				HttpMethod.POST, contentType, body, charset);
	}

	/**
	 * Wraps the single stream in a one-element array for the multi-stream overload.
	 */
	public static String post(String url, Map<String, String> params, String signKey, String contentType, InputStream is, int length, Progress process)
	throws UniException {
		return post(url, params, signKey, contentType, new InputStream[] {is}, length, process);
	}

	public static String post(String url, Map<String, String> params, String signKey, String contentType, InputStream[] iss, int length, Progress process)
	throws UniException {
		String query = (StringUtils.isNullOrEmpty(signKey) ? 
			    URLUtils.getQueryString(params) : SecurityUtils.getMD5Sign(params, signKey));
		return request(
				StringUtils.isNotEmpty(query) ? (url + "?" + query) : url,
				HttpMethod.POST, contentType, iss, length, process);
	}

	public static String request(HttpMethod method, boolean secure, String domain, int port, String uri, String query, String contentType, String body, String charset)
	throws UniException {
		// Any value outside 0–65535 selects the scheme's default port; port 0 is kept and appended
		// as ":0".
		if (port < 0 || port > 0xFFFF) {
			port = secure ? HttpConsts.DEF_HTTPS_PORT : HttpConsts.DEF_HTTP_PORT;
		}
		StringBuilder buff = new StringBuilder();
		buff.append((secure ? "https://" : "http://"));
		buff.append(domain);
		if ((secure ? (HttpConsts.DEF_HTTPS_PORT != port) : (HttpConsts.DEF_HTTP_PORT != port))) {
			buff.append(':');
			buff.append(port);
        }
		buff.append(uri);
		if (query != null && !query.isEmpty()) {
			buff.append('?');
			buff.append(query);
		}
		return request(buff.toString(), method, contentType, body, charset);
	}

	public static String request(String url, HttpMethod method, String contentType, String body, String charset)
	throws UniException {
		return request(url, method, contentType, body, charset, null);
	}

	/**
	 * Content type defaults to form-urlencoded and charset to UTF-8. The same charset encodes the
	 * body and decodes the response, whatever charset the server declares.
	 */
	public static String request(String url, HttpMethod method, String contentType, String body, String charset, Map<String, String> headers)
	throws UniException {
		if (url == null) {
			throw new UniException("args.url.null");
		}
		if (method == null) {
			throw new UniException("args.method.null");
		}
		if (HttpMethod.UNKNOWN == method) {
			throw new UniException("args.method.invalid");
		}
		if (StringUtils.isNullOrEmpty(contentType)) {
			contentType = HttpConsts.CT_APP_FORM_URLENCODED;
		}

		boolean none = StringUtils.isNullOrEmpty(charset);
		HttpURLConnection conn = null;
		try {
			if (none) {
				charset = "UTF-8";
			}
			conn = HttpConnector.getHttpURLConnection(url);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod(method.name());
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty(HttpConsts.FIELD_CONTENT_TYPE, contentType);
			// Extra headers are set after Content-Type, so a headers entry named Content-Type
			// replaces the one set above.
			if (headers != null && !headers.isEmpty()) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			// All request properties must be set before this call, since a connected
			// HttpURLConnection rejects further changes to them.
			conn.connect();

			// write
			if (StringUtils.isNotEmpty(body)) {
				byte[] data = body.getBytes(charset);
                OutputStream os = conn.getOutputStream();
	            os.write(data);
	            os.flush();
	            os.close();
			}

			// read
			InputStream is = conn.getInputStream();
			InputStreamReader reader = new InputStreamReader(is, charset);
			final char[] buff = new char[128];
			StringBuilder response = new StringBuilder();
			while (true) {
				int rsz = reader.read(buff);
				// read returns -1 at end of stream; a result of 0 also ends the loop.
				if (1 > rsz) break;
				response.append(buff, 0, rsz);
			}
			reader.close();
			conn.disconnect();
			return response.toString();
		} catch (Exception e) {
			throw new UniException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Streams the arrays' content as the request body and declares length as Content-Length, with
	 * octet-stream as the default type; the response is always decoded as UTF-8. A null array, a
	 * length of 0 or any null element returns "" before a connection is opened.
	 */
	public static String request(String url, HttpMethod method, String contentType, InputStream[] iss, int length, Progress process)
	throws UniException {
		if (url == null) {
			throw new UniException("args.url.null");
		}
		if (url.isEmpty()) {
			throw new UniException("args.url.empty");
		}
		if (method == null) {
			throw new UniException("args.method.null");
		}
		if (HttpMethod.UNKNOWN == method) {
			throw new UniException("args.method.invalid");
		}
		if (length < 0) {
			throw new UniException("args.length.invalid");
		}
		if (StringUtils.isNullOrEmpty(contentType)) {
			contentType = HttpConsts.CT_APP_OCTET_STREAM;
		}

		if (iss != null && length > 0) {
			try {
				int size = iss.length;
				for (int i = 0; i < size; i++) {
					if (iss[i] == null) {
						return "";
					}
				}
				HttpURLConnection conn = HttpConnector.getHttpURLConnection(url);
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestMethod(method.name());
				conn.setUseCaches(false);
				conn.setInstanceFollowRedirects(true);
				conn.setRequestProperty(HttpConsts.FIELD_CONTENT_TYPE, contentType);
				// Content-Length comes from the length argument and is not measured from the
				// streams.
				conn.setRequestProperty(HttpConsts.FIELD_CONTENT_LENGTH, Integer.toString(length));
				conn.connect();
	
				// write
                OutputStream os = conn.getOutputStream();
	            for (int i = 0; i < size; i++) {
	            	// Each stream is copied with the same length and progress object; how much is
	            	// read from each is decided by IOUtils.writeTo.
	            	IOUtils.writeTo(iss[i], os, length, process);
	            }
	            os.flush();
	            os.close();
	            // read
				InputStream is = conn.getInputStream();
				InputStreamReader reader = new InputStreamReader(is, "UTF-8");
				final char[] buff = new char[128];
				StringBuilder response = new StringBuilder();
				while (true) {
					int rsz = reader.read(buff);
					if (1 > rsz) break;
					response.append(buff, 0, rsz);
				}
				reader.close();
				conn.disconnect();
				return response.toString();
			} catch (Exception e) {
				throw new UniException(e);
			}
		} else {
			return "";
		}
	}

	/**
	 * Opens the connection straight from the URL object without HttpConnector, so its proxy and
	 * hostname verifier are not applied here. After writing any body it returns the connection
	 * unread, leaving the caller to read the response and disconnect.
	 */
	public static HttpURLConnection request(URL url, HttpMethod method, String contentType, String body, String charset)
	throws UniException {
		if (url == null) {
			throw new UniException("args.url.null");
		}
		if (method == null) {
			throw new UniException("args.method.null");
		}
		if (HttpMethod.UNKNOWN == method) {
			throw new UniException("args.method.invalid");
		}
		if (StringUtils.isNullOrEmpty(contentType)) {
			contentType = HttpConsts.CT_APP_FORM_URLENCODED;
		}
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod(method.name());
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty(HttpConsts.FIELD_CONTENT_TYPE, contentType);
			conn.connect();

			// write
			if (StringUtils.isNotEmpty(body)) {
				byte[] data = body.getBytes(charset);
                OutputStream os = conn.getOutputStream();
	            os.write(data);
	            os.flush();
	            os.close();
			}

			return conn;
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

}
