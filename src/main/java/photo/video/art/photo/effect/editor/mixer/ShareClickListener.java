/*
 * Sends the viewed work through a share chooser: the viewer's shareText is the text, and the file
 * at its imagePath is the stream.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    ShareClickListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    @Override
    public void onClick(View v) {
        // Offers the work's file to any app that takes an image.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.activity.imagePath)));
        // The chooser is always shown, titled My Art Photo, even when only one app takes images.
        this.activity.startActivity(Intent.createChooser(share, "My Art Photo"));
    }
}
