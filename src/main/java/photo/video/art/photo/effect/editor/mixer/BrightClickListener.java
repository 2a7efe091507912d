/*
 * Switches the editor's bottom panels to brightness mode: the options and thumbnail panels hide,
 * and the menu and extra panels show. EditorTest checks exactly this pattern.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class BrightClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    BrightClickListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        // Shows the seek bar with the button that leads back.
        this.editor.menuPanel.setVisibility(View.VISIBLE);
        this.editor.optionsPanel.setVisibility(View.GONE);
        this.editor.toolsPanel.setVisibility(View.GONE);
        this.editor.extraPanel.setVisibility(View.VISIBLE);
    }
}
