package photo.video.art.photo.effect.editor.mixer;

import android.view.View;

class ShareScreenActionListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareScreenActionListener(Activity_Share activity_Share) {
        this.activity = activity_Share;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to Activity_Share.shareImage.
        this.activity.shareImage();
    }
}
