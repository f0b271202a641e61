package run.kit.android.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.kit.android.platform.StandInApp;
import run.kit.common.UniException;
import run.kit.feedback.service.model.TipOffResult;

@RunWith(RobolectricTestRunner.class)
public class TipOffTest {

	@Test
	public void aTipOffIsRefusedBeforeLoginAndAfterItReachesTheBackendWithTheReport() throws Exception {
		try (StandInApp app = new StandInApp(true)) {
			List<UniException> refused = new ArrayList<>();
			AndAPI.tipOff("cheat", "bob", "he cheats", "13800000000", (result, failure) -> refused.add(failure));
			assertEquals("platform.gatewayAuth.null", refused.get(0).getMessage());

			app.platform.login(app.main, true);
			StandInApp.until("guest login", () -> app.platform.getUserAuth() != null);

			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			List<TipOffResult> taken = new ArrayList<>();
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
			assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("(13800000000, ")
					&& printed.toString("UTF-8").contains(" on bob, cheat: he cheats"));
		}
	}
}
