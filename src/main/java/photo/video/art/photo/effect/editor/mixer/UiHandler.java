/*
 * Takes AppListTask's message on the handler's own thread, so showLinks touches views on the UI
 * thread.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.os.Handler;
import android.os.Message;

/**
 * What 0 means the app list is fetched: the link strip shows when it holds any app.
 */
class UiHandler extends Handler {
    final Activity_Home activity;

    UiHandler(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    public void handleMessage(Message msg) {
        // An empty list leaves the strip as it was, and any other what code is ignored.
        if (msg.what == 0 && this.activity.appList.size() > 0) {
            this.activity.showLinks(this.activity.appList);
        }
    }
}
