// Stands in for the log-collection server (LCS) that LogPitcher reports to; run by stubs/collect.
package lcs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import run.kit.common.UniException;
import run.kit.http.HttpRequest;
import run.kit.http.HttpResponse;
import run.kit.json.JSONFactory;
import run.kit.logging.LogInfo;
import run.kit.logging.LogPacket;
import run.kit.logging.LogPitcherConfig;
import run.kit.utils.TimeUtils;

/**
 * Listens on 127.0.0.1: takes HTTP requests on a TCP port, prints each log record they carry (a
 * JSON array of records) as level, time and text, and answers 200; answers a ZHPP request on the
 * UDP port with the location of the HTTP port and the catch URI that the request names.
 */
public class Collector {

	public static final int DEFAULT_PORT = 6700;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		int bcPort = args.length > 1 ? Integer.parseInt(args[1]) : LogPitcherConfig.DEF_LCS_BC_PORT;
		InetAddress host = InetAddress.getByName("127.0.0.1");
		ServerSocket server = new ServerSocket(port, 50, host);
		DatagramSocket udp = new DatagramSocket(bcPort, host);
		Thread answers = new Thread(() -> answer(udp, "http://127.0.0.1:" + port), "zhpp");
		answers.setDaemon(true);
		answers.start();
		System.out.println("log collector on http://127.0.0.1:" + port + ", ZHPP requests on udp 127.0.0.1:" + bcPort);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> collect(socket), "lcs").start();
		}
	}

	/** Answers each ZHPP request with a 301 whose Location is location plus the request's URI. */
	private static void answer(DatagramSocket udp, String location) {
		DatagramPacket packet = LogPacket.newPacket(LogPacket.MAX_LENGTH);
		while (true) {
			try {
				packet.setLength(LogPacket.MAX_LENGTH);
				udp.receive(packet);
				String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
				if (!text.startsWith(LogPacket.HEADER)) continue;
				HttpRequest request = HttpRequest.parse(text.substring(LogPacket.HEADER_LENGTH));
				System.out.println("ZHPP request from " + request.getHeader("Remote") + " for " + request.getURI());
				LogPacket.pitchLcsResponse(udp, packet.getAddress(), packet.getPort(), location + request.getURI());
			} catch (IOException | UniException e) {
				System.out.println("ZHPP request refused: " + e);
			}
		}
	}

	/** Prints the records of each request on the connection and answers 200, until the client closes it. */
	private static void collect(Socket socket) {
		try (Socket s = socket) {
			while (true) {
				HttpRequest request = HttpRequest.parse(s.getInputStream(), "UTF-8", null);
				for (LogInfo log : JSONFactory.listFromJSONString(LogInfo.class, request.getContent(), null)) {
					System.out.println(log.getLevel() + " " + TimeUtils.formatTimeMS(log.getTime()) + " " + log.getText()
							+ (log.getCauseText().isEmpty() ? "" : " > " + log.getCauseText()));
				}
				HttpResponse ok = new HttpResponse(200, "OK");
				ok.setHeader("Content-Length", 0);
				ok.writeTo(s.getOutputStream());
			}
		} catch (UniException | IOException e) {
			// The client closed the connection (end of stream) or sent what is not HTTP.
		}
	}
}
