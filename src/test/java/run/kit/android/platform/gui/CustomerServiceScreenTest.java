/*
 * Opens the customer-service screen from UnityActivity with AndActivity.start and
 * BasePlugin.CASE_SHOW_CS, then builds the AndActivity from the recorded intent. It collects the
 * text of every TextView in that screen's view tree, and checks that the titles of the FAQ,
 * feedback and ID-verification rows are among them.
 */
package run.kit.android.platform.gui;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import run.kit.android.platform.AndActivity;
import run.kit.android.platform.UnityActivity;
import run.kit.android.platform.base.BasePlugin;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceScreenTest {

	/**
	 * Collects texts depth first, in child order, into out.
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void customerServicePageListsTheFaqFeedbackAndIdVerificationRows() {
		UnityActivity main = Robolectric.buildActivity(UnityActivity.class).setup().get();
		AndActivity.start(main, BasePlugin.CASE_SHOW_CS);
		AndActivity cs = Robolectric.buildActivity(AndActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();

		List<String> shown = new ArrayList<>();
		texts(cs.getWindow().getDecorView(), shown);
		for (String name : new String[] { "zh_sdk_tbar_txt_faqs", "zh_sdk_tbar_txt_fbs", "zh_sdk_tbar_txt_idv" }) {
			// Each title is looked up by resource name, so the check follows whatever text the
			// resources give.
			String title = cs.getString(cs.getResources().getIdentifier(name, "string", cs.getPackageName()));
			assertTrue(title + " in " + shown, shown.contains(title));
		}
	}
}
