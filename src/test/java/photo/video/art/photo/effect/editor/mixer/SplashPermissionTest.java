/*
 * Robolectric tests of the splash screen's permission handling. Creation requests three
 * permissions with request code 102 and leaves pendingNavigation false until a result comes in. An
 * all-granted result sets it and shows the wait toast. The denial cases go through
 * TestSupport.checkPermissionDenial, the same check HomeTest uses.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {
	@Test
	public void missingPermissionsAreRequestedAndAGrantStartsTheAdLoad() {
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		assertEquals(102, shadowOf(splash).getLastRequestedPermission().requestCode);
		assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
		assertFalse(splash.pendingNavigation);

		// Each 0 is PackageManager.PERMISSION_GRANTED, one for each of the three permissions
		// requested.
		splash.onRequestPermissionsResult(102, TestSupport.PERMISSIONS, new int[] { 0, 0, 0 });
		assertTrue(splash.pendingNavigation);
		assertEquals("Please wait App Start...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void denialShowsTheRationaleDialogOrTheSettingsToast() {
		TestSupport.checkPermissionDenial(Robolectric.buildActivity(Activity_Splash.class).setup().get());
	}
}
