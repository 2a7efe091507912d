/*
 * Crop screen. It opens on the whole photo from BitmapHolder and rebuilds croppedBitmap each time
 * a ratio is tapped. On Done it writes croppedBitmap to crop_photo.jpg and starts the editor on
 * that file. Every button, including the toolbar arrow, shares onClick, which dispatches on the
 * view id. croppedBitmap is the only state that links a ratio tap to Done, and showCrop in
 * onCreate sets it before any button can be tapped.
 */
package photo.video.art.photo.effect.editor.mixer.ratiocrop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photo.video.art.photo.effect.editor.mixer.Activity_Editor;
import photo.video.art.photo.effect.editor.mixer.BitmapUtils;
import photo.video.art.photo.effect.editor.mixer.R;

/**
 * Crops the photo in BitmapHolder to a fixed ratio and opens the editor on the result, written to a
 * file of the app.
 */
public class MainCroper extends ActionBarActivity implements View.OnClickListener {
	public static final String CROP_PHOTO_NAME = "crop_photo.jpg";
	ImageView cropView;
	Bitmap croppedBitmap;

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Crop Photo");
		toolbarTitle.setTextSize(22.0f);
		findViewById(R.id.arrow).setOnClickListener(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Shows the largest centred part of the photo whose sides are in the ratio ratioWidth to
	 * ratioHeight; 0 to 0 keeps the whole photo.
	 */
	void showCrop(int ratioWidth, int ratioHeight) {
		int width = BitmapHolder.bitmap.getWidth();
		int height = BitmapHolder.bitmap.getHeight();
		if (ratioWidth > 0) {
			// The ratios are compared by cross-multiplying, which avoids integer division.
			// Example: for 400x300 at 1:1, 400 > 300, so the width becomes 300 and the crop is
			// 300x300. At 3:4, 1600 > 900, so the width becomes 300*3/4 = 225. At 4:3, 1200 equals
			// 1200, so the else branch keeps the height at 400*3/4 = 300.
			if (width * ratioHeight > height * ratioWidth) {
				width = height * ratioWidth / ratioHeight;
			} else {
				height = width * ratioHeight / ratioWidth;
			}
		}
		// centerCropBitmap takes the height before the width.
		croppedBitmap = BitmapUtils.centerCropBitmap(BitmapHolder.bitmap, height, width);
		cropView.setImageBitmap(croppedBitmap);
	}

	private void openEditor() {
		// getFilesDir is the app's private folder. The name is fixed, so each Done overwrites the
		// previous crop.
		File cropFile = new File(getFilesDir(), CROP_PHOTO_NAME);
		try {
			FileOutputStream out = new FileOutputStream(cropFile);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			// When the write fails, the error is shown and the cropper stays open without starting
			// the editor.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// The editor gets the crop as a file URI rather than a bitmap.
		startActivity(Activity_Editor.createIntent(this, Uri.fromFile(cropFile)));
		// Finishing the cropper means back from the editor does not return to it.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ratio_1_1:
			showCrop(1, 1);
			break;
		case R.id.ratio_3_4:
			showCrop(3, 4);
			break;
		case R.id.ratio_4_3:
			showCrop(4, 3);
			break;
		case R.id.crop_done:
			openEditor();
			break;
		case R.id.arrow:
			onBackPressed();
			break;
		default:
			// Every other id, which in practice means ratio_original, restores the whole photo.
			showCrop(0, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A camera photo that could not be read leaves the holder empty.
		if (BitmapHolder.bitmap == null) {
			Toast.makeText(this, "No photo to crop", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.main_croper);
		setupToolbar();
		cropView = (ImageView) findViewById(R.id.crop_image);
		// The arrow's listener is set in setupToolbar, so it is not in this list.
		int[] buttonIds = { R.id.ratio_original, R.id.ratio_1_1, R.id.ratio_3_4, R.id.ratio_4_3, R.id.crop_done };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
		showCrop(0, 0);
	}
}
