/*
 * Branches on whether the interstitial has loaded. If it has, the ad is shown and
 * HomeAdListener.onAdClosed opens My Work. If not, My Work opens at once.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.view.View;

/**
 * Opens My Work; a loaded interstitial is shown first, and HomeAdListener opens it when it closes.
 */
class MyWorkClickListener implements View.OnClickListener {
    final Activity_Home activity;

    MyWorkClickListener(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        } else {
            this.activity.startActivity(new Intent(this.activity, Activity_MyWork.class));
        }
    }
}
