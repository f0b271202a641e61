package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import run.kit.android.platform.UnityActivity;
import run.kit.unity.android.GameMessages;

/**
 * OnMobileInputVisible: the engine's soft-input dialog takes the window focus from the main activity
 * and gives it back, as on the device; the messages are read as the UnityPlayer stand-in prints them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityInternalTest {

	@Rule
	public final GameMessages game = new GameMessages();

	@Test
	public void softInputDialogIsSentWhenItTakesTheFocusAndOnceWhenItCloses() {
		ActivityController<UnityActivity> main = Robolectric.buildActivity(UnityActivity.class).setup();
		UnityPlayer player = main.get().mUnityPlayer;

		player.showSoftInput("name", 0, false, false, false, false, "", 0, false, false);
		main.windowFocusChanged(false);
		int height = player.mSoftInputDialog.getWindow().getDecorView().getHeight();
		assertEquals(Arrays.asList("OnMobileInputVisible({\"width\":" + player.getWidth() + ",\"height\":" + height
				+ ",\"typeName\":\"run.kit.platform.model.Rect\"})"), game.messages());

		player.mSoftInputDialog.dismiss();
		main.windowFocusChanged(true);
		assertEquals(Arrays.asList("OnMobileInputVisible({\"typeName\":\"run.kit.platform.model.Rect\"})"), game.messages());
		main.windowFocusChanged(true);
		assertEquals(Collections.emptyList(), game.messages());
	}
}
