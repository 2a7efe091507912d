/*
 * Runs when My Work's interstitial is dismissed: it loads the next ad, then opens the viewer on
 * the work whose index WorkItemClickListener stored.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class WorkAdListener extends AdListener {
    final Activity_MyWork activity;

    WorkAdListener(Activity_MyWork activity_MyWork) {
        this.activity = activity_MyWork;
    }

    // Ad dismissed: load the next one and open the tapped work
    @Override
    public void onAdClosed() {
        this.activity.loadInterstitial();
        Intent i = new Intent(this.activity, Activity_MyWorkView.class);
        // position must still index workItems when the ad closes. The viewer receives the path
        // under the key imgPath.
        i.putExtra("imgPath", ((GalleryItem) this.activity.workItems.get(this.activity.position)).getPath());
        this.activity.startActivity(i);
    }
}
