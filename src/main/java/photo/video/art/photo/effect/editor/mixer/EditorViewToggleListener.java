/*
 * Editor click handler that changes the panel layout: the menu, tools and extra panels are hidden
 * and the options panel is shown, whatever was visible before.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class EditorViewToggleListener implements View.OnClickListener {
    final Activity_Editor editor;

    EditorViewToggleListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        // Leaves only optionsPanel showing.
        this.editor.menuPanel.setVisibility(View.GONE);
        this.editor.optionsPanel.setVisibility(View.VISIBLE);
        this.editor.toolsPanel.setVisibility(View.GONE);
        this.editor.extraPanel.setVisibility(View.GONE);
    }
}
