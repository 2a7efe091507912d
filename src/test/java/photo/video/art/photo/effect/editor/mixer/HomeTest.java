/*
 * Robolectric tests of the home screen, run with the DecodingMedia shadow so
 * MediaStore.Images.Media.getBitmap yields real pixels. startHome grants permissions and sets
 * serverUrl before setup(), and startOffline goes offline and passes no URL. The gallery and
 * camera tests follow a photo into MainCroper and check it through the static BitmapHolder.bitmap
 * and the Activity_Home.tempPhotoFile. The remaining tests cover menu, back and ad-close
 * navigation, the bottom link strip fed by an AppListServer, how a malformed row cuts the list
 * short, and permission denial.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import applist.AppListServer;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import photo.video.art.photo.effect.editor.mixer.ratiocrop.BitmapHolder;
import photo.video.art.photo.effect.editor.mixer.ratiocrop.MainCroper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaProvider.DecodingMedia.class)
public class HomeTest {
	private static Activity_Home startHome(String serverUrl) {
		TestSupport.grantPermissions();
		TestSupport.runTasksInline();
		ActivityController<Activity_Home> controller = Robolectric.buildActivity(Activity_Home.class);
		// Set on the unstarted activity because setup() runs creation, which reads it.
		controller.get().serverUrl = serverUrl;
		return controller.setup().get();
	}

	private static Activity_Home startOffline() {
		TestSupport.goOffline();
		// No URL, since going offline already keeps the strip from loading.
		return startHome(null);
	}

	private static String startedClass(Activity activity) {
		// Class name of the next intent the activity started; that intent must exist, or
		// getComponent fails on null.
		return TestSupport.nextStarted(activity).getComponent().getClassName();
	}

	@Test
	public void galleryPhotoGoesThroughTheHolderToTheCropper() throws Exception {
		Activity_Home home = startOffline();
		home.findViewById(R.id.img_gallery).performClick();
		Intent pick = TestSupport.nextStarted(home);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled result with no data must start nothing, which the null check on the next
		// line confirms.
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(TestSupport.nextStarted(home));

		// A 40x30 photo whose width is looked for again in both the holder and the temp file.
		File photo = TestSupport.writePhoto(new File(home.getCacheDir(), "picked.png"), 40, 30, Color.RED, Color.GREEN, Color.BLUE);
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent cropper = TestSupport.nextStarted(home);
		assertEquals(MainCroper.class.getName(), cropper.getComponent().getClassName());
		// The cropper gets the picked URI as a string extra, not as intent data.
		assertEquals(Uri.fromFile(photo).toString(), cropper.getStringExtra("imgUri"));
		assertEquals(40, BitmapHolder.bitmap.getWidth());
		// The picked image is also written to tempPhotoFile; decoding that file and finding width
		// 40 shows it holds the same photo.
		assertEquals(40, BitmapFactory.decodeFile(Activity_Home.tempPhotoFile.getPath()).getWidth());
	}

	@Test
	public void cameraPhotoGoesThroughTheHolderToTheCropper() throws Exception {
		// Registered first so the content resolver sends MediaStore URIs, such as the capture
		// output, to the test MediaProvider.
		MediaProvider.register();
		Activity_Home home = startOffline();
		home.findViewById(R.id.img_camera).performClick();
		Intent capture = TestSupport.nextStarted(home);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// The camera writes to the output it was given, which the system maps to tempPhotoFile.
		File shot = TestSupport.writePhoto(new File(home.getCacheDir(), "shot.png"), 40, 30, Color.RED, Color.GREEN, Color.BLUE);
		// The bytes go in through the resolver, the way a camera app would write them, rather than
		// by writing the file directly.
		try (OutputStream out = home.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			out.write(Files.readAllBytes(shot.toPath()));
		}
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(MainCroper.class.getName(), startedClass(home));
		// Height 30 differs from width 40, so it confirms the written photo was decoded the right
		// way up and not some other image.
		assertEquals(30, BitmapHolder.bitmap.getHeight());
	}

	@Test
	public void myWorkRateAndBackOpenTheirScreens() {
		Activity_Home home = startOffline();
		home.findViewById(R.id.img_editor).performClick();
		assertEquals(Activity_MyWork.class.getName(), startedClass(home));
		// After a shown interstitial closes, My Work opens too.
		new HomeAdListener(home).onAdClosed();
		assertEquals(Activity_MyWork.class.getName(), startedClass(home));

		// Rating opens this app's own store page.
		shadowOf(home).clickMenuItem(R.id.menu_rate);
		assertEquals("market://details?id=" + home.getPackageName(), TestSupport.nextStarted(home).getDataString());

		// Back opens the exit screen and finishes home, so home is not left beneath it.
		home.onBackPressed();
		assertEquals(ExitActivity.class.getName(), startedClass(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void linkStripShowsTheOtherAppsAndOpensTheirStorePage() throws Exception {
		String icon = Uri.fromFile(TestSupport.writePhoto(new File(TestSupport.app().getCacheDir(), "icon.png"), 20, 10, Color.RED, Color.RED, Color.RED)).toString();
		// Three apps, one of them this package; the strip is expected to show two.
		AppListServer server = TestSupport.startServer("[" + TestSupport.appJson("Alpha", "com.example.alpha", icon) + ","
				+ TestSupport.appJson("Self", TestSupport.app().getPackageName(), icon) + ","
				+ TestSupport.appJson("Beta", "com.example.beta", icon) + "]");
		Activity_Home home = startHome(server.url());
		server.stop();
		assertEquals(View.VISIBLE, home.findViewById(R.id.link_layout).getVisibility());
		GridView grid = (GridView) home.findViewById(R.id.bottom_gridview);
		TestSupport.waitUntil(() -> grid.getChildCount() == 2);
		// Unlike the exit grid, the strip keeps the served order: Alpha, then Beta, with Self
		// removed from between them.
		assertEquals("Alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
		assertEquals("Beta", ((TextView) grid.getChildAt(1).findViewById(R.id.txtname)).getText().toString());
		ImageView logo = (ImageView) grid.getChildAt(1).findViewById(R.id.imglogo);
		// Waits for the logo of the second item, which loads after its name.
		TestSupport.waitUntil(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 20);

		// Position 1 is Beta after Self is removed, so Beta's store page is expected.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.beta", TestSupport.nextStarted(home).getDataString());
	}

	@Test
	public void serverDownLeavesTheStripHidden() throws Exception {
		AppListServer server = TestSupport.startServer("[]");
		server.stop();
		Activity_Home home = startHome(server.url());
		// With nothing fetched, the whole strip stays hidden rather than showing an empty grid.
		assertEquals(View.GONE, home.findViewById(R.id.link_layout).getVisibility());
		assertTrue(home.appList.isEmpty());
	}

	@Test
	public void aRowWithoutAKeyEndsTheListKeepingTheRowsBefore() throws Exception {
		// The middle row carries only AppName and PkgName. Reading stops at that row, so Alpha
		// before it is kept and Beta after it is lost, which gives a size of 1.
		AppListServer server = TestSupport.startServer("[" + TestSupport.appJson("Alpha", "com.example.alpha", "") + ","
				+ "{\"AppName\":\"Broken\",\"PkgName\":\"com.example.broken\"},"
				+ TestSupport.appJson("Beta", "com.example.beta", "") + "]");
		Activity_Home home = startHome(server.url());
		server.stop();
		assertEquals(1, home.appList.size());
		assertEquals("com.example.alpha", ((AppInfo) home.appList.get(0)).getPackageName());
	}

	@Test
	public void permissionDenialShowsTheRationaleDialogOrTheSettingsToast() {
		TestSupport.goOffline();
		// Built directly, without grantPermissions, so creation has to ask for all three
		// permissions.
		Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		assertEquals(3, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
		TestSupport.checkPermissionDenial(home);
	}
}
