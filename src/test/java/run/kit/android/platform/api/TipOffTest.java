/*
 * Tests the tip-off call at both ends. The first test shows AndAPI.tipOff refused with
 * "platform.gatewayAuth.null" before any login. After a guest login, the same call is answered OK,
 * and the back end prints the report to System.out, which the test captures and searches. The
 * second test wraps a FeedbackServiceProxy around a ProxyHandler that records each argument under
 * its parameter name, so it can check where the timestamp and sign are sent.
 */
package run.kit.android.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.kit.android.platform.StandInApp;
import run.kit.common.UniException;
import run.kit.feedback.service.FeedbackService;
import run.kit.feedback.service.FeedbackServiceConstants;
import run.kit.feedback.service.FeedbackServiceProxy;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.service.framework.ProxyHandler;

@RunWith(RobolectricTestRunner.class)
public class TipOffTest {

	@Test
	public void aTipOffIsRefusedBeforeLoginAndAfterItReachesTheBackendWithTheReport() throws Exception {
		try (StandInApp app = new StandInApp(true)) {
			List<UniException> refused = new ArrayList<>();
			AndAPI.tipOff("cheat", "bob", "he cheats", "13800000000", (result, failure) -> refused.add(failure));
			// The refusal is read straight after the call with no wait, so the callback has
			// already run by the time tipOff returns without a gateway auth.
			assertEquals("platform.gatewayAuth.null", refused.get(0).getMessage());

			app.platform.login(app.main, true);
			StandInApp.until("guest login", () -> app.platform.getUserAuth() != null);

			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			List<TipOffResult> taken = new ArrayList<>();
			// System.out is swapped only around the call and the wait, and the finally block
			// restores it even when the wait fails.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			try {
				AndAPI.tipOff("cheat", "bob", "he cheats", "13800000000", (result, failure) -> {
					assertNull(failure);
					taken.add(result);
				});
				StandInApp.until("tip-off result", () -> !taken.isEmpty());
			} finally {
				System.setOut(out);
			}
			assertTrue(taken.get(0).getMessage(), taken.get(0).isOK());
			// Only two pieces of the printed report are matched: the mobile in parentheses, and
			// "on <target>, <type>: <content>"; the rest of the line may vary.
			assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("(13800000000, ")
					&& printed.toString("UTF-8").contains(" on bob, cheat: he cheats"));
		}
	}

	@Test
	public void theServiceProxySendsEachTipOffArgumentUnderItsOwnName() throws Exception {
		Map<String, Object> sent = new HashMap<>();
		new FeedbackServiceProxy(new ProxyHandler<FeedbackService>() {
			public Class<FeedbackService> getServiceType() {
				return FeedbackService.class;
			}

			public Object invoke(FeedbackService proxy, Method method, String[] names, Object[] args) {
				// names and args are parallel arrays, so each argument is stored under the name at
				// the same index.
				for (int i = 0; i < names.length; i++) sent.put(names[i], args[i]);
				return null;
			}
		}) {
		}.tipOff(null, null, null, "13800000000", "bob", "cheat", "he cheats", 42L, "signed");

		// 42L and "signed" are the last two arguments passed to tipOff above; finding them under
		// these constants shows the proxy pairs each value with its own name.
		assertEquals(42L, sent.get(FeedbackServiceConstants.PARAM_TIMESTAMP));
		assertEquals("signed", sent.get(FeedbackServiceConstants.PARAM_SIGN));
	}
}
