/*
 * Drives the account flows through real Android screens under Robolectric. Each test calls start,
 * which builds UnityActivity, points the platform's gateway at Backend and installs Game as the
 * observer. The test then calls login, logout or showUC, builds each screen from its started
 * intent, types and clicks by resource name, and checks the calls in heard, the stored props and
 * the toasts. startStandIn and stopStandIn bracket each test. Every wait goes through await, which
 * idles the main looper so that posted callbacks run.
 */
package run.kit.android.platform.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndApplication;
import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.AndProps;
import run.kit.android.platform.UnityActivity;
import run.kit.android.platform.gui.AuthsAdapter;
import run.kit.android.platform.res.AndRes;
import run.kit.app.service.model.InstId;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.json.JSONFactory;
import run.kit.platform.Platform;
import run.kit.platform.api.KitAPI;
import run.kit.platform.api.ServiceNames;
import run.kit.platform.model.PlatformType;
import run.kit.platform.observers.LoginObserver;
import run.kit.platform.observers.LogoutObserver;
import run.kit.platform.observers.UserInfoObserver;
import run.kit.service.framework.Location;
import run.kit.service.framework.ServiceManager;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserAuth;

/**
 * The account jobs as the game and the player run them: AndPlatform's login, logout and showUC, the
 * SDK's screens, against the back-end stand-in started in-process on a free port, where the
 * platform's gateway location is pointed. The stand-in prints each SMS code, and the player reads
 * it there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private Application app;
	private Backend backend;
	/**
	 * The System.out that was in place before the test; the tee writes through to it, and
	 * stopStandIn puts it back.
	 */
	private PrintStream stdout;
	/**
	 * Everything printed during the test, which smsCode searches; StringBuffer's synchronized
	 * appends let another thread print while the test thread reads it.
	 */
	private final StringBuffer printed = new StringBuffer();
	/**
	 * Set by start; it stays null in a test that never starts the app, and stopStandIn then skips
	 * the plugin teardown.
	 */
	private AndPlatform platform;
	private UnityActivity main;
	/** The calls the game's observers heard, each as "method arguments". */
	private final List<String> heard = new CopyOnWriteArrayList<>();

	/**
	 * Turns each observer call into a line of text, so that tests compare strings such as
	 * "loginSuccess <openId>".
	 */
	private class Game implements LoginObserver, LogoutObserver, UserInfoObserver {
		public void loginSuccess(UserAuth auth, boolean dispatch) {
			heard.add("loginSuccess " + auth.getAuthId().getOpenId().getOpenId());
		}

		public void loginFailure(int code, String message) {
			heard.add("loginFailure " + code + " " + message);
		}

		public void loginCancelled() {
			heard.add("loginCancelled");
		}

		public void logoutSuccess(String userId, String token) {
			heard.add("logoutSuccess " + userId);
		}

		public void logoutFailure(int code, String message) {
			heard.add("logoutFailure " + code + " " + message);
		}

		public void unionIdChanged(UnionId old, UnionId now) {
			// Only the new union id's mobile is recorded; after an unbind it is empty, which gives
			// "unionIdChanged ".
			heard.add("unionIdChanged " + now.getMobile());
		}

		public void userTypeChanged(OpenId old, OpenId now) {
			heard.add("userTypeChanged " + now.getUserType().stringValue());
		}
	}

	@Before
	public void startStandIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Tests before this one in the JVM leave their BasePlugins among AndActivity's static observers,
		// where each would build its own screens as well; a process of the app would have none.
		Field observers = AndActivity.class.getDeclaredField("observers");
		observers.setAccessible(true);
		((Collection<?>) observers.get(null)).removeIf(observer -> observer instanceof BasePlugin);
		int port;
		// Binding port 0 makes the OS choose a free port; the probe socket is closed so that
		// Backend can bind the same port.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		// As BasePlugin.pluginInit does: the gateway location has no path, the name gives it.
		ServiceManager.setServiceNameMapping(ServiceNames.GATEWAY_SERVICE, GatewayService.class);
		ServiceManager.setServiceTypeMapping(GatewayService.class, ServiceNames.GATEWAY_SERVICE);
		// Backend listens on the chosen loopback port and serves the FAQs from its FAQs file.
		backend = Backend.start("127.0.0.1", port, Path.of(Backend.FAQS_FILE));
		stdout = System.out;
		// Tees output: every chunk goes to the real stdout and into printed. write(int) forwards
		// to the array form so that both paths append the same way.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				write(new byte[] { (byte) b }, 0, 1);
			}

			public void write(byte[] b, int off, int len) {
				stdout.write(b, off, len);
				// ISO-8859-1 maps each byte to one char, so a chunk that ends mid-sequence cannot
				// fail to decode, and the ASCII digits of an SMS code come through intact.
				printed.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
			}
		}, true));
	}

	@After
	public void stopStandIn() {
		System.setOut(stdout);
		backend.stop();
		// The plugins leave AndActivity's observers, as they would with the process.
		if (platform != null) {
			// pluginDestroy takes each plugin out of AndActivity's static observers; without it,
			// the next test's startStandIn would find them there.
			for (String id : platform.getPluginIds()) platform.getPlugin(id).pluginDestroy();
		}
	}

	/** Starts the app, the game's observers heard, the gateway at the stand-in. */
	private void start() {
		// Setup runs first so that the activity brings up the platform; the observers set
		// afterwards replace the main activity, which setup wires as the login and logout
		// observer.
		main = Robolectric.buildActivity(UnityActivity.class).setup().get();
		platform = Platform.instance();
		platform.setGatewayLocation(backend.getLocation());
		Game game = new Game();
		platform.setLoginObserver(game);
		platform.setLogoutObserver(game);
		platform.setUserInfoObserver(game);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// The condition is tested before the looper is idled, so a condition that already holds
		// returns at once; otherwise it polls every 20 ms and fails after 10 s.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("nothing within 10 s", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
		}
	}

	/** The next call the game heard. */
	private String next(int count) throws InterruptedException {
		// count is 1-based and counts every call heard since the test began; because heard only
		// grows, next(2) waits for the second call and returns it.
		await(() -> heard.size() >= count);
		return heard.get(count - 1);
	}

	private AndActivity nextScreen() throws InterruptedException {
		// A one-element array lets the lambda hand out the Intent it found, since captured locals
		// must be effectively final.
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		// Robolectric only records the started intent, so the screen is built from it here; the
		// idle then runs whatever the screen posted while it set itself up.
		AndActivity screen = Robolectric.buildActivity(AndActivity.class, started[0]).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	private static View view(Activity screen, String id) {
		// Ids are resource names looked up at run time, so the tests need no generated R class.
		return screen.findViewById(AndRes.getIdentifier(screen, id));
	}

	private static void type(Activity screen, String id, String text) {
		((EditText) view(screen, id)).setText(text);
	}

	private static void click(Activity screen, String id) {
		view(screen, id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void chooseAuth(Activity chooser, String authId) {
		ListView list = (ListView) view(chooser, "run_kit_android_platform_gui_lv_auths");
		AuthsAdapter auths = (AuthsAdapter) list.getAdapter();
		for (int i = 0; i < auths.getCount(); i++) {
			// Rows are matched by auth id. If no row matches, nothing is clicked, and the test
			// fails later while waiting for a form.
			if (auths.getAt(i).getId().equals(authId)) list.performItemClick(null, i, auths.getItemId(i));
		}
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the first list row showing text; false if none does. */
	private static boolean clickRow(View view, String text) {
		// Searches depth first. On a TextView whose text matches exactly, it climbs parents to the
		// direct child of an AdapterView, which is the row, and clicks that row through the list
		// with its position and item id.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			View row = view;
			while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
			ShadowLooper.idleMainLooper();
			return true;
		}
		// The instanceof check in the loop condition makes the loop skip leaf views.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** The code the stand-in printed for the SMS to mobile for purpose, once the app has the answer. */
	private String smsCode(String mobile, String purpose) throws InterruptedException {
		// Matches a printed line such as "SMS to +86<mobile> (<purpose>, ...: code <digits>" and
		// captures the digits after "code ".
		Pattern sms = Pattern.compile("SMS to \\+86" + mobile + " \\(" + purpose + ", .*: code (\\d+)");
		// The tip is formatted with an empty argument, so its fixed leading text can serve as a
		// prefix of the toast shown after a send.
		String sent = AndRes.getLocalizedString(app, "run_kit_str_captcha_sms_tip", "");
		Matcher[] found = new Matcher[1];
		// Both conditions must hold: the code has been printed, and the app has shown its sent
		// toast. This keeps the test from typing the code before the app has the send's answer.
		// Each poll rescans the whole buffer, so the first matching line wins.
		await(() -> (found[0] = sms.matcher(printed)).find() && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(sent));
		return found[0].group(1);
	}

	private String prop(String key) {
		// Reads the stored prop, giving "" when the key is absent; the tests compare with "" to
		// show that a value was cleared.
		return AndProps.stringValue(app, key, "");
	}

	/** The gateway auth the stand-in gave this install in a run before this one. */
	private GatewayAuth authorizedBefore() throws InterruptedException {
		AndPlatform launched = Platform.instance();
		// The InstId is built from the same app, package, channel and install fields the app
		// reports, so the gateway auth obtained here belongs to this install.
		InstId inst = new InstId(launched.getAppId(), PlatformType.ANDROID, launched.getPackageName(),
				launched.getChannel(), AndApplication.getInstIC(app), AndApplication.getInstCreateTime(app));
		LinkedBlockingQueue<GatewayAuthorizeResult> answers = new LinkedBlockingQueue<>();
		KitAPI.gatewayAuthorize(inst, backend.getLocation(), (result, e) -> answers.add(result));
		return answers.poll(10, TimeUnit.SECONDS).getAuth();
	}

	private void silentLogin() throws InterruptedException {
		// The prop is written before start, so it is already stored when the activity and the
		// platform come up.
		AndProps.setValue(app, "silentLogin", "true");
		start();
		platform.login(main, true);
		// Passing next(1) as the message shows the call that was heard when it is not a
		// loginSuccess.
		assertTrue(next(1), next(1).startsWith("loginSuccess "));
	}

	/** After a silent login, the user centre's bind form with mobile typed in and its SMS code asked for. */
	private AndActivity bindForm(String mobile) throws InterruptedException {
		silentLogin();
		platform.showUC(main);
		AndActivity uc = nextScreen();
		// The bind row is found by its localized text, and the assert fails if no row shows it.
		assertTrue(clickRow(uc.getWindow().getDecorView(), AndRes.getLocalizedString(uc, "run_kit_android_platform_str_me_bind_mobile")));
		type(uc, "run_kit_android_platform_et_mobile", mobile);
		// Sends the SMS; callers then read the code with smsCode, using the purpose "register".
		click(uc, "run_kit_android_platform_btn_send");
		return uc;
	}

	@Test
	public void silentLoginKeepsTheGuestsUserAuth() throws Exception {
		silentLogin();

		UserAuth auth = platform.getUserAuth();
		String openId = auth.getAuthId().getOpenId().getOpenId();
		assertEquals("loginSuccess " + openId, heard.get(0));
		// The stored userAuth must equal the JSON of the live auth.
		assertEquals(JSONFactory.toJSONString(auth), prop("userAuth"));
		assertTrue(ShadowToast.showedToast(AndRes.getLocalizedString(app, "run_kit_str_silent_login_tip", openId)));
	}

	@Test
	public void tokenLoginAtTheNextStartUsesTheStoredUserAuth() throws Exception {
		// The run before: this install logged in as a guest, and the UserAuth it got was stored.
		LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
		// LinkedBlockingQueue rejects null, so the exception is queued in place of a missing
		// result, and the cast below then fails on an error.
		KitAPI.loginByGateway(authorizedBefore(), (result, e) -> answers.add(result == null ? e : result));
		UserAuth earlier = ((LoginResult) answers.poll(10, TimeUnit.SECONDS)).getUserAuth();
		// Stores the auth as the earlier run would have stored it, so the next login can use it.
		AndProps.setValue(app, "userAuth", JSONFactory.toJSONString(earlier));

		start();
		platform.login(main, false);

		String openId = earlier.getAuthId().getOpenId().getOpenId();
		assertEquals("loginSuccess " + openId, next(1));
		assertEquals(JSONFactory.toJSONString(platform.getUserAuth()), prop("userAuth"));
		assertTrue(ShadowToast.showedToast(AndRes.getLocalizedString(app, "run_kit_str_login_tip", openId)));
	}

	@Test
	public void aGatewayAuthTheRestartedServerForgotIsRefusedAtTheGatewayLogin() throws Exception {
		// The run before: this install was authorized and kept its gateway auth; then the server restarted.
		AndProps.setValue(app, "gatewayAuth", JSONFactory.toJSONString(authorizedBefore()));
		backend.stop();
		// The new server takes the old server's port, so the stored gateway location still reaches
		// it, but the new server holds none of the earlier auths.
		backend = Backend.start("127.0.0.1", Location.valueOf(backend.getLocation()).getPort(), Path.of(Backend.FAQS_FILE));

		AndProps.setValue(app, "silentLogin", "true");
		start();
		platform.login(main, true);

		String refused = AndRes.getLocalizedString(app, "run_kit_str_gateway_error_tip", "gateway.auth.notExists");
		await(() -> ShadowToast.showedToast(refused));
		// The refusal comes at the gateway step, before any user login, so the game's observers
		// hear nothing.
		assertTrue(heard.toString(), heard.isEmpty());
	}

	@Test
	public void theChooserRegistersWithAMobileAndItsSMSCode() throws Exception {
		start();
		platform.login(main, false);
		AndActivity chooser = nextScreen();
		chooseAuth(chooser, "auth.mobile");
		type(chooser, "run_kit_android_platform_et_mobile", "13900139001");
		type(chooser, "run_kit_android_platform_et_pwd1", "secret");
		type(chooser, "run_kit_android_platform_et_pwd2", "secret");
		click(chooser, "run_kit_android_platform_btn_send");
		// smsCode waits until the app has the send's answer before the code is typed.
		type(chooser, "run_kit_android_platform_et_captcha", smsCode("13900139001", "register"));
		click(chooser, "run_kit_android_platform_btn_next");

		String success = next(1);
		UserAuth auth = platform.getUserAuth();
		String openId = auth.getAuthId().getOpenId().getOpenId();
		assertEquals("loginSuccess " + openId, success);
		assertEquals("user", auth.getAuthId().getOpenId().getUserType().stringValue());
		assertEquals(JSONFactory.toJSONString(auth), prop("userAuth"));
		assertTrue(ShadowToast.showedToast(AndRes.getLocalizedString(app, "run_kit_str_login_tip", openId)));
	}

	@Test
	public void theChooserLogsInWithAMobileAndItsSMSCode() throws Exception {
		start();
		platform.login(main, false);
		AndActivity chooser = nextScreen();
		chooseAuth(chooser, "auth.mobile.phrase");
		type(chooser, "run_kit_android_platform_et_mobile", "13900139002");
		click(chooser, "run_kit_android_platform_btn_send");
		type(chooser, "run_kit_android_platform_et_captcha", smsCode("13900139002", "login"));
		click(chooser, "run_kit_android_platform_btn_next");

		String success = next(1);
		UserAuth auth = platform.getUserAuth();
		String openId = auth.getAuthId().getOpenId().getOpenId();
		assertEquals("loginSuccess " + openId, success);
		assertEquals(JSONFactory.toJSONString(auth), prop("userAuth"));
		assertTrue(ShadowToast.showedToast(AndRes.getLocalizedString(app, "run_kit_str_login_tip", openId)));
	}

	@Test
	public void aMissingOrWrongCodeIsRefusedWithTheServersMessage() throws Exception {
		start();
		platform.login(main, false);
		AndActivity chooser = nextScreen();
		chooseAuth(chooser, "auth.mobile.phrase");
		type(chooser, "run_kit_android_platform_et_mobile", "13900139003");
		type(chooser, "run_kit_android_platform_et_captcha", "123456");
		click(chooser, "run_kit_android_platform_btn_next");
		// No code was sent for this mobile, so the server refuses with args.captcha.null, and the
		// game hears it as code 100100.
		assertEquals("loginFailure 100100 args.captcha.null", next(1));
		assertTrue(ShadowToast.showedToast(AndRes.getLocalizedString(app, "run_kit_str_login_error_tip", "args.captcha.null")));

		// A second attempt starts from a new chooser; heard already holds the first failure, so
		// this attempt's call is next(2).
		platform.login(main, false);
		chooser = nextScreen();
		chooseAuth(chooser, "auth.mobile.phrase");
		type(chooser, "run_kit_android_platform_et_mobile", "13900139003");
		click(chooser, "run_kit_android_platform_btn_send");
		String code = smsCode("13900139003", "login");
		// Chooses a code that differs from the one sent: "000000", or "000001" when "000000" was
		// the code sent.
		type(chooser, "run_kit_android_platform_et_captcha", code.equals("000000") ? "000001" : "000000");
		click(chooser, "run_kit_android_platform_btn_next");
		assertEquals("loginFailure 100100 captcha.code.invalid", next(2));
		// Neither failed login stores a userAuth.
		assertEquals("", prop("userAuth"));
	}

	@Test
	public void theUserCentreBindsThenUnbindsAMobile() throws Exception {
		AndActivity uc = bindForm("13800138001");
		type(uc, "run_kit_android_platform_et_captcha", smsCode("13800138001", "register"));
		click(uc, "run_kit_android_platform_btn_bind");
		// next(2), because the silent login's loginSuccess came first; the stored mobile carries
		// the 86 prefix ahead of the typed number.
		assertEquals("unionIdChanged 8613800138001", next(2));
		assertEquals("8613800138001", platform.getUnionId().getMobile());
		assertEquals(JSONFactory.toJSONString(platform.getUnionId()), prop("userId"));
		assertEquals("user", platform.getUserAuth().getAuthId().getOpenId().getUserType().stringValue());

		// Once the mobile is bound, its row shows the bound number, and clicking that row opens
		// the unbind form.
		assertTrue(clickRow(uc.getWindow().getDecorView(), AndRes.getLocalizedString(uc, "run_kit_str_bound_mobile_text", "+8613800138001")));
		click(uc, "run_kit_android_platform_btn_send");
		// Unbinding asks for a code sent with the purpose "revoking".
		type(uc, "run_kit_android_platform_et_captcha", smsCode("13800138001", "revoking"));
		click(uc, "run_kit_android_platform_btn_unbind");
		// next(4) counts every call heard since the silent login; the fourth is the union id
		// change that empties the mobile.
		assertEquals("unionIdChanged ", next(4));
		assertEquals("", platform.getUnionId().getMobile());
		assertEquals(JSONFactory.toJSONString(platform.getUnionId()), prop("userId"));
		assertEquals("guest", platform.getUserAuth().getAuthId().getOpenId().getUserType().stringValue());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(AndRes.getLocalizedString(app, "run_kit_str_unbind_mobile_tip", "")));
	}

	@Test
	public void aRefusedBindLeavesTheFormOpenForTheRightCode() throws Exception {
		AndActivity uc = bindForm("13800138002");
		String code = smsCode("13800138002", "register");
		type(uc, "run_kit_android_platform_et_captcha", code.equals("000000") ? "000001" : "000000");
		click(uc, "run_kit_android_platform_btn_bind");
		// The captcha field is enabled again once the refusal has been handled, so that is the
		// signal to wait for.
		await(() -> view(uc, "run_kit_android_platform_et_captcha").isEnabled());

		assertTrue(view(uc, "run_kit_android_platform_et_mobile").isEnabled() && view(uc, "run_kit_android_platform_btn_send").isEnabled());
		type(uc, "run_kit_android_platform_et_captcha", code);
		click(uc, "run_kit_android_platform_btn_bind");
		// The code that was sent stays valid after a wrong guess, so the bind succeeds with it.
		assertEquals("unionIdChanged 8613800138002", next(2));
	}

	@Test
	public void aBindTheServerCannotAnswerIsRefusedAndLeavesTheFormOpen() throws Exception {
		AndActivity uc = bindForm("13800138003");
		type(uc, "run_kit_android_platform_et_captcha", smsCode("13800138003", "register"));
		// The backend is stopped after the code arrives, so the bind request finds no server.
		backend.stop();

		click(uc, "run_kit_android_platform_btn_bind");

		await(() -> view(uc, "run_kit_android_platform_et_captcha").isEnabled());
		// Only the silent login's loginSuccess is heard; the failed bind produces no union id
		// change.
		assertEquals(1, heard.size());
	}

	@Test
	public void aBindAfterARefusedSecondSendLeavesTheFormOpen() throws Exception {
		AndActivity uc = bindForm("13800138004");
		String code = smsCode("13800138004", "register");
		// A second send right after the first is refused as too frequent.
		click(uc, "run_kit_android_platform_btn_send");
		String refused = AndRes.getLocalizedString(app, "run_kit_str_captcha_sms_error_tip", "captcha.sms.frequent");
		await(() -> ShadowToast.showedToast(refused));

		type(uc, "run_kit_android_platform_et_captcha", code);
		click(uc, "run_kit_android_platform_btn_bind");

		// The form is checked straight after the click, with no wait.
		assertTrue(view(uc, "run_kit_android_platform_et_captcha").isEnabled());
		assertTrue(view(uc, "run_kit_android_platform_btn_send").isEnabled());
	}

	@Test
	public void logoutClearsTheStoredAuths() throws Exception {
		silentLogin();
		String openId = platform.getUserAuth().getAuthId().getOpenId().getOpenId();

		platform.logout(main);

		assertEquals("logoutSuccess " + openId, next(2));
		// Logout clears the live userAuth and both stored props.
		assertEquals(null, platform.getUserAuth());
		assertEquals("", prop("userAuth"));
		assertEquals("", prop("userId"));
	}
}
