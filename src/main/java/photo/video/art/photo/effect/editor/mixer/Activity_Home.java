/*
 * Serves as the app's home screen. onCreate asks for storage and camera permissions on Android M
 * and later, loads the ads, sets up the toolbar, chooses where tempPhotoFile lives and wires the
 * gallery, camera and my-work buttons to listener classes. Picked or captured photos come back
 * through onActivityResult, which puts a bitmap into the static BitmapHolder.bitmap and starts
 * MainCroper. When a network is available an AppListTask is started. fetchAppList posts this
 * package name to serverUrl and collects the other apps from the JSON reply into appList, and
 * showLinks lays a list of items out in a grid.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.art.photo.effect.editor.mixer.ratiocrop.BitmapHolder;
import photo.video.art.photo.effect.editor.mixer.ratiocrop.MainCroper;

public class Activity_Home extends ActionBarActivity {
	/**
	 * Request codes matched in onActivityResult. Only CAMERA_REQUEST_CODE and GALLERY_REQUEST_CODE
	 * have cases there; any other code falls to default and does nothing.
	 */
	public static final int CAMERA_REQUEST_CODE = 1;
	public static final int GALLERY_REQUEST_CODE = 2;
	public static final int SHARE_REQUEST_CODE = 3;
	public static final int CROP_REQUEST_CODE = 4;
	/**
	 * Sent by checkPermissions and matched in onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 102;
	public static final String TEMP_PHOTO_NAME = "temp_photo.jpg";
	// Holds the photo picked from the gallery or taken with the camera
	public static File tempPhotoFile;
	InterstitialAd interstitialAd;
	/**
	 * Set in onCreate; Activity_Share finishes this screen through it when leaving the share
	 * screen.
	 */
	static Activity_Home instance;
	ImageView galleryView;
	ImageView cameraView;
	ImageView myWorkView;
	TextView toolbarTitle;
	ImageView arrowView;
	ActionBar actionBar;
	static String[] permissions;
	@SuppressLint("NewApi")
	String response;
	/**
	 * Endpoint that fetchAppList posts the package name to.
	 */
	String serverUrl="http://www.appmaker.example/StudioApps/Home/front.php";
	/**
	 * Holds AppInfo entries and is only appended to in the shown code, so each call to
	 * fetchAppList adds its entries again.
	 */
	ArrayList appList = new ArrayList();
	ArrayList pendingList = new ArrayList();
	String currentPackageName;
	/**
	 * Assigned in onCreate only after the ads, toolbar and listeners are set up. showLinks and
	 * fetchAppList read it, so they need onCreate to have passed that point.
	 */
	private Context context;
     DataHelper helper;
    Handler handler = new UiHandler(this);
    Uri imageUri;
	ArrayList items;
	GridView gridView;
	DisplayImageOptions displayOptions;
	/**
	 * Shared ImageLoader singleton; onCreate initialises it before displayOptions are built.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * OK and Cancel both call the same listener, which gets the pressed button as the second
	 * argument of onClick.
	 */
	private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
	}
	/**
	 * Makes link_layout visible, inflates the grid layout into it and binds items through
	 * LinkAdapter and LinkItemClickListener. Each call adds one more inflated view to link_layout.
	 */
	void showLinks(ArrayList items) {
		if (0 <= items.size()) {
			RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.link_layout);
			relativeLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.video_front_link_layout, null);
			relativeLayout.addView(view);
			GridView gridview = (GridView) view.findViewById(R.id.bottom_gridview);
			gridview.setAdapter(new LinkAdapter(this, this.context, R.layout.video_front_listitem, items));
			gridview.setOnItemClickListener(new LinkItemClickListener(this, items));
		}
	}
	/**
	 * Loads the banner and builds an interstitial whose events go to HomeAdListener. reloadAd
	 * later requests a new ad on this same object.
	 */
	private void setupAds() {
        AdView adView = (AdView)this.findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new HomeAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
	// Sends this package name to the server and keeps the other apps it lists
	final void fetchAppList() {
		DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(serverUrl);
		try {
			// Only the packagename pair is sent; 3 is just the initial capacity.
			ArrayList nameValuePairs = new ArrayList(3);
			nameValuePairs.add(new BasicNameValuePair("packagename", this.context.getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// A failed request leaves this.response as it was, so if no earlier reply was stored,
			// the method returns at the null check below.
			try {
				HttpResponse response =defaulthttpclient.execute(httppost);
				this.response = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				e.toString();
			}
			if (response == null) {
				return;
			}
			Log.i("Response : ", response);
			// Expects an object whose data array holds entries with AppName, PkgName and AppIcon.
			// A missing key throws JSONException, which ends the loop, and entries added before it
			// stay in appList.
			JSONObject jObject = new JSONObject(response);
			JSONArray jArray = jObject.getJSONArray("data");
			int i = 0;
			while (i < jArray.length()) {
				JSONObject object = jArray.getJSONObject(i);
				String name = object.getString("AppName");
				String pkgname = object.getString("PkgName");
				String icon = object.getString("AppIcon");
				currentPackageName = getApplicationContext().getPackageName().trim();
				// The entry whose PkgName equals this app's trimmed package name is skipped, so
				// the app never lists itself.
				if (!pkgname.equals(currentPackageName)) {
					AppInfo app = new AppInfo();
					app.setAppName(name);
					app.setPackageName(pkgname);
					app.setAppIcon(icon);
					appList.add(app);
					// Hands the same list object to AppInfo after each addition.
					AppInfo.setAppList(this.appList);
				}
				i += 1;
			}
		} catch (JSONException e1) {
		} catch (IOException e) {
		}
	}
	/**
	 * The title is shown in a custom TextView inside the toolbar, so the action bar's own title
	 * and up arrow are turned off. The back arrow is hidden on this screen.
	 */
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
		toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(this.getResources().getString(R.string.app_name));
		toolbarTitle.setTextColor(this.getResources().getColor(R.color.white));
		toolbarTitle.setTextSize(25.0f);
		arrowView = (ImageView) this.findViewById(R.id.arrow);
		arrowView.setVisibility(View.GONE);
		setSupportActionBar(toolbar);
		this.actionBar = getSupportActionBar();
		this.actionBar.setDisplayShowTitleEnabled(false);
		this.actionBar.setDisplayHomeAsUpEnabled(false);
	}
	/**
	 * Decodes the full image at uri through the content resolver and throws IOException if it
	 * cannot be opened.
	 */
	public Bitmap loadBitmap(Uri uri) throws IOException {
		return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			Uri uri;
			switch (requestCode) {
	        case CAMERA_REQUEST_CODE:
	            // Makes the same choice as onCreate: the external storage root when it is mounted,
	            // otherwise the app's internal files directory.
	            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	            	tempPhotoFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
	            } else {
	            	tempPhotoFile = new File(this.getFilesDir(), TEMP_PHOTO_NAME);
	            }
	            
	            // Reads the camera output back from tempPhotoFile with
	            // BitmapUtils.decodeSampledFile, using limits 720 and 1280. It is handed to
	            // MainCroper through the static BitmapHolder.bitmap.
	            BitmapHolder.bitmap = BitmapUtils.decodeSampledFile(tempPhotoFile, 720, 1280);
	            this.startActivity(new Intent(this, MainCroper.class));
	            break;
	        case GALLERY_REQUEST_CODE:
	        	// The picked image's URI comes in the result intent.
	        	uri = data.getData();
	            try {
	            	Bitmap btmp = this.loadBitmap(uri);
	                // BitmapHolder keeps the bitmap as decoded. The mutable ARGB_8888 copy is only
	                // used to write tempPhotoFile as a JPEG at quality 90.
	                BitmapHolder.bitmap = btmp;
	                btmp = btmp.copy(Bitmap.Config.ARGB_8888, true);
	                FileOutputStream out = new FileOutputStream(tempPhotoFile);
	                btmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
	                out.flush();
	                out.close();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            Intent cropperAct = new Intent(this, MainCroper.class);
	            // MainCroper also gets the URI as a string under the imgUri key.
	            cropperAct.putExtra("imgUri", uri.toString());
	            this.startActivity(cropperAct);
	            break;
	        default:
	            break;
	    }
		}
	}
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,ExitActivity.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Runtime permission requests exist only from Android M; on older versions the manifest
		// grants the permissions at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissions();
		}
		instance = this;
		setupAds();
		setupToolbar();
		// The gallery branch of onActivityResult writes to this file without choosing its location
		// again, so this choice has to happen here.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
        } else {
            tempPhotoFile = new File(this.getFilesDir(), TEMP_PHOTO_NAME);
        }
		
		galleryView = (ImageView) findViewById(R.id.img_gallery);
		cameraView = (ImageView) findViewById(R.id.img_camera);
		myWorkView = (ImageView)findViewById(R.id.img_editor);
		this.galleryView.setOnClickListener(new HomeGalleryClickListener(this));
		this.cameraView.setOnClickListener(new HomeCameraClickListener(this));
		this.myWorkView.setOnClickListener(new MyWorkClickListener(this));
		
		this.context = this;
		// Uses default loader settings. The display options show icon128 while loading, for an
		// empty URI and on failure; they cache in memory and on disk, honour EXIF orientation and
		// decode as RGB_565.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(R.drawable.icon128).showImageForEmptyUri(R.drawable.icon128).showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
		displayOptions = b.build();
		// The app list is only requested when isNetworkAvailable reports a connection.
		if (isNetworkAvailable()) {
			new AppListTask(this).execute();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Rate opens the store app through a market URI. If no activity handles that, the web
			// page for the same package is opened instead.
			case R.id.menu_rate:
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Activity_Home.this.getPackageName())));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Activity_Home.this.getPackageName())));
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// Each permission starts as granted, and only the permissions in this request are
				// then overwritten by their results. For example, if only CAMERA was requested and
				// denied, WRITE and READ stay granted, CAMERA becomes PERMISSION_DENIED, and the
				// else branch runs.
				Map<String, Integer> perms = new HashMap<String, Integer>();
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				
				// An empty grantResults array skips all handling.
				if (grantResults.length > 0) {
					for (int i = 0; i < permissions.length; i++) {
						perms.put(permissions[i], grantResults[i]);
					}
					if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
						Toast.makeText(this, "Let Start You App...",Toast.LENGTH_LONG).show();
					} else {
						// If the system would show a rationale for any of the three permissions, a
						// dialog asks again through HomePermissionDialogListener. Otherwise the
						// user is told to enable them in settings.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
							showConfirmDialog("Storage Permission required for this app", new HomePermissionDialogListener(this));
						} else {
							Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
						}
					}
				}
			break;
		}
	}
	/**
	 * Requests a fresh interstitial on the object built in setupAds, so setupAds must have run
	 * first.
	 */
	protected void reloadAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
	/**
	 * Returns true only when there is an active network that is connected or connecting, available
	 * and connected. With no active network it returns false.
	 */
	public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            isConnected = true;
        }
        return isConnected;
    }
	/**
	 * Collects whichever of write storage, read storage and camera are not yet granted and asks
	 * for them in one request. Returns true without asking when all three are held, and false once
	 * a request is started; the answer arrives in onRequestPermissionsResult under
	 * PERMISSION_REQUEST_CODE.
	 */
	public boolean checkPermissions() {
		int permissionWriteExternalStorage = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int permissionReadExternalStorage = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int permissionCamera = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

		List<String> listPermissionsNeeded = new ArrayList<String>();

		if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}
		if (listPermissionsNeeded.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
		return false;
	}
}
