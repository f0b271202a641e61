/*
 * Starts the Backend on a free port and drives the KitAPI gateway and login calls against it end
 * to end. It gets a gateway authorization for a fresh InstId, logs in as a guest with it, and logs
 * in again with the token that login issued. A token the backend never issued must then be
 * refused. Each call answers asynchronously, and Answer hands its one answer back to the test
 * thread.
 */
package run.kit.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import backend.Backend;
import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.platform.model.PlatformType;
import run.kit.service.framework.ServiceManager;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.LoginStatus;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserType;

public class BackendLoginTest {

	/** Takes the one answer of a KitAPI call from the task thread that gives it. */
	static class Answer<T> {
		/**
		 * Counted down once by next. get waits on it, so result and error are read only after the
		 * task thread has set them.
		 */
		private final CountDownLatch given = new CountDownLatch(1);
		private volatile T result;
		private volatile UniException error;

		void next(T result, UniException error) {
			this.result = result;
			this.error = error;
			given.countDown();
		}

		T get() throws InterruptedException {
			// Waits at most 10 seconds, and a missing answer fails the test. An error answer is
			// rethrown as an AssertionError, so callers only ever see a successful result.
			assertTrue("no answer within 10 s", given.await(10, TimeUnit.SECONDS));
			if (error != null) {
				throw new AssertionError(error);
			}
			return result;
		}
	}

	@Test
	public void guestLogsInByGatewayThenByTokenAndAForeignTokenIsRefused() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port. The socket is closed before the Backend
		// binds the same port.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		// As BasePlugin.pluginInit does: the gateway location has no path, the name gives it.
		ServiceManager.setServiceNameMapping(ServiceNames.GATEWAY_SERVICE, GatewayService.class);
		ServiceManager.setServiceTypeMapping(GatewayService.class, ServiceNames.GATEWAY_SERVICE);
		Backend backend = Backend.start("127.0.0.1", port, Path.of(Backend.FAQS_FILE));
		try {
			// A random UUID and the current time make this a new installation each run, which is
			// why the guest login below must report a new open id.
			InstId inst = new InstId("zhaohe2", PlatformType.ANDROID, "com.dralario.zhaohe2", 160,
					UUID.randomUUID().toString(), System.currentTimeMillis());

			Answer<GatewayAuthorizeResult> authorized = new Answer<>();
			KitAPI.gatewayAuthorize(inst, backend.getLocation(), authorized::next);
			GatewayAuthorizeResult authorization = authorized.get();
			assertTrue(authorization.getMessage(), authorization.isOK());
			GatewayAuth gatewayAuth = authorization.getAuth();
			assertEquals(inst, gatewayAuth.getInstId());
			assertEquals(backend.getLocation(), gatewayAuth.getLocation());
			// The issued gateway auth must not already have expired.
			assertTrue(gatewayAuth.getAuthId().getExpiryTime() > System.currentTimeMillis());

			Answer<LoginResult> byGateway = new Answer<>();
			KitAPI.loginByGateway(gatewayAuth, byGateway::next);
			LoginResult guest = byGateway.get();
			assertTrue(guest.getMessage(), guest.isOK());
			assertTrue(guest.isNewOpenId());
			UserAuth userAuth = guest.getUserAuth();
			// A gateway login with no user behind it yields a GUEST open id. The token's auth id
			// carries the same open id the result reports.
			assertEquals(guest.getOpenId(), userAuth.getAuthId().getOpenId().getOpenId());
			assertSame(UserType.GUEST, userAuth.getAuthId().getOpenId().getUserType());

			Answer<LoginResult> byToken = new Answer<>();
			KitAPI.loginByToken(gatewayAuth, userAuth, byToken::next);
			LoginResult again = byToken.get();
			assertTrue(again.getMessage(), again.isOK());
			// Logging in by the issued token must resolve to the same user, with the same open id
			// and union id.
			assertEquals(guest.getOpenId(), again.getOpenId());
			assertEquals(guest.getUnionId().getId(), again.getUnionId().getId());

			// Keeps the genuine auth id and changes only the token. The refusal must arrive as a
			// DENIED status: an error answer would make Answer.get throw instead.
			UserAuth foreign = new UserAuth(userAuth.getAuthId(), null, "", "a-token-it-did-not-issue");
			Answer<LoginResult> refused = new Answer<>();
			KitAPI.loginByToken(gatewayAuth, foreign, refused::next);
			assertSame(LoginStatus.DENIED, refused.get().getStatus());
		} finally {
			// Stopped in finally, so the backend and its port are released even when an assertion
			// fails.
			backend.stop();
		}
	}
}
