/*
 * Ad callbacks for the share screen: load success and failure do nothing, so leaving only happens
 * when the ad is closed, which opens Activity_Home and finishes Activity_Share.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final Activity_Share activity;

    ShareAdListener(Activity_Share activity_Share) {
        this.activity = activity_Share;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    // Ad dismissed: continue to the home screen
    @Override
    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, Activity_Home.class));
        this.activity.finish();
    }
}
