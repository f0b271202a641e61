// Stand-in for the game script that the Unity engine would run, and for the device's screen and touch:
// starts the app under Robolectric (with the config file given as the argument, if any) and takes the game's calls
// into the SDK from standard input.
// Device events, raised through Android as the device would:
//   battery LEVEL [plugged]   sticky ACTION_BATTERY_CHANGED, LEVEL of scale 100, on mains power or not
//   network wifi|mobile|none  the active network in ConnectivityManager, then a sticky CONNECTIVITY_ACTION
//   signal ASU                a GSM signal strength (0-31, or 99 unknown) to TelephonyManager's listeners
//   keyboard HEIGHT           the IME shown HEIGHT pixels tall (0 hides it): the window's visible display frame,
//                             which Robolectric takes from the display's size, loses HEIGHT at the bottom
//   input [TEXT]              the engine opens its soft-input dialog holding TEXT and the main window loses
//                             focus to it; without TEXT the dialog is closed and the focus comes back
//   console TEXT              the page in the embedded browser logs TEXT to its JavaScript console
//   sims NUMBER...            the phone numbers of the device's active SIM cards
//   allow                     the permission dialog of the top activity's last request answers "allow"
//   wxpay ERRCODE             the payment app answers a payment unpaid: -1 failed, -2 canceled by the user
//   pause, resume, recreate (a configuration change), destroy: the main activity's lifecycle
//   restart                   the app's process ends and the app starts again, keeping its stored props
// The app's stored props (its SharedPreferences, run.kit.android.platform.AndProps):
//   prop KEY [VALUE]          shows the value stored under KEY, or stores VALUE there
// Standing in for the game's overrides of the SDK's observers, each call of the login, logout and user-info
// observer prints as `LoginObserver.loginSuccess(arguments)` before the one the app wired hears it; each toast
// shown prints as `toast "TEXT"`.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadow.api.Shadow;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = console.App.class)
public class Console {

	/** The classes whose public static methods the game calls; AndPlatform's are called on the running platform. */
	private static final String[] TARGETS = { "run.kit.unity.android.UnityNative", "run.kit.android.platform.api.AndAPI",
			"PeldaRen.UnityAndroidConnector", "run.kit.unity.android.AndroidUnityConnecter", "run.kit.android.platform.AndPlatform" };

	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

	/** The display's height with no IME shown. */
	private int screenHeight;

	/** How many of the application's toasts have been printed. */
	private int toastsPrinted;

	/**
	 * System properties hold what outlives a run of the app, since each run loads this class anew: the
	 * restart request, the stored props kept for the next run and the reader of standard input.
	 */
	private static final String RESTART = "console.restart", PROPS = "console.props", IN = "console.in";

