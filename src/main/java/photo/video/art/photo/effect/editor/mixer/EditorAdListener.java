/*
 * Runs when the editor's interstitial is dismissed and opens Activity_Share on the image that was
 * saved last.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class EditorAdListener extends AdListener {
    final Activity_Editor editor;

    EditorAdListener(Activity_Editor activity_editor) {
        this.editor = activity_editor;
    }

    // Ad dismissed: share the image just saved
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.editor, Activity_Share.class);
        // The share screen reads the key ImagePath. lastSavedPath is read when the ad closes, so
        // it must already hold the saved file.
        intent.putExtra("ImagePath", this.editor.lastSavedPath);
        this.editor.startActivity(intent);
    }
}
