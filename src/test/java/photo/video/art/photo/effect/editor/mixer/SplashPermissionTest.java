package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {
	private static final int[] DENIED = { -1, -1, -1 };

	@Test
	public void missingPermissionsAreRequestedAndAGrantStartsTheAdLoad() {
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		assertEquals(102, shadowOf(splash).getLastRequestedPermission().requestCode);
		assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
		assertFalse(splash.pendingNavigation);

		splash.onRequestPermissionsResult(102, TestSupport.PERMISSIONS, new int[] { 0, 0, 0 });
		assertTrue(splash.pendingNavigation);
		assertEquals("Please wait App Start...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void denialShowsTheRationaleDialogOrTheSettingsToast() {
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		splash.onRequestPermissionsResult(102, TestSupport.PERMISSIONS, DENIED);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage());
		// OK asks again for what is still missing.
		shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

		splash.onRequestPermissionsResult(102, TestSupport.PERMISSIONS, DENIED);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());

		shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
		splash.onRequestPermissionsResult(102, TestSupport.PERMISSIONS, DENIED);
		assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
	}
}
