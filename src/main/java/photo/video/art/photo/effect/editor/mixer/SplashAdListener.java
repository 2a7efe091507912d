package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final Activity_Splash activity;

    SplashAdListener(Activity_Splash activity_Splash) {
        this.activity = activity_Splash;
    }

    // Ad failed: move on to the home screen after a short delay
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Waits 3000 ms before navigating. The flag check in the task prevents a second navigation
        // if the 10-second fallback ran first.
        new Handler().postDelayed(new SplashAdDelayTask(this), 3000);
    }

    // Ad ready: show it while the splash is still waiting
    @Override
    public void onAdLoaded() {
        // Shown only while navigation is still pending, so an ad arriving after the fallback fired
        // stays hidden.
        if (this.activity.interstitialAd.isLoaded() && this.activity.pendingNavigation) {
            this.activity.interstitialAd.show();
        }
    }

    // Ad dismissed: continue to the home screen
    @Override
    public void onAdClosed() {
        if (this.activity.pendingNavigation) {
            Intent intent = new Intent(this.activity, Activity_Home.class);
            // Cleared before starting so that pending delay tasks do not open Activity_Home again.
            this.activity.pendingNavigation = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
