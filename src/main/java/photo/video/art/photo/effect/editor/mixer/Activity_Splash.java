/*
 * Shows the splash layout, gets camera and storage permissions on Android 6.0 and later, then
 * loads a full-screen ad and moves on to Activity_Home. Three paths can navigate, and all share
 * the pendingNavigation flag: SplashAdListener when the ad closes, SplashAdDelayTask three seconds
 * after a failed load, and SplashDelayTask ten seconds after loading starts. Each path checks the
 * flag, clears it and starts Activity_Home, so the first to fire wins and the others do nothing.
 * The ad loads from onCreate when permissions are already settled, or else from the permission
 * result callback.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Splash extends Activity {
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Set true when the ad starts loading and reset by the first navigation path to run, so
	 * Activity_Home starts at most once and an ad that loads late is not shown after the splash
	 * has moved on.
	 */
	boolean pendingNavigation = false;

	/**
	 * Ties the request made in checkPermissions to the matching case in
	 * onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 102;

	private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
		// OK and Cancel share one listener, which can tell them apart only by the which argument
		// it receives.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
	}

	private void loadInterstitialAd() {
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.google_full_id));
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		pendingNavigation = true;

		interstitialAd.setAdListener(new SplashAdListener(this));
		// If no ad callback has navigated within 10000 ms, SplashDelayTask opens Activity_Home
		// anyway.
		new Handler().postDelayed(new SplashDelayTask(this), 10000);
	}

	/**
	 * Returns true when all three permissions are granted; otherwise it requests only the missing
	 * ones and returns false, leaving the ad load to onRequestPermissionsResult.
	 */
	public boolean checkPermissions() {
		int cameraPermissionState = android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
		int writePermissionState = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int readPermissionState = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		List<String> listPermissionsNeeded = new ArrayList<String>();

		if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}
		if (writePermissionState != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (!listPermissionsNeeded.isEmpty()) {
			android.support.v4.app.ActivityCompat.requestPermissions(this,
					listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
					PERMISSION_REQUEST_CODE);
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		// Before API 23 permissions are granted at install time, so no runtime request is needed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			loadInterstitialAd();
			return;
		}

		if (checkPermissions()) {
			loadInterstitialAd();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {

			case PERMISSION_REQUEST_CODE:

				Map<String, Integer> perms = new HashMap<String, Integer>();
				// Initialize the map with all requested permissions
				perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				// Entries start as granted, so a permission left out of the request still passes;
				// for example, if only CAMERA was requested and denied, both storage entries stay
				// granted and only CAMERA fails.
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// Fill with actual results from user
				if (grantResults.length > 0) {

					// permissions and grantResults are parallel arrays, so index i pairs each name
					// with its result.
					for (int i = 0; i < permissions.length; i++) {
						perms.put(permissions[i], grantResults[i]);
					}
					// Check that all permissions are granted
					if ((perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
							&& perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							&& perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

						loadInterstitialAd();
						Toast.makeText(Activity_Splash.this, "Please wait App Start...", Toast.LENGTH_LONG).show();
					} else {
						// The rationale check is true for a permission the user denied without
						// choosing never-ask-again, so the dialog appears if any of the three can
						// still be requested.
						if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)
								|| android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								|| android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

							showPermissionDialog("Storage Permission required for this app", new SplashPermissionDialogListener(Activity_Splash.this));
						}
						//permission is denied (and never ask again is  checked)
                        else {
							Toast.makeText(Activity_Splash.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
						}

					}
				}
				// An empty grantResults skips the whole block, so the splash stays with no ad load
				// and no prompt.
				break;
		}
	}
}
