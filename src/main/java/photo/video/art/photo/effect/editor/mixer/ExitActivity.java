/*
 * Exit screen with a banner ad, a No button wired to ExitHomeListener and a grid of other apps
 * loaded from a remote endpoint. fetchApps posts this app's package name, parses the JSON reply
 * and appends AppInfo rows to appItems, also passing the list to AppInfo.setAppList. getIcons
 * binds a list of rows to the grid through ExitAdapter and ExitItemClickListener. onCreate sets up
 * the image loader and its display options, then starts a ShuffleTask only when a network is
 * available; otherwise it hides the banner and shows an alert.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends Activity {

	/**
	 * Taken from the singleton in the constructor; it is initialised with a configuration in
	 * onCreate before use.
	 */
	protected ImageLoader imageLoader;
	Context context;
	/**
	 * fetchApps only appends to this list, so a second fetch adds its rows after the first.
	 */
	ArrayList appItems = new ArrayList();
	ArrayList pendingItems = new ArrayList();
	/**
	 * Endpoint used by fetchApps; an empty string makes the fetch do nothing.
	 */
	String exitAppsUrl = "https://www.appvendor.example/PhotoMixerVideoEditorZone/VideoExit/videoexit.php";
	DisplayImageOptions imageOptions;
	TextView noButton;
	AdView adView;
	GridView appGrid;
	/**
	 * This app's own trimmed package name, used to drop itself from the fetched list.
	 */
	String packageName;
	/**
	 * Raw body of the last response that was read.
	 */
	String response;

	Handler uiHandler = new ExitHandler(this);
	ArrayList takenIndices;
	ExitViewHolder viewHolder;

	public ExitActivity() {
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Builds an ExitAdapter over selectedPkgs with the item layout, and gives the click listener
	 * the same list so grid positions map to the same rows.
	 */
	void getIcons(ArrayList selectedPkgs) {
		if (0 <= selectedPkgs.size()) {
			appGrid = (GridView) findViewById(R.id.gvAppList);
			ExitAdapter exitAdapter = new ExitAdapter(this, this,
					R.layout.video_exit_playstore_item, selectedPkgs);
			appGrid.setAdapter(exitAdapter);
			appGrid.setOnItemClickListener(
					new ExitItemClickListener(this, selectedPkgs));
		}
	}

	final void fetchApps() {
		String fetchUrl = this.exitAppsUrl;
		if (!fetchUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The HTTP call runs on the calling thread, and the thread policy is opened first so
			// StrictMode does not reject network access there.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			HttpPost httppost = new HttpPost(fetchUrl);
			try {

				// The form sends a single field, packagename, with this app's package name.
				List nameValuePairs = new ArrayList(3);
				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				try {
					HttpResponse responsehttp = httpClient.execute(httppost);
					HttpEntity httpEntity = responsehttp.getEntity();
					response = EntityUtils.toString(httpEntity);
				} catch (Exception e) {
					// A failed request ends the fetch with nothing parsed.
					e.toString();
					return;
				}
				// The body must be an object whose data array holds AppName, PkgName and AppIcon
				// strings; a missing key throws JSONException, which ends the loop and keeps the
				// rows already added.
				JSONObject json = new JSONObject(response);
				JSONArray jsonArray = json.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject row = jsonArray.getJSONObject(i);
					String appName = row.getString("AppName");
					String packageName = row.getString("PkgName");
					String appIcon = row.getString("AppIcon");
					// The local packageName shadows this field, which holds this app's own name
					// and is set again for each row.
					this.packageName = getApplicationContext()
							.getPackageName().trim();
					// Skip this app itself
					if (!packageName.equals(this.packageName)) {
						AppInfo appInfo = new AppInfo();
						appInfo.setAppName(appName);
						appInfo.setPackageName(packageName);
						appInfo.setAppIcon(appIcon);
						appItems.add(appInfo);
						AppInfo.setAppList(appItems);
					}
				}

			} catch (JSONException e) {

				// JSON and encoding errors are dropped, so the fetch ends with whatever rows were
				// already collected.
				e.toString();
			} catch (IOException ioe) {

				ioe.toString();
			}
		}
	}

	private void loadBannerAd() {
		adView = (AdView) findViewById(R.id.google_ad_banner);

		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * The dialog is not cancelable, so only its OK button, handled by DismissDialogListener with
	 * the activity and dialog, closes it.
	 */
	public void showAlert(String message) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("Alert !");
		dialog.setMessage(message);
		dialog.setCancelable(false);

		dialog.setButton("OK", new DismissDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Returns true only for an active network that is connected or connecting, available and
	 * connected; a null NetworkInfo returns false before the other checks run.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnectedOrConnecting()
				|| !conMgr.getActiveNetworkInfo().isAvailable()
				|| !conMgr.getActiveNetworkInfo().isConnected()) {
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back does not return to an earlier screen: the task moves to the background and this
		// process is terminated.
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_exit_playstore);
		context = this;
		loadBannerAd();
		noButton = (TextView) ExitActivity.this.findViewById(R.id.btnNo);
		noButton.setOnClickListener(new ExitHomeListener(this));

		// The loader uses default settings; imageOptions shows icon128 while loading, for an empty
		// URI and on failure, and caches in memory and on disk as RGB_565 bitmaps.
		imageLoader.init(
				ImageLoaderConfiguration.createDefault(this));
		this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon128)
				.showImageForEmptyUri(R.drawable.icon128).showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The banner and the app list appear only with a connection; offline, the banner is hidden
		// and an alert is shown instead.
		if (isNetworkAvailable()) {
			this.adView.setVisibility(View.VISIBLE);

			ShuffleTask shuffleTask = new ShuffleTask(this);
			shuffleTask.execute();
		} else {
			adView.setVisibility(View.GONE);
			this.showAlert("Please Connect Internet !!!!");
		}
	}
}
