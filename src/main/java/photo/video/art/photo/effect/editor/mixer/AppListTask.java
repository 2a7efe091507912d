/*
 * Runs Activity_Home.fetchAppList on a background thread, then sends message 0 to the home
 * handler, which shows the link strip.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.os.AsyncTask;

/**
 * Fetches the maker's app list off the main thread, then posts what 0 to the home screen's handler.
 */
class AppListTask extends AsyncTask<Void, Void, Void> {
    final Activity_Home activity;

    AppListTask(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.activity.fetchAppList();
        // The message is sent only after fetchAppList returns, so UiHandler always sees the list
        // as fetched.
        this.activity.handler.sendEmptyMessage(0);
        return null;
    }
}
