/*
 * Logs in through StandInApp to get a gateway auth, opens the FAQ row of the customer-service
 * screen, and waits for the back end's FAQs to appear. It then checks the count and newest change
 * time the model holds, opens one FAQ to see its answer, and runs a second sync. That sync must
 * report the same time and be fresh. Reopening the row must still show the list.
 */
package run.kit.android.platform.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.kit.android.platform.AndActivity;
import run.kit.android.platform.StandInApp;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.model.AndModel;
import run.kit.faq.service.model.SyncResult;

@RunWith(RobolectricTestRunner.class)
public class FaqsScreenTest {

	@Test
	public void theFaqRowListsTheBackendsFaqsOneOpensWithItsAnswerAndASecondSyncAsksOnlyForChanges() throws Exception {
		try (StandInApp app = new StandInApp(true)) {
			app.platform.login(app.main, true);
			// The FAQ sync needs the gateway auth that the login obtains.
			StandInApp.until("gateway auth", () -> app.platform.getGatewayAuth() != null);

			app.platform.showCS(app.main);
			AndActivity cs = app.started();
			StandInApp.click(cs, app.string("zh_sdk_tbar_txt_faqs"));
			StandInApp.until("FAQ list", () -> StandInApp.shown(cs).contains("换了手机，游客账号还能找回吗？"));
			// faqs.txt has seven FAQs, the seventh removed; the newest change is FAQ 4's.
			assertEquals(6, AndModel.instance().getFaqsCount());
			// The newest change is given as an ISO time with an offset and turned into epoch
			// milliseconds, the unit the model keeps.
			long newest = java.time.OffsetDateTime.parse("2025-05-20T18:00:00+08:00").toInstant().toEpochMilli();
			assertEquals(newest, AndModel.instance().getFaqsLastModified());

			StandInApp.click(cs, "换了手机，游客账号还能找回吗？");
			assertTrue(StandInApp.shown(cs).contains("游客账号只保存在当前设备上。请先在用户中心绑定手机号，换机后使用手机验证码登录即可找回原账号。"));

			List<SyncResult> again = new ArrayList<>();
			// This sync runs after the model already holds the FAQs; the same lastModified and the
			// fresh flag show that nothing newer came back.
			BasePlugin.instance().syncFaqs(again::add);
			StandInApp.until("second sync", () -> !again.isEmpty());
			assertEquals(newest, again.get(0).getLastModified());
			assertTrue(again.get(0).isFresh());

			// The row opens the list again on a fresh sync, from what the model holds.
			app.platform.showCS(app.main);
			AndActivity reopened = app.started();
			StandInApp.click(reopened, app.string("zh_sdk_tbar_txt_faqs"));
			StandInApp.until("FAQ list again", () -> StandInApp.shown(reopened).contains("换了手机，游客账号还能找回吗？"));
		}
	}
}
