/*
 * Shared setup, waits and checks for Robolectric tests of the app's screens. Tests usually grant
 * the three permissions first, make AsyncTasks run inline or go offline, and start an activity.
 * They then pump the main looper with waitUntil while real background threads finish, and read the
 * next started intent or compare pixels with near. The photos that writePhoto makes and the JSON
 * list that startServer serves give the screens known inputs whose colours and app entries can be
 * checked.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;

import applist.AppListServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Inputs and waits that the screen tests share. */
final class TestSupport {
	static final String[] PERMISSIONS = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void grantPermissions() {
		shadowOf(app()).grantPermissions(PERMISSIONS);
	}

	/**
	 * The denial branches that the splash and home share: with a rationale, a dialog whose OK asks
	 * again for what is still missing and whose Cancel closes the screen; without, a settings toast.
	 */
	static void checkPermissionDenial(Activity activity) {
		// All three results are PackageManager.PERMISSION_DENIED (-1), so the activity sees every
		// permission refused.
		int[] denied = { -1, -1, -1 };
		// A true rationale for CAMERA picks the dialog branch rather than the settings toast.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		activity.onRequestPermissionsResult(102, PERMISSIONS, denied);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage());
		// The storage permissions are granted before OK is pressed, so only CAMERA is still
		// missing and the new request must ask for it alone.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted before the last request is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		// A second denial brings up a fresh dialog, whose Cancel must finish the activity.
		activity.onRequestPermissionsResult(102, PERMISSIONS, denied);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		// Without a rationale the same denial must fall through to the settings toast.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
		activity.onRequestPermissionsResult(102, PERMISSIONS, denied);
		assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
	}

	/** Runs each AsyncTask's background work at once on the calling thread. */
	static void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void goOffline() {
		// With no active network info, any check of getActiveNetworkInfo sees the device as
		// offline.
		shadowOf((ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the main looper while background threads work, until the condition holds (10 s at most). */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds of 10 ms sleep bound the wait to about 10 s plus idling time, and the loop
		// stops as soon as the condition holds.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One last idle lets callbacks posted by the final background step run before the check,
		// which fails the test if the condition is still false.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	/** A PNG photo in three vertical bands: a quarter on the left, half in the centre, a quarter on the right. */
	static File writePhoto(File file, int width, int height, int left, int centre, int right) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		int[] colours = { left, centre, right };
		// For width 100 the edges are 0, 25, 75 and 100. For width 10 they are 0, 2, 8 and 10, so
		// the centre band takes the rounding remainder.
		int[] edges = { 0, width / 4, width - width / 4, width };
		for (int i = 0; i < 3; i++) {
			paint.setColor(colours[i]);
			canvas.drawRect(edges[i], 0, edges[i + 1], height, paint);
		}
		// The parent folders are created so the photo can be written to any path. mkdirs returning
		// false, as when they already exist, is ignored.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the 100 quality hint has no effect and the pixels read back are
			// exactly the band colours.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static String appJson(String name, String packageName, String icon) {
		return "{\"AppName\":\"" + name + "\",\"PkgName\":\"" + packageName + "\",\"AppIcon\":\"" + icon + "\"}";
	}

	/** The app-list stand-in serving the given JSON list of apps. */
	static AppListServer startServer(String appsJson) throws IOException {
		File apps = File.createTempFile("apps", ".json");
		apps.deleteOnExit();
		Files.write(apps.toPath(), appsJson.getBytes(StandardCharsets.UTF_8));
		// The server is already listening when it is returned, and the caller must call stop() on
		// it.
		return new AppListServer(apps);
	}

	static Intent nextStarted(Activity activity) {
		// Each call takes the intent off Robolectric's queue of started activities, so the next
		// call returns the following one, or null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Whether the colour is within 24 of the expected one on each channel. */
	static boolean near(int colour, int expected) {
		// Shifts 0, 8 and 16 compare blue, green and red, while alpha is never checked. For
		// example, channels of 0x80 and 0x98 differ by 24 and pass, but 0x80 and 0x99 differ by 25
		// and fail.
		for (int shift = 0; shift <= 16; shift += 8) {
			if (Math.abs((colour >> shift & 0xff) - (expected >> shift & 0xff)) > 24) {
				return false;
			}
		}
		return true;
	}
}
