/*
 * Opens HttpURLConnection objects for HttpConnector from a URL string, choosing the route by
 * scheme.
 */
package run.kit.url;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import run.kit.common.UniException;

public class URLConnectionFactory {

	/**
	 * For https, matched without regard to case, it first reinstalls the JVM-wide default SSL
	 * socket factory through HttpConnector.trustAllHosts, then opens the connection without a
	 * proxy and sets the given verifier. Other schemes use HttpConnector.proxy when it is set. A
	 * malformed URL, or a scheme whose connection is not an HttpURLConnection, ends in a
	 * UniException.
	 */
	public HttpURLConnection getHttpURLConnection(String urlString, HostnameVerifier verifier) throws UniException {
		if (urlString == null) throw new UniException("args.url");
		try {
			URL url = new URL(urlString);
			HttpURLConnection connection = null;
			if (HttpConsts.SCHEME_HTTPS.equalsIgnoreCase(url.getProtocol())) {
				HttpConnector.trustAllHosts();
				HttpsURLConnection https = (HttpsURLConnection)
				                           url.openConnection();
				connection = https;
				https.setHostnameVerifier(verifier);
							
			} else {
				Proxy proxy = HttpConnector.proxy;
				if (proxy != null) {
					connection = (HttpURLConnection) url.openConnection(proxy);
				} else {
					connection = (HttpURLConnection) url.openConnection();
				}
			}
			return connection;
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

}
