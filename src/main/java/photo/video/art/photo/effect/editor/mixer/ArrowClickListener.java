/*
 * Lets the editor's toolbar arrow leave through onBackPressed, so Activity_Editor's own back
 * handling applies to the arrow too.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class ArrowClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    ArrowClickListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        // Same behaviour as the system back button on Activity_Editor.
        this.editor.onBackPressed();
    }
}
