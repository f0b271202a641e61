/*
 * Checks the FAQ feedback calls against the back end run by StandInApp. The first test logs in to
 * get a gateway auth, marks FAQ 2 resolved once and unsolved twice, then syncs and expects those
 * counts on FAQ 2 and zero on every other FAQ. The second test calls KitAPI.syncFaqs directly with
 * a GatewayAuth whose location cannot be read, and expects the failure message within 10 seconds.
 */
package run.kit.android.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.kit.android.platform.StandInApp;
import run.kit.common.UniException;
import run.kit.faq.service.model.FaqInfo;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.SyncResult;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayType;
import run.kit.platform.api.KitAPI;

@RunWith(RobolectricTestRunner.class)
public class FaqFeedbackTest {

	@Test
	public void resolvedAndUnsolvedChangeTheBackendsCounts() throws Exception {
		try (StandInApp app = new StandInApp(true)) {
			app.platform.login(app.main, true);
			// The FAQ calls need the gateway auth that the login obtains; until polls because the
			// login answers asynchronously.
			StandInApp.until("gateway auth", () -> app.platform.getGatewayAuth() != null);

			List<FeedbackResult> marked = new ArrayList<>();
			AndAPI.faqResolved(2, (result, failure) -> marked.add(result));
			AndAPI.faqUnsolved(2, (result, failure) -> marked.add(result));
			AndAPI.faqUnsolved(2, (result, failure) -> marked.add(result));
			// The three answers may arrive in any order, so only their count is awaited, and each
			// result is checked for isOK afterwards.
			StandInApp.until("three answers", () -> marked.size() == 3);
			for (FeedbackResult result : marked) assertTrue(result.isOK());

			List<SyncResult> all = new ArrayList<>();
			AndAPI.syncFaqs("", 0, (result, failure) -> all.add(result));
			StandInApp.until("sync", () -> !all.isEmpty());
			for (FaqInfo info : all.get(0).getInfos()) {
				// FAQ 2 should get 1 resolved and 2 unsolved from the three calls above; every
				// other id should stay at 0.
				assertEquals("resolved " + info.getId(), info.getId() == 2 ? 1 : 0, info.getResolved());
				assertEquals("unsolved " + info.getId(), info.getId() == 2 ? 2 : 0, info.getUnsolved());
			}
		}
	}

	@Test
	public void aGatewayAuthWhoseLocationCannotBeReadFailsTheSync() throws Exception {
		GatewayAuth nowhere = new GatewayAuth(null, null, GatewayType.KIT, 7200, "key", "nowhere");
		LinkedBlockingQueue<UniException> failed = new LinkedBlockingQueue<>();
		KitAPI.syncFaqs(nowhere, "", 0, (result, failure) -> failed.add(failure));

		UniException failure = failed.poll(10, TimeUnit.SECONDS);
		assertEquals("args.location.invalid", failure == null ? "no answer within 10 s" : failure.getMessage());
	}
}
