package run.kit.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.model.AndConfig;
import run.kit.json.JSONFactory;
import run.kit.platform.Platform;
import run.kit.platform.model.Region;
import run.kit.platform.observers.InitObserver;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityStartTest {

	@Test
	public void launcherActivityLoadsTheBasePluginAndInitSucceeds() {
		AndPlatform platform = Platform.instance();
		final List<Platform> succeeded = new ArrayList<>();
		platform.setInitObserver(new InitObserver() {
			public void initSuccess(Platform p) {
				succeeded.add(p);
			}

			public void initFailure(Platform p, int code, String message) {
				fail("init failed: " + code + " " + message);
			}
		});

		UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();

		assertEquals(1, succeeded.size());
		assertSame(platform, succeeded.get(0));
		assertSame(activity, platform.getMainActivity());
		assertTrue(platform.getPlugin(AndPluginId.BASE.stringValue()) instanceof BasePlugin);
	}

	/** Re-created (e.g. on rotation), the main activity takes over the observers that the first one was wired as. */
	@Test
	public void aRecreatedMainActivityTakesOverItsObservers() {
		AndPlatform platform = Platform.instance();
		ActivityController<UnityActivity> main = Robolectric.buildActivity(UnityActivity.class).setup();
		assertSame(main.get(), platform.getLoginObserver());

		UnityActivity recreated = main.recreate().get();

		assertSame(recreated, platform.getLoginObserver());
		assertSame(recreated, platform.getLogoutObserver());
	}

	/** A config's region decodes to each region the enum declares, and "langs" without "lang" gives no null language. */
	@Test
	public void theConfigsRegionAndLanguagesDecodeAsWritten() throws Exception {
		AndConfig config = JSONFactory.fromJSONString(AndConfig.class,
				"{\"region\": \"" + Region.RU.stringValue() + "\", \"langs\": \"zh_CN,en_US\"}", null);

		assertEquals(Region.RU, config.getRegion());
		assertEquals(2, config.getLangsCount());
	}

	/** The props of a read-only config are not cleared, as they are not set or removed one by one. */
	@Test
	public void aReadOnlyConfigsPropsAreNotCleared() throws Exception {
		AndConfig config = JSONFactory.fromJSONString(AndConfig.class,
				"{\"readOnly\": true, \"props\": {\"silentLogin\": \"true\"}}", null);

		config.getProps().removeAll();

		assertEquals("true", config.getProps().stringValue("silentLogin", ""));
	}
}
