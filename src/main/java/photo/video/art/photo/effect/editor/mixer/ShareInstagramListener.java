/*
 * Sends the image at Activity_MyWorkView's imagePath, with its shareText, straight to the
 * Instagram app, and falls back to a not-found toast when that app is absent.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class ShareInstagramListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    ShareInstagramListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    @Override
    public void onClick(View v) {
        // The success and exception paths inside both return, so the toast at the end runs only
        // when the package has no launch intent.
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            try {
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
                // The file is first copied into the MediaStore, and Instagram receives the content
                // URI of that copy; a file that cannot be opened surfaces as
                // FileNotFoundException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.imagePath, "I am Happy", "Share happy !")));
                shareIntent.setType("image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivity(shareIntent);
                return;
            } catch (FileNotFoundException e) {
                Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this.activity, "Instagram App is not Found.", Toast.LENGTH_SHORT).show();
    }
}
