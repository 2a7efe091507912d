/*
 * One listener serves both buttons of home's permission dialog and tells them apart by the which
 * code. Any other code, such as the neutral button, does nothing.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.DialogInterface;

/**
 * Home's permission dialog: OK asks again for the missing permissions, Cancel closes home.
 */
class HomePermissionDialogListener implements DialogInterface.OnClickListener {
    final Activity_Home activity;

    HomePermissionDialogListener(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.checkPermissions();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Cancel finishes Activity_Home without asking again.
            this.activity.finish();
        }
    }
}
