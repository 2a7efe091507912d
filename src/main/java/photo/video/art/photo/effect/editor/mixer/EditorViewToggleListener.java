package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class EditorViewToggleListener implements View.OnClickListener {
    final Activity_Editor editor;

    EditorViewToggleListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        // Leaves only optionsPanel showing; 8 is View.GONE and 0 is View.VISIBLE.
        this.editor.menuPanel.setVisibility(8);
        this.editor.optionsPanel.setVisibility(0);
        this.editor.toolsPanel.setVisibility(8);
        this.editor.extraPanel.setVisibility(8);
    }
}
