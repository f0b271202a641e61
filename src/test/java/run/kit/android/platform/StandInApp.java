package run.kit.android.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import run.kit.platform.Platform;

/**
 * The app started under Robolectric as the launcher starts it, its platform's gateway location
 * pointed at a back-end stand-in run in-process on a free port; and the device's screen and touch.
 */
public class StandInApp implements AutoCloseable {

	public final Backend backend;
	public final AndPlatform platform;
	public final UnityActivity main;

	/** With silent, the platform logs in as the install's guest when asked to (the "silentLogin" prop). */
	public StandInApp(boolean silent) throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		backend = Backend.start("127.0.0.1", port, Path.of(Backend.FAQS_FILE));
		// Nothing tears down an app an earlier test started in this JVM (nothing calls pluginDestroy),
		// so its plugins would stay among AndActivity's observers and build their screens too.
		java.lang.reflect.Field observers = AndActivity.class.getDeclaredField("observers");
		observers.setAccessible(true);
		((java.util.Vector<?>) observers.get(null)).clear();
		platform = Platform.instance();
		platform.getProps().setValue("silentLogin", silent);
		main = Robolectric.buildActivity(UnityActivity.class).setup().get();
		platform.setGatewayLocation(backend.getLocation());
	}

	/** Runs the main looper, as the SDK's worker threads answer, until the condition holds. */
	public static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("no " + what + " within 10 s", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The SDK screen the app started last, created and shown. */
	public AndActivity started() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertTrue("no screen started", intent != null);
		AndActivity screen = Robolectric.buildActivity(AndActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/** The texts the screen shows. */
	public static List<String> shown(Activity screen) {
		List<String> out = new ArrayList<>();
		texts(screen.getWindow().getDecorView(), out);
		return out;
	}

	private static void texts(View view, List<String> out) {
		if (view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** Clicks the last shown list row with this text (a row of the page pushed last). */
	public static void click(Activity screen, String text) {
		List<View> found = new ArrayList<>();
		find(screen.getWindow().getDecorView(), text, found);
		assertTrue("no row " + text + " in " + shown(screen), !found.isEmpty());
		View row = found.get(found.size() - 1);
		while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
	}

	private static void find(View view, String text, List<View> out) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) out.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, out);
		}
	}

	/** A string of the app's resources, by name. */
	public String string(String name) {
		return main.getString(main.getResources().getIdentifier(name, "string", main.getPackageName()));
	}

	@Override
	public void close() {
		backend.stop();
	}
}
