/*
 * Switches the editor's bottom panels to effect mode: the menu panel and the thumbnail strip show,
 * and the options and brightness panels hide.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class EffectClickListener implements View.OnClickListener {
    final Activity_Editor editor;

    EffectClickListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onClick(View v) {
        // Shows the thumbnail strip with the button that leads back.
        this.editor.menuPanel.setVisibility(View.VISIBLE);
        this.editor.optionsPanel.setVisibility(View.GONE);
        this.editor.toolsPanel.setVisibility(View.VISIBLE);
        this.editor.extraPanel.setVisibility(View.GONE);
    }
}
