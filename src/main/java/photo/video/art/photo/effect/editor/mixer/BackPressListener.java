/*
 * Click listener that hands a view click to Activity_Share's back-press handling, so the button
 * behaves like the system Back key.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final Activity_Share activity;

    BackPressListener(Activity_Share activity_Share) {
        this.activity = activity_Share;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
