/*
 * Shows one saved photo whose path comes in the imgPath extra, with five action buttons whose work
 * is done by listener classes that hold this activity. onCreate runs in order: banner ad,
 * ImageLoader setup, toolbar, views, share text and StartApp setup. The loader must be initialised
 * before setupViews asks it to display the image.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Activity_MyWorkView extends ActionBarActivity {
	TextView toolbarTitle;
	ImageView arrowView;
	ActionBar actionBar;
	private ImageView shareView;
	private ImageView deleteView;
	private ImageView instaView;
	private ImageView whatsAppView;
	private ImageView faceView;
	private ImageView workImageView;
	/**
	 * Built in onCreate from app_name and a Play Store link to this package, after the listeners
	 * are attached. They read it only when clicked.
	 */
	String shareText;
	InterstitialAd interstitialAd;
	String imagePath;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Recycled and cleared in onDestroy if it is set.
	 */
	private Bitmap bitmap;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Loads only a banner; no interstitial is built here, so interstitialAd stays null.
	 */
	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.google_ad_banner);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.main_toolbar_actionbar);
		toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
		toolbarTitle.setText("Share Your Art Photo");
		toolbarTitle.setTextSize(22.0f);
		arrowView = (ImageView) this.findViewById(R.id.arrow);
		arrowView.setOnClickListener(new ViewBackClickListener(this));
		this.setSupportActionBar(toolbar);
		this.actionBar = this.getSupportActionBar();
		this.actionBar.setDisplayShowTitleEnabled(false);
		this.actionBar.setDisplayHomeAsUpEnabled(false);
	}
	private void setupViews() {
		workImageView = (ImageView) this.findViewById(R.id.iv_Gif1);
		shareView = (ImageView) this.findViewById(R.id.ic_share);
		deleteView = (ImageView) this.findViewById(R.id.ic_delete);
		whatsAppView = (ImageView) this.findViewById(R.id.ic_what);
		faceView = (ImageView) this.findViewById(R.id.ic_face);
		instaView  = (ImageView)this.findViewById(R.id.ic_insta);
		imagePath = getIntent().getStringExtra("imgPath");
		String imageUri = "file://"+imagePath;
		imageLoader.displayImage(imageUri, workImageView, new WorkImageListener(this));
		
		workImageView.invalidate();
		shareView.setOnClickListener(new ShareClickListener(this));
		deleteView.setOnClickListener(new DeleteClickListener(this));
		whatsAppView.setOnClickListener(new ShareWhatsAppListener(this));
		instaView.setOnClickListener(new ShareInstagramListener(this));
		faceView.setOnClickListener(new ShareFacebookListener(this));
		

	}
	@Override
	public void onBackPressed() {
		// Default back handling closes the screen, then a StartApp ad is loaded.
		super.onBackPressed();
		this.startAppAd.loadAd();
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywork_view);
		setupAds();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		setupToolbar();
		setupViews();
		this.shareText = getResources().getString(R.string.app_name) + " Create By Bright Studio Apps : " + "https://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName() ;
		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
	    StartAppAd.disableSplash();
	}
	@Override
	protected void onDestroy() {
		// Recycling releases the bitmap's pixel memory before the activity goes away.
		if (this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
		System.gc();
		super.onDestroy();
	}
}
