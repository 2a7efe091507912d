/*
 * Robolectric tests of the exit screen. Each test builds ExitActivity through openExit, which sets
 * the list URL on the activity before setup() runs its lifecycle. openOnFourApps serves four apps,
 * one of them this package, and waits until the grid holds three views; the grid and tap tests
 * start from there. An empty URL stands for "no list wanted", and a started-then-stopped server
 * for one that cannot be reached. The tests read the activity's appItems and pendingItems fields
 * directly.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import applist.AppListServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	private static ExitActivity openExit(String url) {
		// Called before the activity is built so it is in effect while setup() runs creation;
		// openOnFourApps stops the server as soon as this method returns, so the list has to have
		// been read by then.
		TestSupport.runTasksInline();
		ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class);
		// The field is set on the not-yet-created activity from get(), because setup() drives
		// onCreate; set afterwards, creation would already have used the default.
		controller.get().exitAppsUrl = url;
		return controller.setup().get();
	}

	/** The exit screen on a server of four apps, this one among them, once its grid is laid out. */
	private static ExitActivity openOnFourApps() throws Exception {
		// A 20x10 all-red PNG whose file URI serves as every app's icon, so a logo bitmap 20 wide
		// shows that this file was loaded.
		String icon = Uri.fromFile(TestSupport.writePhoto(new File(TestSupport.app().getCacheDir(), "icon.png"), 20, 10, Color.RED, Color.RED, Color.RED)).toString();
		// "Self" carries this app's own package name; the screen drops it, which is why four
		// served apps give three grid views.
		AppListServer server = TestSupport.startServer("[" + TestSupport.appJson("Alpha", "com.example.alpha", icon) + ","
				+ TestSupport.appJson("Self", TestSupport.app().getPackageName(), icon) + ","
				+ TestSupport.appJson("Beta", "com.example.beta", icon) + ","
				+ TestSupport.appJson("Gamma", "com.example.gamma", icon) + "]");
		ExitActivity exit = openExit(server.url());
		// Stopping right after openExit returns proves the grid needs nothing more from the server
		// once creation is over.
		server.stop();
		GridView grid = (GridView) exit.findViewById(R.id.gvAppList);
		// The wait is for layout; three children means 4 served minus the one for this package.
		TestSupport.waitUntil(() -> grid.getChildCount() == 3);
		return exit;
	}

	@Test
	public void onlineGridShowsEachOtherAppOnce() throws Exception {
		GridView grid = (GridView) openOnFourApps().findViewById(R.id.gvAppList);
		Set<String> names = new HashSet<>();
		// Names go into a set, so a duplicate would leave fewer than three and fail the final
		// equality.
		for (int i = 0; i < 3; i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtname)).getText().toString());
			ImageView logo = (ImageView) grid.getChildAt(i).findViewById(R.id.imglogo);
			// Logos arrive after the names are bound, so each one is awaited until its bitmap is
			// the 20-pixel-wide test icon.
			TestSupport.waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 20);
		}
		// Compared as sets because the grid order is not fixed (see the shuffle test below).
		assertEquals(new HashSet<>(Arrays.asList("Alpha", "Beta", "Gamma")), names);
	}

	@Test
	public void tappedAppOpensItsStorePage() throws Exception {
		ExitActivity exit = openOnFourApps();
		GridView grid = (GridView) exit.findViewById(R.id.gvAppList);
		// Position 2 is used for both the click and the adapter lookup, so the test holds whatever
		// order the shuffle gave.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		String packageName = ((AppInfo) grid.getAdapter().getItem(2)).getPackageName();
		assertEquals("market://details?id=" + packageName, TestSupport.nextStarted(exit).getDataString());
	}

	@Test
	public void noReturnsHome() {
		// An empty URL keeps the grid out of the way; only the buttons matter here.
		ExitActivity exit = openExit("");
		exit.findViewById(R.id.btnNo).performClick();
		assertEquals(Activity_Home.class.getName(), TestSupport.nextStarted(exit).getComponent().getClassName());
		assertTrue(exit.isFinishing());
	}

	@Test
	public void offlineHidesTheBannerAndAlerts() {
		// Must come before openExit so creation already sees no connection.
		TestSupport.goOffline();
		ExitActivity exit = openExit("");
		assertEquals(View.GONE, exit.findViewById(R.id.google_ad_banner).getVisibility());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains the main looper so the dismissal posted by the button click has run before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void serverDownLeavesTheGridEmpty() throws Exception {
		// Started and at once stopped, leaving a URL where nothing answers.
		AppListServer server = TestSupport.startServer("[]");
		server.stop();
		ExitActivity exit = openExit(server.url());
		// A null adapter means the grid was never filled, not just filled with nothing.
		assertNull(((GridView) exit.findViewById(R.id.gvAppList)).getAdapter());
		assertTrue(exit.appItems.isEmpty());
	}

	@Test
	public void shuffleTakesEveryFetchedAppExactlyOnce() {
		// The test relies on appItems holding only the 20 apps added below, so no list is fetched.
		ExitActivity exit = openExit("");
		for (int i = 0; i < 20; i++) {
			AppInfo app = new AppInfo();
			app.setPackageName("com.example.app" + i);
			exit.appItems.add(app);
		}
		// shuffleItems is driven directly, with a null argument, on a fresh ShuffleTask bound to
		// this activity.
		new ShuffleTask(exit).shuffleItems(null);
		// Size 20 together with set equality means each app was taken exactly once: one taken
		// twice would push another out, leaving 19 distinct items and an unequal set.
		assertEquals(20, exit.pendingItems.size());
		assertEquals(new HashSet<>(exit.appItems), new HashSet<>((ArrayList<?>) exit.pendingItems));
	}
}
