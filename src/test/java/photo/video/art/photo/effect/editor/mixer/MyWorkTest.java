/*
 * Robolectric tests of the My Work grid and its viewer. work() writes a 30x20 photo into the
 * folder named after app_name under external storage and sets its modified time, which the grid
 * shows as a date. openViewer starts Activity_MyWorkView on an imgPath and waits until the image
 * has decoded to its full width. Tests use pause() and resume() on the controller to make the grid
 * reload files written or deleted in the meantime. The viewer's share buttons are checked through
 * ShareTest's helpers.
 */
package photo.video.art.photo.effect.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
	private static File work(String name, long modified) throws Exception {
		// The grid lists this folder, so the path has to match the one the app saves into.
		File folder = new File(Environment.getExternalStorageDirectory(), TestSupport.app().getString(R.string.app_name));
		File file = TestSupport.writePhoto(new File(folder, name), 30, 20, Color.RED, Color.GREEN, Color.BLUE);
		// The modified time drives the date label the first test reads.
		file.setLastModified(modified);
		return file;
	}

	/**
	 * The date label of the grid view at the given position.
	 */
	private static String label(GridView grid, int position) {
		return ((TextView) grid.getChildAt(position).findViewById(R.id.text)).getText().toString();
	}

	private static Activity_MyWorkView openViewer(File work) throws Exception {
		Activity_MyWorkView viewer = Robolectric.buildActivity(Activity_MyWorkView.class, new Intent().putExtra("imgPath", work.getPath())).setup().get();
		ImageView image = (ImageView) viewer.findViewById(R.id.iv_Gif1);
		TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// Width 30 proves the saved file itself was decoded and not some placeholder.
		assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		return viewer;
	}

	@Test
	public void gridListsTheSavedImagesWithTheirDates() throws Exception {
		ActivityController<Activity_MyWork> controller = Robolectric.buildActivity(Activity_MyWork.class).setup();
		Activity_MyWork myWork = controller.get();
		// Before any file exists, the grid is hidden and the no-image view is shown.
		assertEquals(View.GONE, myWork.findViewById(R.id.mywork_gridView).getVisibility());
		assertEquals(View.VISIBLE, myWork.findViewById(R.id.mywork_noimage).getVisibility());

		// One day in milliseconds: 24 x 3600 x 1000 = 86,400,000.
		long day = 24L * 3600 * 1000;
		work("Art_Photo_1.jpg", 1000 * day);
		work("Art_Photo_2.png", 1001 * day);
		// A non-image file in the same folder; two grid views rather than three show it is left
		// out, while both .jpg and .png are listed.
		work("notes.txt", 0);
		// Works saved while the screen was away show on return.
		controller.pause().resume();
		GridView grid = (GridView) myWork.findViewById(R.id.mywork_gridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		TestSupport.waitUntil(() -> grid.getChildCount() == 2);
		assertEquals(View.GONE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
		// Expected labels use the same pattern and the default time zone, so both sides agree.
		// They are compared as sets because the grid order is not asserted.
		SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");
		assertEquals(new HashSet<>(Arrays.asList(format.format(new Date(1000 * day)), format.format(new Date(1001 * day)))),
				new HashSet<>(Arrays.asList(label(grid, 0), label(grid, 1))));
	}

	@Test
	public void unlistableFolderShowsNoImage() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), TestSupport.app().getString(R.string.app_name));
		// A plain file takes the folder's path, so listing it fails, and the no-image view must
		// still show.
		assertTrue(folder.createNewFile());
		Activity_MyWork myWork = Robolectric.buildActivity(Activity_MyWork.class).setup().get();
		assertEquals(View.VISIBLE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
	}

	@Test
	public void tappedWorkOpensInTheViewer() throws Exception {
		File work = work("Art_Photo_1.jpg", System.currentTimeMillis());
		Activity_MyWork myWork = Robolectric.buildActivity(Activity_MyWork.class).setup().get();
		GridView grid = (GridView) myWork.findViewById(R.id.mywork_gridView);
		TestSupport.waitUntil(() -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent view = TestSupport.nextStarted(myWork);
		assertEquals(Activity_MyWorkView.class.getName(), view.getComponent().getClassName());
		// The viewer receives the absolute path under the "imgPath" key.
		assertEquals(work.getAbsolutePath(), view.getStringExtra("imgPath"));
		openViewer(new File(view.getStringExtra("imgPath")));
		// After a shown interstitial closes, the tapped work opens too.
		new WorkAdListener(myWork).onAdClosed();
		assertEquals(work.getAbsolutePath(), TestSupport.nextStarted(myWork).getStringExtra("imgPath"));
	}

	@Test
	public void viewerSharesAsTheShareScreenDoes() throws Exception {
		File work = work("Art_Photo_1.jpg", System.currentTimeMillis());
		// Each check gets a freshly opened viewer on the same file; the path passed in is what the
		// shared intent must carry.
		ShareTest.checkChooser(openViewer(work), work.getPath());
		ShareTest.checkWhatsApp(openViewer(work), work.getPath());
		ShareTest.checkFacebookAndInstagram(openViewer(work));
	}

	@Test
	public void confirmedDeleteRemovesTheWork() throws Exception {
		File kept = work("Art_Photo_1.jpg", System.currentTimeMillis());
		File deleted = work("Art_Photo_2.jpg", System.currentTimeMillis());
		ActivityController<Activity_MyWork> myWork = Robolectric.buildActivity(Activity_MyWork.class).setup();
		GridView grid = (GridView) myWork.get().findViewById(R.id.mywork_gridView);
		TestSupport.waitUntil(() -> grid.getChildCount() == 2);
		// Paused so the later resume triggers a reload, as happens when the viewer closes.
		myWork.pause();

		Activity_MyWorkView viewer = openViewer(deleted);
		viewer.findViewById(R.id.ic_delete).performClick();
		// Confirms the delete prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the click run before the file and toast are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(deleted.exists());
		assertTrue(kept.exists());
		assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
		assertTrue(viewer.isFinishing());

		myWork.resume();
		GridView reloaded = (GridView) myWork.get().findViewById(R.id.mywork_gridView);
		TestSupport.waitUntil(() -> reloaded.getChildCount() == 1);
		// After the reload only the kept file remains, and the adapter item's path shows which
		// one.
		assertEquals(kept.getAbsolutePath(), ((GalleryItem) reloaded.getAdapter().getItem(0)).getPath());
	}
}
