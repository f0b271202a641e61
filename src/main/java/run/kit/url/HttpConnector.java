/*
 * Holds process-wide HTTP connection settings in static fields and passes connection creation to a
 * shared URLConnectionFactory, along with the stored hostname verifier unless a caller supplies
 * its own. The factory reads proxy when it opens plain HTTP connections and calls trustAllHosts
 * before each HTTPS one. So setHttpProxy, removeHttpProxy or a new x509 value take effect on the
 * next connection opened.
 */
package run.kit.url;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import run.kit.common.UniException;

public class HttpConnector {

	/**
	 * Null means plain HTTP connections open directly; the factory looks at this field only for
	 * non-HTTPS URLs.
	 */
	protected static Proxy proxy = null;

	/**
	 * Set when the class loads, so a failure in defaultTrustManager surfaces as a class
	 * initialisation error rather than a UniException.
	 */
	protected static X509TrustManager x509 = defaultTrustManager();

	protected static HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * Initialises a TrustManagerFactory of the platform default algorithm with a null KeyStore, so
	 * the JVM's default trust store is used, and returns the first X509TrustManager it yields;
	 * throws IllegalStateException when there is none.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("X509TrustManager");
	}

	protected static URLConnectionFactory urlConnFactory = new URLConnectionFactory();
	
	public static HttpURLConnection getHttpURLConnection(String urlString) throws UniException {
		return urlConnFactory.getHttpURLConnection(urlString, verifier);
	}

	public static HttpURLConnection getHttpURLConnection(String urlString, HostnameVerifier verifier) throws UniException {
		return urlConnFactory.getHttpURLConnection(urlString, verifier);
	}

	/**
	 * Builds a new TLS SSLContext around x509 and installs its socket factory as the JVM-wide
	 * default for HttpsURLConnection, which affects every HTTPS connection created afterwards in
	 * the process, not only those made here.
	 */
	public static void trustAllHosts() throws UniException {
		try {
			TrustManager[] trustManagers = new TrustManager[]{x509};
			SecureRandom random = new SecureRandom();
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, trustManagers, random);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			throw new UniException(e);
		}
	}
	
	/**
	 * A null host or a port outside 0–65535 makes the InetSocketAddress constructor throw; that is
	 * wrapped in UniException and the previous proxy stays in place.
	 */
	public static void setHttpProxy(String host, int port) throws UniException {
		try {
			InetSocketAddress addr = new InetSocketAddress(host, port);
			proxy = new Proxy(Proxy.Type.HTTP, addr); // http proxy
		} catch (Exception e) {
			throw new UniException(e);
		}
	}
	
	public static void removeHttpProxy() {
		proxy = null;
	}

}
