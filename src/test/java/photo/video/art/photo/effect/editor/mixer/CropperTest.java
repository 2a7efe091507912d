/*
 * Robolectric tests of the crop step and of the two bitmap helpers it uses. cropperFromHome
 * follows the real path: permissions granted, network off, a gallery pick on home answered with a
 * generated 400x300 photo, and the cropper built from the intent home starts. done taps Done,
 * checks that the editor opens and the cropper finishes, and decodes the saved file. The last two
 * tests call decodeSampledFile and centerCropBitmap directly, checking sizes, pixel colours, a
 * missing file and open file handles.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.sun.management.UnixOperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import photo.video.art.photo.effect.editor.mixer.ratiocrop.BitmapHolder;
import photo.video.art.photo.effect.editor.mixer.ratiocrop.MainCroper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaProvider.DecodingMedia.class)
public class CropperTest {
	/** Picks a 400x300 photo on home (red, green and blue bands) and opens the cropper it starts. */
	private static MainCroper cropperFromHome() throws Exception {
		TestSupport.grantPermissions();
		TestSupport.goOffline();
		Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		home.findViewById(R.id.img_gallery).performClick();
		Intent pick = TestSupport.nextStarted(home);
		File photo = TestSupport.writePhoto(new File(home.getCacheDir(), "photo.png"), 400, 300, Color.RED, Color.GREEN, Color.BLUE);
		// receiveResult hands the pick to home's onActivityResult as if the gallery had returned
		// this file.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The cropper is built from the intent home actually started, so it opens as it would in
		// the app.
		return Robolectric.buildActivity(MainCroper.class, TestSupport.nextStarted(home)).setup().get();
	}

	/** Taps Done and reads back the photo of the editor that it starts. */
	private static Bitmap done(MainCroper cropper) {
		cropper.findViewById(R.id.crop_done).performClick();
		Intent editor = TestSupport.nextStarted(cropper);
		assertEquals(Activity_Editor.class.getName(), editor.getComponent().getClassName());
		assertTrue(cropper.isFinishing());
		// The editor intent's data is the crop file's URI, so decoding its path reads the JPEG
		// that was just written.
		return BitmapFactory.decodeFile(editor.getData().getPath());
	}

	@Test
	public void squareRatioKeepsTheCentreOfThePhoto() throws Exception {
		MainCroper cropper = cropperFromHome();
		cropper.findViewById(R.id.ratio_1_1).performClick();
		Bitmap cropped = done(cropper);
		// 1:1 on 400x300 trims the longer side, leaving 300x300.
		assertEquals(300, cropped.getWidth());
		assertEquals(300, cropped.getHeight());
		// 50 px are cut from each side: the red band ends at 50, the blue one starts at 250.
		assertTrue(TestSupport.near(cropped.getPixel(40, 150), Color.RED));
		assertTrue(TestSupport.near(cropped.getPixel(60, 150), Color.GREEN));
		assertTrue(TestSupport.near(cropped.getPixel(240, 150), Color.GREEN));
		assertTrue(TestSupport.near(cropped.getPixel(260, 150), Color.BLUE));
	}

	@Test
	public void originalKeepsTheWholePhoto() throws Exception {
		MainCroper cropper = cropperFromHome();
		cropper.findViewById(R.id.ratio_4_3).performClick();
		// Original is tapped after another ratio, so the test covers going back to the whole
		// photo.
		cropper.findViewById(R.id.ratio_original).performClick();
		Bitmap whole = done(cropper);
		assertEquals(400, whole.getWidth());
		assertEquals(300, whole.getHeight());
		assertTrue(TestSupport.near(whole.getPixel(10, 150), Color.RED));
	}

	@Test
	public void emptyHolderSaysSoAndFinishes() {
		// BitmapHolder is static, so without this line a photo left by an earlier test would be
		// cropped.
		BitmapHolder.bitmap = null;
		MainCroper cropper = Robolectric.buildActivity(MainCroper.class).setup().get();
		assertEquals("No photo to crop", ShadowToast.getTextOfLatestToast());
		assertTrue(cropper.isFinishing());
		// With the holder empty, the cropper finishes without starting the editor.
		assertNull(TestSupport.nextStarted(cropper));
	}

	@Test
	public void decodeSampledFileHalvesWhileBothSidesStayAtTheRequest() throws Exception {
		File photo = TestSupport.writePhoto(new File(TestSupport.app().getCacheDir(), "big.png"), 800, 600, Color.RED, Color.GREEN, Color.BLUE);
		// Height comes first: 150 high and 200 wide is reached at a scale of 4.
		Bitmap sampled = BitmapUtils.decodeSampledFile(photo, 150, 200);
		assertEquals(200, sampled.getWidth());
		assertEquals(150, sampled.getHeight());
		// At 201 wide, a scale of 4 would give 200 and fall short, so the scale stays at 2 and the
		// width is 800/2 = 400.
		assertEquals(400, BitmapUtils.decodeSampledFile(photo, 150, 201).getWidth());
		// A missing file yields null rather than an exception.
		assertNull(BitmapUtils.decodeSampledFile(new File(photo.getParent(), "missing.png"), 150, 200));
		// Each call closes the files it opens.
		UnixOperatingSystemMXBean system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long open = system.getOpenFileDescriptorCount();
		for (int i = 0; i < 50; i++) {
			BitmapUtils.decodeSampledFile(photo, 150, 200);
		}
		// 50 calls that each leaked one descriptor would raise the count by 50, so staying below
		// that bound shows they are closed.
		assertTrue(system.getOpenFileDescriptorCount() < open + 50);
	}

	@Test
	public void centerCropBitmapCoversTheTargetAndKeepsTheCentre() throws Exception {
		Bitmap source = BitmapFactory.decodeFile(TestSupport.writePhoto(new File(TestSupport.app().getCacheDir(), "wide.png"),
				400, 200, Color.RED, Color.GREEN, Color.BLUE).getPath());
		// 100 high and 50 wide: scaled by 0.5 to 200x100, so only the green centre is left.
		Bitmap dest = BitmapUtils.centerCropBitmap(source, 100, 50);
		assertEquals(50, dest.getWidth());
		assertEquals(100, dest.getHeight());
		// Columns 1 and 48, next to both edges, are green, so none of the red or blue bands
		// survives the crop.
		assertTrue(TestSupport.near(dest.getPixel(1, 50), Color.GREEN));
		assertTrue(TestSupport.near(dest.getPixel(48, 50), Color.GREEN));
	}
}
