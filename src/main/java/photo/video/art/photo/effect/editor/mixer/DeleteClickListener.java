/*
 * Builds a new confirmation dialog on every tap in the work viewer. The listener passes itself
 * along, so DeleteCreationListener can reach the viewer through it.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks before the work is deleted; DeleteCreationListener deletes it on the positive button.
 */
class DeleteClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    DeleteClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    @Override
    public void onClick(View v) {
        // Cancel has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this.activity).setMessage("Delete this creation?")
                .setPositiveButton("Delete", new DeleteCreationListener(this))
                .setNegativeButton("Cancel", null).create().show();
    }
}
