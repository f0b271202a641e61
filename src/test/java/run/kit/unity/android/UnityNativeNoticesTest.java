/*
 * Builds UnityActivity before each test and drains the startup messages. Each test then turns one
 * notice on through UnityNative, raises the matching device event through Robolectric shadows or
 * the activity controller, and compares the UnityBehaviour messages collected. AndAPI's observers
 * are cleared before and after each test, so none outlives the app of the test that set it.
 */
package run.kit.unity.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import run.kit.android.platform.AndActivity;
import run.kit.android.platform.UnityActivity;
import run.kit.android.platform.api.AndAPI;

/**
 * The notices the game asks UnityNative for, raised as device events on the app that AndApplication
 * and UnityActivity wire up, and read as the messages the UnityPlayer stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityNativeNoticesTest {

	@Rule
	public final GameMessages game = new GameMessages();

	private Application app;
	private ActivityController<UnityActivity> main;

	@Before
	public void startApp() {
		// Cleared before the app starts too, so an observer left by another test class cannot hear
		// this app's startup.
		unobserve();
		app = RuntimeEnvironment.getApplication();
		main = Robolectric.buildActivity(UnityActivity.class).setup();
		// Drops the messages sent while starting up, so each test's first assertion sees only what
		// its own event produced.
		game.messages();
	}

	@After
	public void restore() {
		// The keyboard observer is cleared only here, since unobserve leaves it alone.
		AndAPI.onKeyboardVisible(null);
		unobserve();
	}

	/** The game's observers are static, so none may outlive the app of the test that set it. */
	private static void unobserve() {
		AndAPI.onCreate(null);
		AndAPI.onDestroy(null);
		AndAPI.onActive(null);
		AndAPI.onInactive(null);
		AndAPI.onBatteryChanged(null);
		AndAPI.onSignalStrengthsChanged(null);
		UnityNative.setNetInfoObservable(false);
	}

	private void battery(int level, int scale) {
		// Sent sticky, so a receiver registered later still gets the latest state. A level of 45
		// on a scale of 50 is sent to the game as 90 percent.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
	}

	private void network(int type) {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		// The active network is set before the broadcast, so receivers that query
		// ConnectivityManager on the broadcast see the new one.
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void signal(int asu) {
		// 2 * asu - 113 turns a GSM ASU into dBm: asu 31 gives -51 and asu 20 gives -73.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSignalStrength(SignalStrengthBuilder.newBuilder()
				.setCellSignalStrengths(Collections.singletonList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(2 * asu - 113).build())).build());
	}

	@Test
	public void lifecycleOfTheMainActivityReachesTheGameUntilSilenced() {
		// The test expects false to turn each lifecycle notice on; onInactive(true) further down
		// silences that one.
		UnityNative.onCreate(false);
		UnityNative.onDestroy(false);
		UnityNative.onActive(false);
		UnityNative.onInactive(false);

		main.pause();
		assertEquals(Arrays.asList("OnInactive()"), game.messages());
		main.resume();
		assertEquals(Arrays.asList("OnActive()"), game.messages());

		Configuration turned = new Configuration(app.getResources().getConfiguration());
		// Flipping the orientation makes the configuration really change, so the controller
		// recreates the activity. The game then hears inactive, destroy, create and active, in
		// that order.
		turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		main.configurationChange(turned);
		assertEquals(Arrays.asList("OnInactive()", "OnDestroy()", "OnCreate()", "OnActive()"), game.messages());

		UnityNative.onInactive(true);
		main.pause();
		// After onInactive(true), pausing the activity must send nothing.
		assertEquals(Collections.emptyList(), game.messages());
	}

	@Test
	public void batteryChangeIsSentInPercentOnceALevel() {
		UnityNative.onBatteryChanged();

		battery(45, 50);
		assertEquals(Arrays.asList("OnBatteryChanged(90)"), game.messages());
		// The same level again must send nothing: a notice goes out only when the level changes.
		battery(45, 50);
		assertEquals(Collections.emptyList(), game.messages());
	}

	@Test
	public void networkChangeIsSentWhileObservedAndOnlyOnAChange() {
		UnityNative.setNetInfoObservable(true);

		network(ConnectivityManager.TYPE_WIFI);
		assertEquals(Arrays.asList("NotifyNetInfoChanged({\"current\":{\"type\":\"wifi\",\"quality\":\"okay\",\"state\":\"connected\","
				+ "\"typeName\":\"run.kit.platform.model.NetInfo\"},\"count\":1,\"typeName\":\"run.kit.platform.model.NetChangedInfo\"})"),
				game.messages());
		// The same Wi-Fi network again sends nothing. After observation is turned off, even a
		// switch to mobile sends nothing.
		network(ConnectivityManager.TYPE_WIFI);
		assertEquals(Collections.emptyList(), game.messages());

		UnityNative.setNetInfoObservable(false);
		network(ConnectivityManager.TYPE_MOBILE);
		assertEquals(Collections.emptyList(), game.messages());
	}

	@Test
	public void keyboardIsSentAsTheHeightTheVisibleFrameLost() {
		UnityNative.onKeyboardVisible(false);
		View decor = main.get().getWindow().getDecorView();
		decor.requestLayout();
		// With no height lost yet, the Rect is sent with only its typeName.
		assertEquals(Arrays.asList("OnKeyboardVisible({\"typeName\":\"run.kit.platform.model.Rect\"})"), game.messages());

		Display display = ShadowDisplay.getDefaultDisplay();
		// Shrinking the display by 200 makes the visible frame lose 200 pixels at the bottom,
		// which is sent as a Rect of height 200 and width 320. A third layout with no change sends
		// nothing.
		shadowOf(display).setHeight(display.getHeight() - 200);
		decor.requestLayout();
		assertEquals(Arrays.asList("OnKeyboardVisible({\"width\":320,\"height\":200,\"typeName\":\"run.kit.platform.model.Rect\"})"),
				game.messages());
		decor.requestLayout();
		assertEquals(Collections.emptyList(), game.messages());
	}

	@Test
	public void signalStrengthIsSentInPercentWhileTheMainActivityIsResumed() {
		UnityNative.onSignalStrengthsChanged();

		signal(31);
		// ASU 31 is sent as 96 percent. After the activity pauses, a new strength of ASU 20 sends
		// nothing.
		assertEquals(Arrays.asList("OnSignalStrengthsChanged(96)"), game.messages());

		main.pause();
		signal(20);
		assertEquals(Collections.emptyList(), game.messages());
	}

	@Test
	public void consoleMessageOfTheEmbeddedBrowserIsSent() {
		UnityNative.browse("https://example.com/", "", true);
		// browse only asks for AndActivity, so the test builds that activity from the next intent
		// the app started.
		Activity browser = Robolectric.buildActivity(AndActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// The WebView is looked up by the resource name "webView" in the app's package.
		WebView web = browser.findViewById(browser.getResources().getIdentifier("webView", "id", browser.getPackageName()));

		shadowOf(web).getWebChromeClient().onConsoleMessage(
				new ConsoleMessage("page ready", "https://example.com/", 1, ConsoleMessage.MessageLevel.LOG));
		assertEquals(Arrays.asList("Browse(page ready)"), game.messages());
	}
}
