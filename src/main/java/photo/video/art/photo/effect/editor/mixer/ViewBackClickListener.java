/*
 * Lets the work viewer's on-screen back button leave through onBackPressed, so the viewer's own
 * back handling also applies to it.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class ViewBackClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    ViewBackClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    @Override
    public void onClick(View v) {
        // Same behaviour as the system back button on Activity_MyWorkView.
        this.activity.onBackPressed();
    }
}
