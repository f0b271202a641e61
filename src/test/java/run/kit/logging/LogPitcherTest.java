package run.kit.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import run.kit.http.HttpRequest;
import run.kit.http.HttpResponse;
import run.kit.json.JSONFactory;

public class LogPitcherTest {

	/** Each batch arrives as a JSON POST to the URL's path, on a new connection after the last was closed; what the pitcher's own task logs while reporting is not reported again. */
	@Test
	public void batchesArriveAsRequestsOnlyOfWhatWasLogged() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		try (ServerSocket collector = new ServerSocket(0, 5, loopback)) {
			collector.setSoTimeout(10000);
			String url = "http://" + loopback.getHostAddress() + ":" + collector.getLocalPort() + "/catch";
			LogPitcher pitcher = new LogPitcher(new LogPitcherConfig("UTF-8", -1, -1, "/catch", url));
			Logger.addLogger(pitcher);
			try {
				for (String text : new String[] { "first", "second" }) {
					Logger.info(text);
					try (Socket connection = collector.accept()) {
						HttpRequest request = HttpRequest.parse(connection.getInputStream(), "UTF-8", null);
						assertEquals("POST /catch application/json", request.getMethod() + " " + request.getURI() + " " + request.getContentType());
						List<String> texts = new ArrayList<>();
						for (LogInfo log : JSONFactory.listFromJSONString(LogInfo.class, request.getContent(), null)) {
							texts.add(log.getLevel() + " " + log.getText());
						}
						// Other threads may log meanwhile; the pitcher's own "Logger.end" of the last batch must not come.
						assertTrue(texts.toString(), texts.contains("info " + text) && !texts.contains("info Logger.end"));
						new HttpResponse(200, "OK").writeTo(connection.getOutputStream());
					}
				}
			} finally {
				Logger.removeLogger(pitcher);
			}
		}
	}

	/** The collector's answer to a broadcast request parses back as the Catcher reads it: status and Location. */
	@Test
	public void redirectAnswerParsesToItsLocation() throws Exception {
		HttpResponse redirect = new HttpResponse(301, "Redirect");
		redirect.setHeader("Location", "http://localhost:6700/catch");
		HttpResponse read = HttpResponse.parse(redirect.toString());
		assertEquals(301 + " " + "http://localhost:6700/catch", read.getStatusCode() + " " + read.getHeader("Location"));
	}
}
