/*
 * Runs the photo editing screen. It decodes the photo passed as the intent's data, shows it, and
 * lays out a strip of effect thumbnails. Picking an effect blends screen and multiply resource
 * layers over the photo. Saving captures the framed preview as a PNG in an app-named folder, then
 * either shows a loaded interstitial ad or opens the share screen. Camera and gallery results are
 * handed to the cropper through BitmapHolder. onCreate must set canvasWidth and canvasHeight
 * before the thumbnails are built and the first effect is applied, because both are sized from
 * them.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import photo.video.art.photo.effect.editor.mixer.ratiocrop.BitmapHolder;
import photo.video.art.photo.effect.editor.mixer.ratiocrop.MainCroper;

public class Activity_Editor extends AppCompatActivity {
	/**
	 * Set to this in onCreate, so other classes can reach the running editor.
	 */
	static Activity_Editor activityInstance;

	// Views
	public static ImageView mainImage;
	/**
	 * Horizontal strip that populateEffectViews fills with one framed thumbnail per effect.
	 */
	LinearLayout effectLayout;
	HorizontalScrollView effectScroll;
	/**
	 * The frame captureEditedBitmap snapshots on save; it is looked up only after the first
	 * applyEffect in onCreate.
	 */
	FrameLayout captureLayout;
	ImageView effectButton, brightButton, changeButton, backButton;
	Button saveButton;
	SeekBar brightSeekBar;
	LinearLayout containerLayout;
	LinearLayout menuPanel, optionsPanel, toolsPanel, extraPanel;

	// Helpers
	Bitmap sourceBitmap, editedBitmap, overlayBitmap;
	Uri sourceUri;
	/**
	 * selectedIndex picks the same position in screenIds and multiplyIds, which hold 14 entries
	 * each, so it must stay within 0 to 13; defaultEffect + 1 is the variant value passed to
	 * applyEffect after a camera or gallery result.
	 */
	int selectedIndex, defaultEffect = 8;
	/**
	 * canvasWidth is the display width in pixels and canvasHeight is that width plus 200; every
	 * layer in applyEffect is scaled to this size.
	 */
	int canvasWidth, canvasHeight;

	// 14 effects
	int[] thumbIds = new int[] {
			R.drawable.thumb21, R.drawable.thumb1, R.drawable.thumb2,
			R.drawable.thumb20, R.drawable.thumb3, R.drawable.thumb8,
			R.drawable.thumb9, R.drawable.thumb11, R.drawable.thumb13,
			R.drawable.thumb14, R.drawable.thumb15, R.drawable.thumb16,
			R.drawable.thumb17, R.drawable.thumb19

	};

	/**
	 * Multiply-blend layers, matched by position with thumbIds and screenIds.
	 */
	int[] multiplyIds = new int[] {
			R.drawable.bg_multiply_1, R.drawable.mult_1,
			R.drawable.bg_multiply_sky, R.drawable.bg_multiply7m,
			R.drawable.mult_5, R.drawable.mult_8, R.drawable.multi_9,
			R.drawable.mult_11, R.drawable.mult_13, R.drawable.mult_14,
			R.drawable.mult_15, R.drawable.mult_16, R.drawable.mult_17,
			R.drawable.mult_19

	};

	/**
	 * Screen layers, matched by position with thumbIds and multiplyIds; applyEffect adds them onto
	 * the photo.
	 */
	int[] screenIds = new int[] {
			R.drawable.bg_screen_1, R.drawable.bg_1, R.drawable.bg_sky,
			R.drawable.bg_screen255, R.drawable.bg_5, R.drawable.bg1_8,
			R.drawable.bg_9, R.drawable.bg_11, R.drawable.bg_13,
			R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
			R.drawable.bg_17, R.drawable.bg_19

	};

	/**
	 * Folder from getSaveDirectory; saveImage writes into it only when it exists.
	 */
	private File saveDirectory;
	String appName;
	/**
	 * Absolute path of the most recent PNG written by saveImage, passed to the share screen as
	 * "ImagePath".
	 */
	String lastSavedPath;
	/**
	 * Raw list holding the Integer drawable ids from thumbIds; populateEffectViews casts each
	 * entry back to Integer.
	 */
	ArrayList effectIds;
	LinearLayout mainLayout;

	/**
	 * Request codes matched in onActivityResult to tell a camera result from a gallery result.
	 */
	public static final int CAMERA_REQUEST = 1;
	public static final int GALLERY_REQUEST = 2;
	public static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
	/**
	 * Where a captured or picked photo is written; placed on external storage when it is mounted
	 * and in the app's files dir otherwise.
	 */
	public static File tempPhotoFile;

	/**
	 * Loaded in setupAds; saveImage shows it in place of opening the share screen once it reports
	 * isLoaded.
	 */
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	boolean adShown;

	ActionBar actionBar;
	TextView titleText;
	ImageView arrowView;
	String savedPath;
	String folderName = null;

	/**
	 * The URI travels as intent data and is read back in onCreate with getIntent().getData().
	 */
	public static Intent createIntent(Activity activity, Uri sourceUri) {
		Intent intent = new Intent(activity, Activity_Editor.class);
		intent.setData(sourceUri);
		return intent;
	}
	/**
	 * Renders src through GPUImage with a screen blend, using filterImage as the second input, and
	 * returns a new bitmap.
	 */
	private Bitmap applyGpuFilter(Bitmap src, Bitmap filterImage) {
		GPUImage gpuImage = new GPUImage(this);
		gpuImage.setFilter(createFilter(GPUImageScreenBlendFilter.class, filterImage));
		gpuImage.setImage(src);
		return gpuImage.getBitmapWithFilterApplied(src);
	}

	/**
	 * Returns null when the class cannot be instantiated or is not a GPUImageTwoInputFilter; callers
	 * hand the result straight to setFilter without a check.
	 */
	private static GPUImageFilter createFilter(Class filterClass,
			Bitmap filterImage) {
		GPUImageTwoInputFilter filter = null;
		try {
			filter = (GPUImageTwoInputFilter) filterClass.newInstance();
			filter.setBitmap(filterImage);

		} catch (Exception e) {
			e.printStackTrace();
			filter = null;
		}
		return filter;
	}

	/**
	 * Shows bmp, then writes it as name.png at the root of external storage; PNG is lossless, so
	 * the quality value has no effect. Errors are only printed.
	 */
	private void saveBitmap(Bitmap bmp, String name) {
		try {
			mainImage.setImageBitmap(bmp);
			FileOutputStream requestStream = new FileOutputStream(new File(
					Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/" + name + ".png"));
			bmp.compress(Bitmap.CompressFormat.PNG, 90, requestStream);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same GPUImage path as applyGpuFilter, but with a multiply blend of photo and overlay.
	 */
	private Bitmap applyBlendFilter(Bitmap photo, Bitmap overlay) {
		GPUImage gpuImage1 = new GPUImage(this);
		gpuImage1.setFilter(createFilter(GPUImageMultiplyBlendFilter.class, overlay));
		gpuImage1.setImage(photo);
		return gpuImage1.getBitmapWithFilterApplied(photo);
	}

	/**
	 * Reads the image twice: the first pass decodes bounds only, and the second decodes with the
	 * sample size found. For example, 3000x2000 steps to 1500x1000 (size 2), then 750x500 (size
	 * 4), and stops because 375 is below 400, so it decodes at sample size 4. Returns null if
	 * either pass throws.
	 */
	private Bitmap decodeSampledBitmap(Uri photoUri) {
		Bitmap bitmap = null;
		try {
			int sampleSize = 1;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(getContentResolver().openInputStream(
					photoUri), null, options);

			// Halve the sample size until either side would drop below 400 px
			int photoWidth = options.outWidth, photoHeight = options.outHeight;
			while (photoWidth / 2 >= 400 && photoHeight / 2 >= 400) {
				photoWidth /= 2;
				photoHeight /= 2;
				sampleSize *= 2;
			}

			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(photoUri), null, options);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Creates the interstitial with the unit id from resources and starts loading at once, so it
	 * may be ready by the time the user saves.
	 */
	private void setupAds() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.google_full_id));
		interstitialAd.setAdListener(new EditorAdListener(this));
		interstitialAd
				.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

	}

	/**
	 * Hides the action bar's own title and uses the custom toolbar TextView instead; the arrow
	 * image gets its own click listener.
	 */
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		titleText = (TextView) findViewById(R.id.toolbar_title);
		titleText.setText("Edit Photo");
		titleText.setTextColor(getResources().getColor(R.color.white));
		titleText.setTextSize(25);
		arrowView = (ImageView) findViewById(R.id.arrow);
		arrowView.setOnClickListener(new ArrowClickListener(this));
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
	}

	@SuppressWarnings("unchecked")
	private void loadEffectThumbs() {
		effectIds = new ArrayList<Integer>();
		new BitmapDrawable(getResources(), sourceBitmap);

		for (int id : thumbIds) {
			effectIds.add(id);
		}

		populateEffectViews();
	}

	/**
	 * Builds a timestamped name such as Art_Photo_<millis>.png. If saveDirectory is null or
	 * missing, imgFile stays null, FileOutputStream throws, and the method returns false. On
	 * success the media scanner is told about the file so galleries list it.
	 */
	private Boolean saveImage() {
		File imgFile = null;
		if (saveDirectory != null && saveDirectory.exists()) {
			imgFile = new File(saveDirectory, "Art_Photo_"
					+ System.currentTimeMillis() + ".png");
		}

		try {
			Bitmap bitmap = captureEditedBitmap();
			FileOutputStream out = new FileOutputStream(imgFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			MediaScannerConnection.scanFile(this,
					new String[] { imgFile.getAbsolutePath() },
					new String[] { "image/png" }, null);
			lastSavedPath = imgFile.getAbsolutePath();

			// When the ad is ready it is shown and the share screen is not started here; otherwise
			// the share screen opens straight away with the saved path.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Intent intent = new Intent(Activity_Editor.this,
						Activity_Share.class);
				intent.putExtra("ImagePath", lastSavedPath);
				startActivity(intent);
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns a subfolder named after the app under external storage, creating it if needed; if
	 * mkdirs fails, it returns the external storage root.
	 */
	private File getSaveDirectory() {
		File file = Environment.getExternalStorageDirectory();

		if (file == null) {
			file = Environment.getExternalStorageDirectory();
		} else {
			file = new File(file, appName);
			if (!file.exists()) {
				boolean res = file.mkdirs();
				if (!res) {
					file = Environment.getExternalStorageDirectory();
				}
			}
		}
		return file;
	}

	/**
	 * Loads the image at full resolution through MediaStore; unlike decodeSampledBitmap, it does
	 * no downsampling.
	 */
	public Bitmap loadBitmap(Uri contentUri) throws IOException {
		return MediaStore.Images.Media
				.getBitmap(this.getContentResolver(), contentUri);
	}

	/**
	 * The layers come from selectedIndex, and i only chooses how far the screen layer is enlarged
	 * and shifted before it is added. For 1 to 11 the layer is added at canvas size. For 12 to 21,
	 * 22 to 31, 32 to 41, and any other value, it grows by 200, 300, 500 or 700 px and is drawn at
	 * minus half that, so it stays centered. The sum is then multiplied by the multiply layer and
	 * shown in mainImage.
	 */
	public void applyEffect(int i) {
		Bitmap mbk, screen, static_bitmap, add_bitmap, add_bitmap_two;
		Canvas canvas_static, add_canvas, add_canvas_two;
		Paint paint_static, add_paint, add_paint_two;
		Bitmap bitmap_one = BitmapFactory.decodeResource(getResources(),
				screenIds[selectedIndex]);
		bitmap_one = Bitmap.createScaledBitmap(bitmap_one, canvasWidth,
				canvasHeight, false);

		Bitmap two = BitmapFactory.decodeResource(getResources(),
				multiplyIds[selectedIndex]);
		two = Bitmap.createScaledBitmap(two, canvasWidth, canvasHeight, false);

		add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_4444);
		add_canvas = new Canvas(add_bitmap);

		add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		add_paint.setAlpha(100);

		add_canvas.drawBitmap(bitmap_one, 0, 0, null);
		add_canvas.drawBitmap(two, 0f, 0f, add_paint);
		add_paint.setXfermode(null);

		// Falls back to the screen layer when the source can't be scaled
		static_bitmap = bitmap_one;
		try {

			static_bitmap = Bitmap.createScaledBitmap(sourceBitmap,
					canvasWidth, canvasHeight, false);
		} catch (Exception e) {
			e.toString();

		}
		Bitmap cmp = BitmapFactory.decodeResource(getResources(),
				multiplyIds[selectedIndex]);
		cmp = Bitmap
				.createScaledBitmap(cmp, canvasWidth, canvasHeight, false);
		add_bitmap_two = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_4444);
		add_canvas_two = new Canvas(add_bitmap_two);
		add_paint_two = new Paint(Paint.ANTI_ALIAS_FLAG);
		// add_bitmap_two is the photo with the multiply layer drawn over it in OVERLAY mode; the
		// branches from 12 upward use it as the base instead of the plain photo.
		add_paint_two.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

		add_canvas_two.drawBitmap(static_bitmap, 0, 0, null);
		add_canvas_two.drawBitmap(cmp, 0f, 0f, add_paint_two);
		add_paint_two.setXfermode(null);
		// Here the plain scaled photo is the base, and the screen layer is added pixel for pixel
		// at canvas size; defaultEffect + 1 = 9 lands in this branch.
		if (i >= 1 && i <= 11) {
			try {

				static_bitmap = Bitmap.createScaledBitmap(sourceBitmap,
						canvasWidth, canvasHeight, false);
			} catch (Exception e) {
				e.toString();

			}
			mbk = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(),
							screenIds[selectedIndex]), canvasWidth,
					canvasHeight, false);

			add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_4444);
			add_canvas = new Canvas(add_bitmap);
			add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
			add_canvas.drawBitmap(static_bitmap, 0, 0, null);
			add_canvas.drawBitmap(mbk, 0f, 0f, add_paint);
			add_paint.setXfermode(null);
		} else if (i >= 12 && i <= 21) {
			static_bitmap = Bitmap.createScaledBitmap(add_bitmap_two,
					canvasWidth, canvasHeight, false);

			// With a canvas of 1080x1280, the layer becomes 1280x1480 and is drawn at (-100,
			// -100), so only its central 1080x1280 region lands on the canvas.
			mbk = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(),
							screenIds[selectedIndex]), canvasWidth + 200,
					canvasHeight + 200, false);

			add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_4444);
			add_canvas = new Canvas(add_bitmap);
			add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
			add_canvas.drawBitmap(static_bitmap, 0, 0, null);
			add_canvas.drawBitmap(mbk, -100, -100, add_paint);
			add_paint.setXfermode(null);

		} else if (i >= 22 && i <= 31) {
			static_bitmap = Bitmap.createScaledBitmap(add_bitmap_two,
					canvasWidth, canvasHeight, false);

			mbk = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(),
							screenIds[selectedIndex]), canvasWidth + 300,
					canvasHeight + 300, false);

			add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_4444);
			add_canvas = new Canvas(add_bitmap);
			add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
			add_canvas.drawBitmap(static_bitmap, 0, 0, null);
			add_canvas.drawBitmap(mbk, -150, -150, add_paint);
			add_paint.setXfermode(null);

		} else if (i >= 32 && i <= 41) {
			static_bitmap = Bitmap.createScaledBitmap(add_bitmap_two,
					canvasWidth, canvasHeight, false);

			mbk = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(),
							screenIds[selectedIndex]), canvasWidth + 500,
					canvasHeight + 500, false);

			add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_4444);
			add_canvas = new Canvas(add_bitmap);
			add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
			add_canvas.drawBitmap(static_bitmap, 0, 0, null);
			add_canvas.drawBitmap(mbk, -250, -250, add_paint);
			add_paint.setXfermode(null);

		} else {
			static_bitmap = Bitmap.createScaledBitmap(add_bitmap_two,
					canvasWidth, canvasHeight, false);

			mbk = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(),
							screenIds[selectedIndex]), canvasWidth + 700,
					canvasHeight + 700, false);

			add_bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
					Bitmap.Config.ARGB_4444);
			add_canvas = new Canvas(add_bitmap);
			add_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			add_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
			add_canvas.drawBitmap(static_bitmap, 0, 0, null);
			add_canvas.drawBitmap(mbk, -350, -350, add_paint);
			add_paint.setXfermode(null);
		}

		// The added image is multiplied by the full multiply layer to form the final preview,
		// which is drawn in ARGB_4444.
		screen = Bitmap.createScaledBitmap(add_bitmap, canvasWidth,
				canvasHeight, false);

		static_bitmap = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(),
						multiplyIds[selectedIndex]), canvasWidth,
				canvasHeight, false);

		Bitmap result = Bitmap.createBitmap(canvasWidth,
				canvasHeight, Bitmap.Config.ARGB_4444);
		canvas_static = new Canvas(result);

		paint_static = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint_static.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

		canvas_static.drawBitmap(screen, 0, 0, null);
		canvas_static.drawBitmap(static_bitmap, 0, 0, paint_static);

		paint_static.setXfermode(null);
		mainImage.setImageBitmap(result);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case CAMERA_REQUEST:

			// Resolves the camera output path with the same storage rule that onCreate uses, then
			// decodes it with 720 and 1280 as the size bounds.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {

				tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
						TEMP_PHOTO_NAME);

			} else {
				tempPhotoFile = new File(getFilesDir(), TEMP_PHOTO_NAME);
			}
			BitmapHolder.bitmap = BitmapUtils.decodeSampledFile(tempPhotoFile,
					720, 1280);

			startActivity(new Intent(this, MainCroper.class));
			applyEffect(defaultEffect + 1);
			break;
		case GALLERY_REQUEST:
			Bitmap bitmap;
			try {
				Uri selectedImage = data.getData();

				bitmap = loadBitmap(selectedImage);

				// The holder gets the bitmap as loaded; the mutable ARGB_8888 copy is what gets
				// written to tempPhotoFile as a JPEG at quality 90.
				BitmapHolder.bitmap = bitmap;

				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

				FileOutputStream outFile = new FileOutputStream(tempPhotoFile);

				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outFile);
				outFile.flush();
				outFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when loading or writing failed above, because the catch only prints.
			startActivity(new Intent(this, MainCroper.class));
			applyEffect(defaultEffect + 1);
			break;
		default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editior_activity);

		setupToolbar();
		setupAds();
		activityInstance = this;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_NAME);

		} else {
			tempPhotoFile = new File(getFilesDir(), TEMP_PHOTO_NAME);
		}

		mainImage = (ImageView) findViewById(R.id.effect_main);
		effectLayout = (LinearLayout) findViewById(R.id.fl);
		effectButton = (ImageView) findViewById(R.id.effect);
		brightButton = (ImageView) findViewById(R.id.bright);
		changeButton = (ImageView) findViewById(R.id.change);
		backButton = (ImageView) findViewById(R.id.back_edit);
		effectScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mainLayout = (LinearLayout) findViewById(R.id.llmain);
		brightSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		menuPanel = (LinearLayout) findViewById(R.id.menu_panel);
		optionsPanel = (LinearLayout) findViewById(R.id.options_panel);
		toolsPanel = (LinearLayout) findViewById(R.id.tools_panel);
		extraPanel = (LinearLayout) findViewById(R.id.extra_panel);
		backButton.setOnClickListener(new EditorViewToggleListener(this));
		effectButton.setOnClickListener(new EffectClickListener(this));
		changeButton.setOnClickListener(new ChangeClickListener(this));
		
		brightButton.setOnClickListener(new BrightClickListener(this));
		appName = getResources().getString(R.string.app_name);
		// Needs appName, which is read on the line above, as the folder name.
		saveDirectory = getSaveDirectory(); // Creating our save directory

		sourceUri = getIntent().getData();
		try {
			InputStream in = getContentResolver().openInputStream(sourceUri);
			// Decodes without sampling; if opening fails, sourceBitmap stays null, and applyEffect
			// falls back to the screen layer.
			sourceBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mainImage.setImageBitmap(sourceBitmap);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		canvasWidth = dm.widthPixels;
		canvasHeight = canvasWidth + 200;

		loadEffectThumbs();
		applyEffect(1);
		captureLayout = (FrameLayout) findViewById(R.id.flmain);
		
		
		
		brightSeekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflate = getMenuInflater();
		inflate.inflate(R.menu.save_photo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {

		case R.id.menu_save:
			saveImage();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("deprecation")
	public void populateEffectViews() {
		for (int i = 0; i < effectIds.size(); i++) {
			ImageView nth = new ImageView(getApplicationContext());
			nth.setId(i);
			nth.setPadding(10, 10, 10, 10);
			ImageView selectedImage = new ImageView(getApplicationContext());
			FrameLayout frame = new FrameLayout(getApplicationContext());
			selectedImage.setPadding(8, 8, 8, 8);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					canvasWidth / 6, canvasWidth / 6);
			params.setMargins(10, 4, 10, 4);
			frame.setLayoutParams(params);
			nth.setImageResource((Integer) effectIds.get(i));
			nth.setScaleType(ImageView.ScaleType.FIT_XY);
			RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(canvasWidth / 6,
					canvasWidth / 6);
			par.addRule(RelativeLayout.CENTER_IN_PARENT);
			par.leftMargin = 10;
			par.rightMargin = 20;
			nth.setLayoutParams(par);
			selectedImage.setLayoutParams(par);
			nth.setOnClickListener(new EffectThumbClickListener(this, i));

			frame.addView(selectedImage);
			frame.addView(nth);
			effectLayout.addView(frame);
		}
	}

	/**
	 * The drawing cache is copied with createBitmap before destroyDrawingCache, so the returned
	 * bitmap outlives the cache. It holds whatever captureLayout shows, including the composited
	 * preview.
	 */
	public Bitmap captureEditedBitmap() {
		captureLayout.postInvalidate();
		captureLayout.setDrawingCacheEnabled(true);
		captureLayout.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
		captureLayout.destroyDrawingCache();
		return bitmap;
	}

	/**
	 * Shows a full-screen, focusable popup on a transparent background. Its gallery and camera
	 * buttons each get a listener holding this activity and the popup.
	 */
	public void showSourcePopup() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflate the custom layout/view
		View customView = inflater.inflate(R.layout.custom_popup, null);

		final PopupWindow mPopupWindow = new PopupWindow(customView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		mPopupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

		LinearLayout popupLayout = (LinearLayout) customView
				.findViewById(R.id.popup);
		ImageView galleryButton = (ImageView) customView
				.findViewById(R.id.popup_gallery);
		galleryButton.setOnClickListener(new PopupGalleryClickListener(this,
				mPopupWindow));

		ImageView cameraButton = (ImageView) customView
				.findViewById(R.id.popup_camera);
		cameraButton
				.setOnClickListener(new PopupCameraClickListener(this, mPopupWindow));
	}
}
