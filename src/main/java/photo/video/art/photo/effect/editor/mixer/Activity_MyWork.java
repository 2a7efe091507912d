/*
 * Lists the photos saved in the app's folder in a grid. onCreate loads the ads, starts the
 * StartApp SDK and sets up the toolbar. Each onResume rebuilds workItems through loadWorks and
 * then either binds them to the grid with WorkItemClickListener or shows the empty-state text.
 * openWork takes a grid position and either shows a loaded interstitial or opens
 * Activity_MyWorkView with that item's path.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Activity_MyWork extends ActionBarActivity {
	/**
	 * Set in onCreate so other classes can reach this screen.
	 */
	static Activity_MyWork instance;
	int position;
	private GalleryAdapter gridAdapter;
	private GridView gridView;
	InterstitialAd interstitialAd;
	TextView toolbarTitle;
	ImageView arrowView;
	ActionBar actionBar;
	TextView emptyView;
	ArrayList workItems = new ArrayList();
	/**
	 * Format for the item labels. For example, a file last changed on March 5 at 14:07 shows as
	 * "Mar 05 02:07 PM" in an English locale, because hh is the 12-hour clock and aaa is the AM/PM
	 * marker.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
	/**
	 * Built at construction with this activity as its context.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * When the interstitial is loaded it is shown, and the viewer is not opened from here.
	 * Otherwise the path at position, which must be a valid index into workItems, is passed under
	 * imgPath.
	 */
	void openWork(int position) {
		if ((this.interstitialAd != null) && (this.interstitialAd.isLoaded())) {
			this.interstitialAd.show();
		} else {
			Intent i = new Intent(this, Activity_MyWorkView.class);
			i.putExtra("imgPath", ((GalleryItem) this.workItems.get(position)).getPath());
			this.startActivity(i);
		}
	}
	// Lists the saved photos of the app folder with their modification dates
	private void loadWorks() {
		// A new list on each call, so repeated onResume calls do not keep old items.
		workItems = new ArrayList();
		// The folder is the external storage root plus app_name. If it does not exist or cannot be
		// listed, the list stays empty.
		File workFile = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name)+"/");
		if (workFile.exists()) {
			// WorkFileFilter decides which files are listed. listFiles can return null, and the
			// loop's null test covers that.
			File[] workList = workFile.listFiles(new WorkFileFilter(this));
			for (int i = 0; workList != null && i < workList.length; i++) {
				String title = workList[i].getName().substring(0, workList[i].getName().lastIndexOf("."));
				long dateModified = workList[i].lastModified();
				// Each GalleryItem gets the formatted modification date as its label and the
				// file's absolute path.
				String dateString = dateFormat.format(new Date(dateModified));
				workItems.add(new GalleryItem(dateString, workList[i].getAbsolutePath()));
			}
		}
	}
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.main_toolbar_actionbar);
		toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
		toolbarTitle.setText("My Art Effect Photo");
		toolbarTitle.setTextSize(22.0f);
		arrowView = (ImageView) this.findViewById(R.id.arrow);
		arrowView.setOnClickListener(new WorkBackClickListener(this));
		this.setSupportActionBar(toolbar);
		this.actionBar = this.getSupportActionBar();
		this.actionBar.setDisplayShowTitleEnabled(false);
		this.actionBar.setDisplayHomeAsUpEnabled(false);
	}
	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.google_ad_banner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(this.getString(R.string.google_full_id));
		interstitialAd.setAdListener(new WorkAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	final void loadInterstitial() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	@Override
	public void onBackPressed() {
		// Default back handling closes the screen, then a StartApp ad is shown and the next one is
		// loaded.
		super.onBackPressed();
		this.startAppAd.showAd();
		this.startAppAd.loadAd();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywork);
		instance = this;
		setupAds();
		// StartApp is started with the ApplicationID string, and its splash ad is turned off.
		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
	    StartAppAd.disableSplash();
	    setupToolbar();
	}
	@Override
	public void onResume() {
		super.onResume();
		loadWorks();	
		gridView = (GridView) findViewById(R.id.mywork_gridView);
		emptyView = (TextView) findViewById(R.id.mywork_noimage);
		if (this.workItems.size() > 0) {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridAdapter = new GalleryAdapter(this, R.layout.mywork_grid_item, workItems);
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new WorkItemClickListener(this));
		} else {
			gridView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
