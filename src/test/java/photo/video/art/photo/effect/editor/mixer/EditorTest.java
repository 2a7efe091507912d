/*
 * Robolectric tests of Activity_Editor opened directly on a generated 200x260 photo in one colour.
 * They cover the blend on opening, redraws from the thumbnails and the seek bar, and the two blend
 * modes on either side of strength 12. They also cover the panel switching of the effect, bright
 * and back buttons, and saving with its media scan and share screen. The last test changes the
 * photo through the gallery and the cropper. Pixel checks read the centre of the bitmap shown in
 * the static mainImage and compare it through TestSupport.near.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import photo.video.art.photo.effect.editor.mixer.ratiocrop.BitmapHolder;
import photo.video.art.photo.effect.editor.mixer.ratiocrop.MainCroper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaProvider.DecodingMedia.class)
public class EditorTest {
	/**
	 * Each channel is 128, the base value used in the worked numbers below.
	 */
	private static final int GREY = Color.rgb(128, 128, 128);

	private static Activity_Editor openOn(int colour) throws Exception {
		// A photo in one colour makes any centre pixel depend only on the effect, wherever scaling
		// and cropping place it.
		File photo = TestSupport.writePhoto(new File(TestSupport.app().getCacheDir(), "crop.png"), 200, 260, colour, colour, colour);
		return Robolectric.buildActivity(Activity_Editor.class, new Intent().setData(Uri.fromFile(photo))).setup().get();
	}

	private static Bitmap shown() {
		// mainImage is static, so this reads the image of whichever editor was opened last.
		return ((BitmapDrawable) Activity_Editor.mainImage.getDrawable()).getBitmap();
	}

	private static int centre() {
		return shown().getPixel(shown().getWidth() / 2, shown().getHeight() / 2);
	}

	/**
	 * Clicks the second child of the strip entry at that index, the view that takes the tap.
	 */
	private static void tapThumb(Activity_Editor editor, int index) {
		((ViewGroup) editor.effectLayout.getChildAt(index)).getChildAt(1).performClick();
	}

	@Test
	public void openingBlendsThePhotoWithTheFirstEffect() throws Exception {
		openOn(GREY);
		assertEquals(14, ((ViewGroup) Activity_Editor.mainImage.getRootView().findViewById(R.id.fl)).getChildCount());
		// A centre that is neither grey nor black shows that the effect was blended with the
		// photo, not left out and not drawn over it.
		assertFalse(TestSupport.near(centre(), GREY));
		assertFalse(TestSupport.near(centre(), Color.BLACK));
	}

	@Test
	public void thumbnailsAndTheSeekBarRedrawTheEffect() throws Exception {
		Activity_Editor editor = openOn(GREY);
		int first = centre();
		tapThumb(editor, 3);
		int fourth = centre();
		tapThumb(editor, 9);
		assertEquals(9, editor.selectedIndex);
		// Different centre colours after each tap show that each thumbnail selects a different
		// effect.
		assertNotEquals(first, fourth);
		assertNotEquals(fourth, centre());
		for (int progress : new int[] { 5, 15, 25, 35, 45 }) {
			Bitmap before = shown();
			editor.brightSeekBar.setProgress(progress);
			// assertNotSame only needs a new bitmap object at each step, not a different colour.
			assertNotSame(before, shown());
		}
	}

	@Test
	public void screenLayerIsAddedToThePlainPhotoUpTo11AndToTheOverlaidPhotoFrom12() throws Exception {
		Activity_Editor editor = openOn(GREY);
		// Effect 0 adds (77, 0, 0) and multiplies by (255, 178, 178); the photo is grey 128.
		editor.applyEffect(11);
		// Red is 128 + 77 = 205. Green and blue are 128 * 178 / 255, about 89.
		assertTrue(TestSupport.near(centre(), Color.rgb(205, 89, 89)));
		// From 12 the photo is first overlaid with the multiply layer: (255, 178, 178).
		editor.applyEffect(12);
		// Green and blue become 178 * 178 / 255, about 124. Red starts at 255 and stays there.
		assertTrue(TestSupport.near(centre(), Color.rgb(255, 124, 124)));
	}

	@Test
	public void effectBrightAndCloseSwitchThePanels() throws Exception {
		Activity_Editor editor = openOn(GREY);
		assertEquals(View.VISIBLE, editor.optionsPanel.getVisibility());
		editor.effectButton.performClick();
		assertPanels(editor, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
		editor.backButton.performClick();
		// Back hides the menu panel and brings the options panel back.
		assertPanels(editor, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		editor.brightButton.performClick();
		assertPanels(editor, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
	}

	private static void assertPanels(Activity_Editor editor, int menu, int options, int tools, int extra) {
		assertEquals(menu, editor.menuPanel.getVisibility());
		assertEquals(options, editor.optionsPanel.getVisibility());
		assertEquals(tools, editor.toolsPanel.getVisibility());
		assertEquals(extra, editor.extraPanel.getVisibility());
	}

	@Test
	public void saveWritesTheCapturedImageAndOpensTheShareScreen() throws Exception {
		Activity_Editor editor = openOn(GREY);
		int effect = centre();
		shadowOf(editor).clickMenuItem(R.id.menu_save);
		Intent share = TestSupport.nextStarted(editor);
		assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("ImagePath"));
		// The file is saved in a folder named after the app, in external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
		// The saved path is passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
		Bitmap image = BitmapFactory.decodeFile(saved.getPath());
		// The image is as wide as captureLayout, so the save captures the on-screen layout rather
		// than the source photo.
		assertEquals(editor.captureLayout.getWidth(), image.getWidth());
		assertTrue(TestSupport.near(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), effect));
		// After a shown interstitial closes, the share screen gets the same file.
		new EditorAdListener(editor).onAdClosed();
		assertEquals(saved.getPath(), TestSupport.nextStarted(editor).getStringExtra("ImagePath"));
	}

	@Test
	public void changeTakesANewPhotoThroughTheCropper() throws Exception {
		Activity_Editor editor = openOn(GREY);
		editor.changeButton.performClick();
		PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_gallery).performClick();
		// The popup closes as soon as the gallery button is tapped.
		assertFalse(popup.isShowing());
		Intent pick = TestSupport.nextStarted(editor);
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A cancelled pick starts nothing.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(TestSupport.nextStarted(editor));
		File photo = TestSupport.writePhoto(new File(editor.getCacheDir(), "new.png"), 60, 40, Color.RED, Color.GREEN, Color.BLUE);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picked 60x40 photo is held at full size in BitmapHolder before the cropper starts.
		assertEquals(60, BitmapHolder.bitmap.getWidth());
		assertEquals(MainCroper.class.getName(), TestSupport.nextStarted(editor).getComponent().getClassName());
	}
}
