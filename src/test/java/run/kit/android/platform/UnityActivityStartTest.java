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

import run.kit.android.platform.base.BasePlugin;
import run.kit.platform.Platform;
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
}
