package run.kit.service.protocol.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.gateway.service.model.GatewayAuthorizeStatus;
import run.kit.ingress.service.IngressService;
import run.kit.ingress.service.model.IngressResult;
import run.kit.ingress.service.model.IngressStatus;
import run.kit.platform.model.PlatformType;
import run.kit.service.config.ProtocolConfig;
import run.kit.service.config.ReferenceConfig;
import run.kit.service.config.ServiceConfig;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProtocolServer;

public class KitRemoteCallTest {

	/** Answers from the InstId it is sent; queueUp fails the way a service does. */
	static class EchoGatewayService implements GatewayService {
		public GatewayAuthorizeResult authorize(InstId instId, long timestamp) throws UniException {
			// Returns timestamp + 1 and a message built from the UUID and creation time, so the
			// test can tell that each argument arrived intact.
			return new GatewayAuthorizeResult(timestamp + 1, GatewayAuthorizeStatus.WAITING,
					instId.getUUID() + "@" + instId.getCreatedTime());
		}

		public GatewayAuthorizeResult queueUp(InstId instId, int number, String captcha, long timestamp) throws UniException {
			// The message carries the number, so the caller can see the argument reached the
			// failing method.
			throw new UniException("queue.full:" + number);
		}

		public GatewayAuthorizeResult login(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException {
			throw new UniException("unsupported");
		}
	}

	/** A free TCP port on this machine. */
	private static int freePort() throws IOException {
		// The system picks the port for the probe, which is closed on return so export can bind
		// it.
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	/** ref, exported over kit on 127.0.0.1:port at path. */
	private static <T> ServiceConfig<T> export(Class<T> type, T ref, String path, int port) throws UniException {
		ProtocolConfig kit = new ProtocolConfig("kit");
		// This host must match the host in refer's location, or the reference would not reach the
		// export.
		kit.setHost("127.0.0.1");
		kit.setPort(port);
		ServiceConfig<T> service = new ServiceConfig<>();
		service.setServiceType(type);
		service.setRef(ref);
		service.setPath(path);
		service.setProtocols(Collections.singletonList(kit));
		service.export();
		return service;
	}

	/** A reference to the service exported over kit on 127.0.0.1:port at path. */
	private static <T> ReferenceConfig<T> refer(Class<T> type, String path, int port) throws UniException {
		ReferenceConfig<T> reference = new ReferenceConfig<>();
		reference.setServiceType(type);
		// The path after the port must equal the one given to export. The timeout travels as a
		// query parameter.
		reference.setLocation("kit://127.0.0.1:" + port + "/" + path + "?timeout=10000");
		return reference;
	}

	@Test
	public void serviceExportedOverKitIsCalledThroughNettyOnLoopback() throws Exception {
		int port = freePort();
		// Snapshots the threads alive before export, so only threads started since then are
		// counted as the server's below.
		Set<Thread> earlier = Thread.getAllStackTraces().keySet();
		ServiceConfig<GatewayService> service = export(GatewayService.class, new EchoGatewayService(), "gateway.service", port);
		ReferenceConfig<GatewayService> reference = refer(GatewayService.class, "gateway.service", port);
		try {
			GatewayService gateway = reference.get();
			InstId inst = new InstId("app", PlatformType.ANDROID, "pkg", 160, "0f8fad5b-d9cb-469f-a165-70867728950e", 1234L);
			GatewayAuthorizeResult result = gateway.authorize(inst, 41L);
			assertSame(GatewayAuthorizeStatus.WAITING, result.getStatus());
			// 41 was sent, and the service adds 1.
			assertEquals(42L, result.getTimestamp());
			assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e@1234", result.getMessage());

			try {
				gateway.queueUp(inst, 3, "", 0L);
				throw new AssertionError("the service's failure must reach the caller");
			} catch (UniException e) {
				// Only the start of the cause's message is checked, so text the transport may add
				// after "queue.full:3" does not matter.
				assertTrue(String.valueOf(e.getCause()), e.getCause().getMessage().startsWith("queue.full:3"));
			}
		} finally {
			reference.destroy();
			service.unexport();
		}
		// Closing the server ends its dispatch threads ("limited" pool, named "Kit").
		for (ProtocolServer server : Extensions.getExtensions(Protocol.class).getExtension("kit").getServers()) {
			// Closes only the server bound to this test's port; servers of other exports are left
			// running.
			if (server.getRemotingServer().getLocation().getPort() == port) server.close();
		}
		// Polls every 20 ms until no thread started since the snapshot is named with the
		// "Kit-thread-" prefix. After 10 seconds the assertion fails.
		for (long end = System.currentTimeMillis() + 10000; Thread.getAllStackTraces().keySet().stream()
				.anyMatch(thread -> !earlier.contains(thread) && thread.getName().startsWith("Kit-thread-")); Thread.sleep(20)) {
			assertTrue("dispatch threads left after the server closed", System.currentTimeMillis() < end);
		}
	}

	@Test
	public void anIngressServiceOverKitAnswersWithItsOwnResult() throws Exception {
		int port = freePort();
		// The lambda's answer is DENIED with timestamp + 1 and the UUID, so any DENIED seen below
		// is the service's own result rather than a refusal by the transport.
		IngressService ingress = (instId, timestamp) -> new IngressResult(timestamp + 1, IngressStatus.DENIED, instId.getUUID());
		ServiceConfig<IngressService> service = export(IngressService.class, ingress, "ingress.service", port);
		ReferenceConfig<IngressService> reference = refer(IngressService.class, "ingress.service", port);
		try {
			InstId inst = new InstId("app", PlatformType.ANDROID, "pkg", 160, "0f8fad5b-d9cb-469f-a165-70867728950e", 1234L);
			IngressResult result = reference.get().authorize(inst, 41L);
			assertSame(IngressStatus.DENIED, result.getStatus());
			assertEquals(42L, result.getTimestamp());
			assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", result.getMessage());
		} finally {
			reference.destroy();
			service.unexport();
		}
	}
}
