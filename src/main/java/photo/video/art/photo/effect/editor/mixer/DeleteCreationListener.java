/*
 * Dialog handler that deletes the file at the activity's imagePath, reached through
 * DeleteClickListener, toasts only if File.delete reports success, and finishes the activity
 * either way.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteCreationListener implements DialogInterface.OnClickListener {
    final DeleteClickListener listener;

    DeleteCreationListener(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (new File(this.listener.activity.imagePath).delete()) {
            Toast.makeText(this.listener.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        this.listener.activity.finish();
    }
}
