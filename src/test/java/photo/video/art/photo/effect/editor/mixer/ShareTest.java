/*
 * Robolectric tests of Activity_Share. The file also holds checks that MyWorkTest runs on the
 * viewer, so both screens must use the same button IDs and share intents. install() registers a
 * fake package with a launcher filter and an image SEND filter, so lookups and starts for that
 * package succeed. The checks expect a chooser with a file URI for general sharing and a plain
 * path for WhatsApp. Facebook and Instagram get a MediaStore URI, which is why the test
 * MediaProvider is registered before them. The last test checks that back finishes the editing
 * screens and returns home.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	static File savedWork(String name) throws Exception {
		// A 30x20 photo in the app's external files folder.
		return TestSupport.writePhoto(new File(TestSupport.app().getExternalFilesDir(null), name), 30, 20, Color.RED, Color.GREEN, Color.BLUE);
	}

	private static Activity_Share openShare(File image) {
		// This screen takes its path under "ImagePath", not the viewer's "imgPath".
		return Robolectric.buildActivity(Activity_Share.class, new Intent().putExtra("ImagePath", image.getPath())).setup().get();
	}

	/** Installs an app that can be launched and that takes images sent to it. */
	static void install(String packageName) throws Exception {
		// A made-up activity, packageName + ".Main", that both intent filters are attached to.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		ShadowPackageManager packageManager = shadowOf(TestSupport.app().getPackageManager());
		packageManager.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The launcher filter makes the package look launchable.
		packageManager.addIntentFilterForActivity(main, launcher);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		send.addDataType("image/*");
		packageManager.addIntentFilterForActivity(main, send);
	}

	static void checkChooser(Activity activity, String imagePath) {
		activity.findViewById(R.id.ic_share).performClick();
		Intent chooser = TestSupport.nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("My Art Photo", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The actual share is wrapped inside the chooser intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The share text must mention this app's package name.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		// The stream is a file URI whose path ends with the saved image's path.
		assertTrue(stream.getPath().endsWith(imagePath));
	}

	static void checkWhatsApp(Activity activity, String imagePath) throws Exception {
		// Makes Robolectric treat a start that no installed activity can handle as failed, so a
		// missing WhatsApp leads to the not-found toast.
		shadowOf(TestSupport.app()).checkActivities(true);
		activity.findViewById(R.id.ic_what).performClick();
		assertEquals("Whatsapp App is not Found", ShadowToast.getTextOfLatestToast());
		// After that failure, no intent must have been recorded as started.
		assertNull(TestSupport.nextStarted(activity));

		install("com.whatsapp");
		activity.findViewById(R.id.ic_what).performClick();
		Intent send = TestSupport.nextStarted(activity);
		assertEquals("com.whatsapp", send.getPackage());
		// Unlike the chooser, WhatsApp receives Uri.parse of the bare path, with no file scheme.
		assertEquals(Uri.parse(imagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Facebook, then Instagram: the not-found toast while missing, a MediaStore copy sent once installed. */
	static void checkFacebookAndInstagram(Activity activity) throws Exception {
		// Register the provider before clicking, so the copy made for these apps gets a MediaStore
		// URI.
		MediaProvider.register();
		// Package and display name pairs; the name appears in the toast, which ends with a full
		// stop, unlike the WhatsApp one.
		String[][] apps = { { "com.facebook.katana", "Facebook" }, { "com.instagram.android", "Instagram" } };
		int[] buttons = { R.id.ic_face, R.id.ic_insta };
		for (int i = 0; i < 2; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(apps[i][1] + " App is not Found.", ShadowToast.getTextOfLatestToast());
			install(apps[i][0]);
			activity.findViewById(buttons[i]).performClick();
			Intent send = TestSupport.nextStarted(activity);
			assertEquals(apps[i][0], send.getPackage());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// The MediaStore authority shows that a copy was sent, not the saved file's own path.
			assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
		}
	}

	@Test
	public void showsTheSavedImage() throws Exception {
		Activity_Share share = openShare(savedWork("Art_Photo_1.jpg"));
		ImageView image = (ImageView) share.findViewById(R.id.img_framed_image);
		assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void shareOffersTheImageToAnyApp() throws Exception {
		File image = savedWork("Art_Photo_2.jpg");
		checkChooser(openShare(image), image.getPath());
	}

	@Test
	public void whatsAppGetsTheImageOrTheToastSaysItIsMissing() throws Exception {
		File image = savedWork("Art_Photo_3.jpg");
		checkWhatsApp(openShare(image), image.getPath());
	}

	@Test
	public void facebookAndInstagramGetAMediaStoreCopy() throws Exception {
		checkFacebookAndInstagram(openShare(savedWork("Art_Photo_4.jpg")));
	}

	@Test
	public void backFinishesTheEditingScreensAndOpensHome() throws Exception {
		// Offline, so building home here does not fetch the app list.
		TestSupport.goOffline();
		Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		// Home and the editor are started first so the share screen's back has them to finish.
		Activity_Editor editor = Robolectric.buildActivity(Activity_Editor.class,
				new Intent().setData(Uri.fromFile(savedWork("crop.png")))).setup().get();
		Activity_Share share = openShare(savedWork("Art_Photo_5.jpg"));
		share.onBackPressed();
		assertTrue(home.isFinishing());
		assertTrue(editor.isFinishing());
		assertTrue(share.isFinishing());
		assertEquals(Activity_Home.class.getName(), TestSupport.nextStarted(share).getComponent().getClassName());

		Activity_Share afterAd = openShare(savedWork("Art_Photo_6.jpg"));
		// Closing the interstitial does the same as back: the share screen finishes and home
		// opens.
		new ShareAdListener(afterAd).onAdClosed();
		assertTrue(afterAd.isFinishing());
		assertEquals(Activity_Home.class.getName(), TestSupport.nextStarted(afterAd).getComponent().getClassName());
	}
}
