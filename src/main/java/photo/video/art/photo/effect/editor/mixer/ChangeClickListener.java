/*
 * When the editor's change button is tapped, showSourcePopup opens the popup that offers camera or
 * gallery for a new photo.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    ChangeClickListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.showSourcePopup();
    }
}
