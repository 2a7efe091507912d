/*
 * Splash-screen counterpart of HomePermissionDialogListener. One listener handles both dialog
 * buttons: the negative one closes the splash, the positive one asks for the permissions again,
 * and any other code is ignored.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.DialogInterface;

class SplashPermissionDialogListener implements DialogInterface.OnClickListener {
    final Activity_Splash activity;

    SplashPermissionDialogListener(Activity_Splash activity_Splash) {
        this.activity = activity_Splash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog buttons share this listener.
        switch (which) {
            // Cancel closes the splash.
            case DialogInterface.BUTTON_NEGATIVE:
                // System.gc is only a hint to the runtime; finish closes the splash whatever it
                // does.
                System.gc();
                this.activity.finish();
                return;
            // OK requests the missing permissions again.
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.checkPermissions();
                return;
            default:
                return;
        }
    }
}
