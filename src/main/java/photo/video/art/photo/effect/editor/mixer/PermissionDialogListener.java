package photo.video.art.photo.effect.editor.mixer;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final Activity_Splash activity;

    PermissionDialogListener(Activity_Splash activity_Splash) {
        this.activity = activity_Splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog buttons share this listener.
        switch (which) {
            // -2 is DialogInterface.BUTTON_NEGATIVE (Cancel), which closes the splash.
            case -2:
                System.gc();
                this.activity.finish();
                return;
            // -1 is DialogInterface.BUTTON_POSITIVE (OK), which requests the missing permissions
            // again.
            case -1:
                this.activity.checkPermissions();
                return;
            default:
                return;
        }
    }
}
