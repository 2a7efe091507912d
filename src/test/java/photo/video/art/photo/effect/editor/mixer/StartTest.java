/*
 * With permissions already granted, the splash sets pendingNavigation during creation, without a
 * request. Timed fallbacks are triggered by advancing the main looper with idleFor. The intent the
 * splash starts is then used to build Activity_Home against an empty-list server, and the test
 * waits for its response field to be set. The second test checks that a failed ad load opens home
 * after three seconds and that the longer fallback does not start it again.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import applist.AppListServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher intent opens the splash, which opens the home screen once. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensSplashThenHome() throws Exception {
		TestSupport.grantPermissions();
		// The launcher intent for this package is what opens the splash.
		Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, launch).setup().get();
		assertTrue(splash.pendingNavigation);

		// No ad ever loads, so the 10-second fallback opens home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Intent home = TestSupport.nextStarted(splash);
		assertEquals(Activity_Home.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		AppListServer server = TestSupport.startServer("[]");
		// Home is built from the very intent the splash started.
		ActivityController<Activity_Home> controller = Robolectric.buildActivity(Activity_Home.class, home);
		controller.get().serverUrl = server.url();
		Activity_Home activity = controller.setup().get();
		// A non-null response shows the list request reached the server.
		TestSupport.waitUntil(() -> activity.response != null);
		assertNotNull(activity.findViewById(R.id.img_gallery));
		server.stop();
	}

	@Test
	public void failedAdOpensHomeAfterThreeSecondsOnce() {
		TestSupport.grantPermissions();
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		// Calls the failure callback directly, with error code 3.
		new SplashAdListener(splash).onAdFailedToLoad(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Activity_Home.class.getName(), TestSupport.nextStarted(splash).getComponent().getClassName());

		// Running past the 10-second mark starts nothing more, so home opens once only.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(TestSupport.nextStarted(splash));
	}
}
