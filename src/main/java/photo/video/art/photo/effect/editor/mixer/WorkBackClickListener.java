/*
 * Routes My Work's on-screen back arrow through onBackPressed, so it acts like the system back
 * key.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class WorkBackClickListener implements View.OnClickListener {
    final Activity_MyWork activity;

    WorkBackClickListener(Activity_MyWork activity_MyWork) {
        this.activity = activity_MyWork;
    }

    @Override
    public void onClick(View v) {
        // Same behaviour as the system back button on Activity_MyWork.
        this.activity.onBackPressed();
    }
}
