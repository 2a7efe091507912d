/*
 * Redraws the editor's effect whenever the seek bar moves, passing the raw progress to applyEffect
 * as the strength.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.widget.SeekBar;

class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activity_Editor editor;

    BrightSeekListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a call to setProgress in code redraws as well. EditorTest
        // relies on this.
        this.editor.applyEffect(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
