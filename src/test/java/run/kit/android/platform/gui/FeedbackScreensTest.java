/*
 * Runs the customer-service screens against the data AndModel already holds. The first test opens
 * the feedback list, one feedback item with its question and answer, and then the ID-verification
 * row on a second screen. The second test writes a temporary file and checks that
 * copyFeedbackImage returns the MD5 hex of the content, and that a file named with that hex plus
 * ".png" then exists.
 */
package run.kit.android.platform.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.kit.android.platform.AndActivity;
import run.kit.android.platform.StandInApp;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.model.AndModel;
import run.kit.feedback.service.model.FeedbackInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {

	@Test
	public void feedbackListFeedbackInfoAndIdVerificationInfoShowTheModelsData() throws Exception {
		try (StandInApp app = new StandInApp(false)) {
			app.platform.showCS(app.main);
			AndActivity cs = app.started();
			// The feedback shown is whatever the model holds at index 0; the test creates none of
			// its own.
			FeedbackInfo first = AndModel.instance().getFeedbackAt(0);

			StandInApp.click(cs, app.string("zh_sdk_tbar_txt_fbs"));
			assertTrue(StandInApp.shown(cs).contains(first.getTitle()));

			StandInApp.click(cs, first.getTitle());
			List<String> info = StandInApp.shown(cs);
			assertTrue(info + "", info.contains(first.getQuestion()) && info.contains(first.getAnswer()));

			// A new screen is opened, because the clicks above navigated within cs.
			app.platform.showCS(app.main);
			AndActivity again = app.started();
			StandInApp.click(again, app.string("zh_sdk_tbar_txt_idv"));
			assertTrue(StandInApp.shown(again).contains(AndModel.instance().getIdvInfo().getRealName()));
		}
	}

	@Test
	public void aFeedbackImageIsCopiedUnderTheMD5OfItsContent() throws Exception {
		try (StandInApp app = new StandInApp(false)) {
			app.platform.showCS(app.main);
			app.started();
			File shot = File.createTempFile("shot", ".png");
			shot.deleteOnExit();
			Files.write(shot.toPath(), "abc".getBytes(StandardCharsets.UTF_8));

			String md5 = BasePlugin.instance().copyFeedbackImage(shot);

			// The expected value is the MD5 hex of the three bytes "abc" written above.
			assertEquals("900150983cd24fb0d6963f7d28e17f72", md5);
			assertTrue(BasePlugin.instance().getFeedbackImage(md5 + ".png").isFile());
		}
	}
}
