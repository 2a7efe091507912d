/*
 * Ten-second fallback from Activity_Splash: opens Activity_Home and finishes the splash unless an
 * ad callback or the failure delay has already done so and cleared pendingNavigation.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

class SplashDelayTask implements Runnable {
    final Activity_Splash activity;

    SplashDelayTask(Activity_Splash activity_Splash) {
        this.activity = activity_Splash;
    }

    @Override
    public void run() {
        if (this.activity.pendingNavigation) {
            Intent intent = new Intent(this.activity, Activity_Home.class);
            this.activity.pendingNavigation = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
