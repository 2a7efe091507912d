/*
 * Each effect thumbnail gets its own instance, which holds that thumbnail's index. A tap stores
 * the index as the editor's selectedIndex and redraws without moving the seek bar.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class EffectThumbClickListener implements View.OnClickListener {
    final Activity_Editor editor;
    final int index;

    EffectThumbClickListener(Activity_Editor activity_editor, int index) {
        this.editor = activity_editor;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The tapped effect is drawn at the seek bar's current strength.
        this.editor.selectedIndex = this.index;
        this.editor.applyEffect(this.editor.brightSeekBar.getProgress());
    }
}
