/*
 * Runnable posted three seconds after the splash ad fails to load; if the splash is still waiting,
 * it clears pendingNavigation, opens Activity_Home and finishes the splash.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

class SplashAdDelayTask implements Runnable {
    final SplashAdListener listener;

    SplashAdDelayTask(SplashAdListener splashAdListener) {
        this.listener = splashAdListener;
    }

    @Override
    public void run() {
        // Does nothing if another path has already navigated.
        if (this.listener.activity.pendingNavigation) {
            Intent intent = new Intent(this.listener.activity, Activity_Home.class);
            this.listener.activity.pendingNavigation = false;
            this.listener.activity.startActivity(intent);
            this.listener.activity.finish();
        }
    }
}