	/** args: the app's config file, if not the shipped one. */
	public static void main(String[] args) {
		if (args.length > 0) System.setProperty(console.App.CONFIG, args[0]);
		boolean ok;
		do {
			System.clearProperty(RESTART);
			org.junit.runner.Result result = JUnitCore.runClasses(Console.class);
			result.getFailures().forEach(failure -> System.out.println("> failed " + failure.getTrace()));
			ok = result.wasSuccessful();
		} while (ok && System.getProperty(RESTART) != null);
		System.exit(ok ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		Object kept = System.getProperties().remove(PROPS);
		if (kept != null) {
			android.content.SharedPreferences.Editor props = app.getSharedPreferences(
					run.kit.android.platform.AndProps.getPrefsFileName(), Context.MODE_PRIVATE).edit().clear();
			for (Map.Entry<?, ?> prop : ((Map<?, ?>) kept).entrySet()) props.putString((String) prop.getKey(), (String) prop.getValue());
			props.commit();
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		activities.push(Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
		run.kit.android.platform.AndPlatform platform = run.kit.platform.Platform.instance();
		platform.setLoginObserver(echo(run.kit.platform.observers.LoginObserver.class, platform.getLoginObserver()));
		platform.setLogoutObserver(echo(run.kit.platform.observers.LogoutObserver.class, platform.getLogoutObserver()));
		platform.setUserInfoObserver(echo(run.kit.platform.observers.UserInfoObserver.class, platform.getUserInfoObserver()));
		settle(app);
		System.out.println("> ready");
		BufferedReader in = (BufferedReader) System.getProperties().computeIfAbsent(IN,
				k -> new BufferedReader(new InputStreamReader(System.in, java.nio.charset.StandardCharsets.UTF_8)));
		for (String line; System.getProperty(RESTART) == null && (line = in.readLine()) != null;) {
			List<String> words = split(line.trim());
			if (words.isEmpty() || words.get(0).startsWith("#")) continue;
			String out;
			try {
				out = "> " + perform(words);
			} catch (InvocationTargetException e) {
				out = "> threw " + e.getCause();
			} catch (Exception e) {
				out = "> error " + e;
			}
			settle(app);
			System.out.println(out);
		}
	}

	private Object perform(List<String> words) throws Exception {
		String command = words.get(0);
		Activity top = activities.peek().get();
		if (command.equals("screen")) {
			StringBuilder out = new StringBuilder(top.getClass().getName());
			describe(top.getWindow().getDecorView(), out);
			return out;
		}
		if (command.equals("click")) {
			View view = find(top, words.get(1));
			View item = view;
			while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
			if (item.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) item.getParent();
				int position = list.getPositionForView(item);
				return list.performItemClick(item, position, list.getItemIdAtPosition(position));
			}
			return view.performClick();
		}
		if (command.equals("type")) {
			((EditText) find(top, words.get(1))).setText(String.join(" ", words.subList(2, words.size())));
			return "typed";
		}
		if (command.equals("prop")) {
			if (words.size() < 3) return run.kit.android.platform.AndProps.stringValue(top, words.get(1), null);
			run.kit.android.platform.AndProps.setValue(top, words.get(1), line(words.subList(2, words.size())));
			return "stored";
		}
		if (command.equals("restart")) {
			// Static state outlives the app here: its plugins take their hooks out of it, as the process's end would.
			run.kit.android.platform.AndPlatform platform = run.kit.platform.Platform.instance();
			for (String id : platform.getPluginIds()) platform.getPlugin(id).pluginDestroy();
			System.getProperties().put(PROPS, new HashMap<String, Object>(top.getSharedPreferences(
					run.kit.android.platform.AndProps.getPrefsFileName(), Context.MODE_PRIVATE).getAll()));
			System.setProperty(RESTART, "true");
			return "restarting";
		}
		if (device(command, words.subList(1, words.size()), top)) return line(words);
		int dot = command.lastIndexOf('.');
		String type = command.substring(0, dot), name = command.substring(dot + 1);
		for (String target : TARGETS) {
			if (!target.endsWith(type)) continue;
			Class<?> c = Class.forName(target);
			for (Method m : c.getMethods()) {
				Object[] args = m.getName().equals(name) ? convert(m.getParameterTypes(), words.subList(1, words.size()), top) : null;
				if (args == null) continue;
				Object self = Modifier.isStatic(m.getModifiers()) ? null : run.kit.platform.Platform.instance();
				Object result = m.invoke(self, args);
				return m.getReturnType() == void.class ? "done" : result;
			}
		}
		throw new NoSuchMethodException(line(words));
	}

	/** Raises the device event named by command; false if command names none. */
	private boolean device(String command, List<String> args, Activity top) throws Exception {
		Context app = top.getApplicationContext();
		ActivityController<? extends Activity> main = activities.peekLast();
		switch (command) {
		case "battery":
			Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100)
					.putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(args.get(0)))
					.putExtra(BatteryManager.EXTRA_PLUGGED, args.contains("plugged") ? BatteryManager.BATTERY_PLUGGED_AC : 0);
			app.sendStickyBroadcast(battery);
			return true;
		case "network":
			int type = args.get(0).equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
			NetworkInfo info = args.get(0).equals("none") ? null
					: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
			shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
			app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			return true;
		case "signal":
			int asu = Integer.parseInt(args.get(0));
			shadowOf(app.getSystemService(TelephonyManager.class)).setSignalStrength(SignalStrengthBuilder.newBuilder()
					.setCellSignalStrengths(Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder()
							.setRssi(asu == 99 ? Integer.MAX_VALUE : 2 * asu - 113).build())).build());
			return true;
		case "keyboard":
			android.view.Display display = ShadowDisplay.getDefaultDisplay();
			if (screenHeight == 0) screenHeight = display.getHeight();
			shadowOf(display).setHeight(screenHeight - Integer.parseInt(args.get(0)));
			top.getWindow().getDecorView().requestLayout();
			return true;
		case "input":
			Object player = field(com.unity3d.player.UnityPlayerActivity.class, main.get(), "mUnityPlayer");
			android.app.Dialog open = (android.app.Dialog) field(com.unity3d.player.UnityPlayer.class, player, "mSoftInputDialog");
			Method show = com.unity3d.player.UnityPlayer.class.getDeclaredMethod("showSoftInput", String.class, int.class,
					boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, boolean.class, boolean.class);
			show.setAccessible(true);
			if (!args.isEmpty()) show.invoke(player, line(args), 0, false, false, false, false, "", 0, false, false);
			else if (open != null) open.dismiss();
			main.windowFocusChanged(args.isEmpty());
			return true;
		case "console":
			WebView web = (WebView) find(top, "webView");
			shadowOf(web).getWebChromeClient().onConsoleMessage(
					new ConsoleMessage(line(args), web.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
			return true;
		case "sims":
			List<android.telephony.SubscriptionInfo> sims = new ArrayList<>();
			for (String number : args) sims.add(org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
					.setId(sims.size() + 1).setNumber(number).buildSubscriptionInfo());
			shadowOf(app.getSystemService(android.telephony.SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
			return true;
		case "allow":
			org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
			shadowOf((Application) app).grantPermissions(asked.requestedPermissions);
			int[] granted = new int[asked.requestedPermissions.length];
			top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
			return true;
		case "wxpay":
			// The payment app opens the app's pay entry with its answer, which its SDK hands to onResp.
			com.tencent.mm.opensdk.modelpay.PayResp answer = new com.tencent.mm.opensdk.modelpay.PayResp();
			answer.errCode = Integer.parseInt(args.get(0));
			// A stand-in for the payment app answers unpaid; only a test may answer paid.
			if (answer.errCode == 0) throw new IllegalArgumentException("the payment app's stand-in never answers paid");
			activities.peek().pause();
			activities.push(Robolectric.buildActivity(com.dralario.zhaohe2.wxapi.WXPayEntryActivity.class).setup());
			((com.dralario.zhaohe2.wxapi.WXPayEntryActivity) activities.peek().get()).onResp(answer);
			return true;
		case "pause":
			main.pause();
			return true;
		case "resume":
			main.resume();
			return true;
		case "recreate":
			Configuration config = new Configuration(main.get().getResources().getConfiguration());
			config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
					? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
			main.configurationChange(config);
			// The controller now holds the activity that replaced the destroyed one: its window is shown, as a device would.
			main.visible();
			return true;
		case "destroy":
			main.close();
			return true;
		}
		return false;
	}

	/** An observer of type that prints each call, then makes it on wired (if any). */
	private static <T> T echo(Class<T> type, T wired) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
			List<String> shown = new ArrayList<>();
			for (Object arg : args == null ? new Object[0] : args) {
				try {
					shown.add(arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean
							? String.valueOf(arg) : run.kit.json.JSONFactory.toJSONString(arg));
				} catch (run.kit.common.UniException e) {
					shown.add(String.valueOf(arg));
				}
			}
			System.out.println(type.getSimpleName() + "." + method.getName() + "(" + String.join(", ", shown) + ")");
			return wired == null ? null : method.invoke(wired, args);
		}));
	}

	private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The arguments for the parameter types, the running activity given for a Context and a printing observer for a
	 * result observer (neither takes a word); null if they do not fit. */
	private static Object[] convert(Class<?>[] types, List<String> words, Activity top) {
		Object[] args = new Object[types.length];
		int w = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (Context.class.isAssignableFrom(t) && t.isInstance(top)) { args[i] = top; continue; }
			if (run.kit.platform.api.APIObserver.class.isAssignableFrom(t)) { args[i] = observer(t); continue; }
			if (w >= words.size()) return null;
			String s = words.get(w++);
			try {
				if (t == String.class) args[i] = s.equals("null") ? null : s;
				else if (t == boolean.class && (s.equals("true") || s.equals("false"))) args[i] = Boolean.valueOf(s);
				else if (t == int.class) args[i] = Integer.valueOf(s);
				else if (t == long.class) args[i] = Long.valueOf(s);
				else if (t == float.class) args[i] = Float.valueOf(s);
				else if (t == double.class) args[i] = Double.valueOf(s);
				else return null;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return w == words.size() ? args : null;
	}

	/** An observer of a call's result that prints what it is given: the result (as JSON where it can) and the failure. */
	private static Object observer(Class<?> type) {
		return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "observer";
			}
			String result;
			try {
				result = a[0] == null ? "null" : run.kit.json.JSONFactory.toJSONString(a[0], a[0].getClass());
			} catch (run.kit.common.UniException e) {
				result = a[0].getClass().getSimpleName();
			}
			System.out.println("observer.next(" + result + ", " + (a[1] == null ? null : ((Throwable) a[1]).getMessage()) + ")");
			return null;
		});
	}

	/** Words split on spaces; a word in double quotes may hold spaces, and \" stands for a quote inside it. */
	private static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);
			if (quoted && ch == '\\' && i + 1 < line.length() && line.charAt(i + 1) == '"') { word.append('"'); i++; }
			else if (ch == '"') { quoted = !quoted; if (word == null) word = new StringBuilder(); }
			else if (ch == ' ' && !quoted) { if (word != null) words.add(word.toString()); word = null; }
			else { if (word == null) word = new StringBuilder(); word.append(ch); }
		}
		if (word != null) words.add(word.toString());
		return words;
	}

	private static String line(List<String> words) {
		return String.join(" ", words);
	}

	/** Runs the main looper, its clock moving on so that animations and scrolls end, and waits for the SDK's worker threads until nothing is left to do, then shows new activities. */
	private void settle(Application app) throws Exception {
		for (int quiet = 0, round = 0; quiet < 5 && round < 200; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			scroll(activities.peek().get().getWindow().getDecorView());
			List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
			for (; toastsPrinted < toasts.size(); toastsPrinted++) {
				System.out.println("toast \"" + field(ShadowToast.class, Shadow.extract(toasts.get(toastsPrinted)), "text") + "\"");
			}
			Intent started = shadowOf(app).getNextStartedActivity();
			// An intent for no class of this app, such as the permission dialog's, is left to the device.
			if (started != null && started.getComponent() != null) {
				Class<? extends Activity> c = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
				activities.peek().pause();
				activities.push(Robolectric.buildActivity(c, started).setup());
				quiet = 0;
			} else if (activities.size() > 1 && activities.peek().get().isFinishing()) {
				activities.pop().pause().stop().destroy();
				activities.peek().resume();
				quiet = 0;
			} else {
				quiet = shadowOf(Looper.getMainLooper()).isIdle() && run.kit.task.TaskManager.instance().getTasks(null).isEmpty()
						? quiet + 1 : 0;
			}
			Thread.sleep(20);
		}
	}

	/** Moves scrolling views on as drawing a frame would: a pager reaches the page it was sent to. */
	private static void scroll(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
		}
	}

	private static View find(Activity top, String key) {
		View root = top.getWindow().getDecorView();
		int id = top.getResources().getIdentifier(key, "id", top.getPackageName());
		View view = id != 0 ? root.findViewById(id) : null;
		if (view == null) view = findText(root, key);
		if (view == null) throw new IllegalArgumentException("no view " + key);
		return view;
	}

	private static View findText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void describe(View view, StringBuilder out) {
		// A view off the screen, such as a pager's page beside the current one, is not shown.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				id = view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				id = "#" + Integer.toHexString(view.getId());
			}
		}
		if (!id.isEmpty() || view instanceof TextView) {
			out.append("\n  ").append(id.isEmpty() ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
		}
	}
}
