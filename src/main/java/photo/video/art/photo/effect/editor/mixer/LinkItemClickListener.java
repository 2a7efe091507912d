/*
 * Turns a tapped position into the AppInfo at the same index of apps, so the list must be in the
 * same order as the adapter showing it.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the store page of the tapped app: the market app, or the web store when none takes it.
 */
class LinkItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final ArrayList apps;

    LinkItemClickListener(Activity activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = ((AppInfo) this.apps.get(position)).getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
