/*
 * Runs when home's interstitial, shown by MyWorkClickListener, is dismissed. reloadAd runs before
 * My Work opens, so the navigation the ad delayed still happens.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final Activity_Home activity;

    HomeAdListener(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    // Ad dismissed: load the next one and open My Work
    @Override
    public void onAdClosed() {
        this.activity.reloadAd();
        this.activity.startActivity(new Intent(this.activity, Activity_MyWork.class));
    }
}
