/*
 * Shows a finished image whose file path arrives in the ImagePath extra, with sharing buttons
 * handled by listener classes. shareImage sends the image and shareText through a system chooser.
 * Going back finishes the home and editor screens through their static instances. It then either
 * shows the interstitial or starts a fresh Activity_Home.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Share extends ActionBarActivity {
	Toolbar toolbar;
	TextView toolbarTitle;
	ImageView faceView;
	ImageView instaView;
	ImageView shareView;
	private ImageView framedImageView;
	ImageView whatsAppView;
	Bitmap bitmap;
	String shareText;
	String caption;
	String imagePath;
	InterstitialAd interstitialAd;
	private void setupToolbar() {
		this.toolbar = (Toolbar) this.findViewById(R.id.main_toolbar_actionbar);
		this.toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
		this.toolbarTitle.setTextSize(22.0f);
		this.toolbarTitle.setText("Share Your Art Photo");
		ImageView arrowView = (ImageView) this.findViewById(R.id.arrow);
		arrowView.setOnClickListener(new BackPressListener(this));
		this.setSupportActionBar(this.toolbar);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
	}
	private void setupAds() {
	    AdView adView = (AdView)this.findViewById(R.id.google_ad_banner);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    this.interstitialAd = new InterstitialAd(this);
	    this.interstitialAd.setAdUnitId(this.getString(R.string.google_full_id));
	    // ShareAdListener receives the interstitial's events. onBackPressed shows the ad only once
	    // it reports that it has loaded.
	    this.interstitialAd.setAdListener(new ShareAdListener(this));
	    this.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	private void setupViews() {
		this.framedImageView = (ImageView)this.findViewById(R.id.img_framed_image);
		// Share text made of app_name and a Play Store link to this package.
		this.shareText = getResources().getString(R.string.app_name) + " Create By Bright Studio Apps : " + "https://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName() ;
		this.whatsAppView = (ImageView)this.findViewById(R.id.ic_what);
		this.whatsAppView.setOnClickListener(new ShareScreenWhatsAppListener(this));
		this.faceView = (ImageView)this.findViewById(R.id.ic_face);
		this.faceView.setOnClickListener(new ShareScreenFacebookListener(this));
		this.instaView = (ImageView)this.findViewById(R.id.ic_insta);
		this.instaView.setOnClickListener(new ShareScreenInstagramListener(this));
		this.shareView = (ImageView)this.findViewById(R.id.ic_share);
		this.shareView.setOnClickListener(new ShareScreenActionListener(this));
	}
	@Override
	public void onBackPressed() {
		// Finishes Activity_Home and Activity_Editor when their static instances are set, so back
		// does not return into them. With an interstitial ready it is shown and this screen stays
		// open; otherwise a new home screen starts and this one finishes.
		if (Activity_Home.instance != null) {
			Activity_Home.instance.finish();
		}
		if (Activity_Editor.activityInstance != null) {
			Activity_Editor.activityInstance.finish();
		}
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		} else {
			Intent i = new Intent(this, Activity_Home.class);
			this.startActivity(i);
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		setupToolbar();
		setupAds();
		setupViews();
		// setupViews must run first so that framedImageView exists. decodeFile returns null for a
		// missing or unreadable file, and the view is then left empty.
		imagePath = getIntent().getStringExtra("ImagePath");
		bitmap = BitmapFactory.decodeFile(imagePath);
		framedImageView.setImageBitmap(bitmap);
	}
	protected void shareImage() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, this.shareText);
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + imagePath));	
		startActivity(Intent.createChooser(share, "My Art Photo"));
	}
}
