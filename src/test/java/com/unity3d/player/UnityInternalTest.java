package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import run.kit.android.platform.UnityActivity;

/**
 * OnMobileInputVisible: the engine's soft-input dialog takes the window focus from the main activity
 * and gives it back, as on the device; the messages are read as the UnityPlayer stand-in prints them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityInternalTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void capture() {
		stdout = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private List<String> messages() {
		ShadowLooper.idleMainLooper();
		List<String> messages = new ArrayList<>();
		for (String line : out.toString().split("\n")) {
			if (line.startsWith("UnityBehaviour.")) messages.add(line.substring("UnityBehaviour.".length()));
		}
		out.reset();
		return messages;
	}

	@Test
	public void softInputDialogIsSentWhenItTakesTheFocusAndOnceWhenItCloses() {
		ActivityController<UnityActivity> main = Robolectric.buildActivity(UnityActivity.class).setup();
		UnityPlayer player = main.get().mUnityPlayer;

		player.showSoftInput("name", 0, false, false, false, false, "", 0, false, false);
		main.windowFocusChanged(false);
		int height = player.mSoftInputDialog.getWindow().getDecorView().getHeight();
		assertEquals(Arrays.asList("OnMobileInputVisible({\"width\":" + player.getWidth() + ",\"height\":" + height
				+ ",\"typeName\":\"run.kit.platform.model.Rect\"})"), messages());

		player.mSoftInputDialog.dismiss();
		main.windowFocusChanged(true);
		assertEquals(Arrays.asList("OnMobileInputVisible({\"typeName\":\"run.kit.platform.model.Rect\"})"), messages());
		main.windowFocusChanged(true);
		assertEquals(Collections.emptyList(), messages());
	}
}
