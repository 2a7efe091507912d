/*
 * Sends Activity_MyWorkView's image and shareText to WhatsApp through ACTION_SEND, and turns a
 * missing app or any other failure into a toast.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ShareWhatsAppListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    ShareWhatsAppListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            // Because the intent is bound to this package, an app that is not installed shows up
            // as ActivityNotFoundException from startActivity rather than through an earlier
            // check.
            i.setPackage("com.whatsapp");
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(this.activity.imagePath));
            this.activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any other failure, such as a malformed URI, shows the exception's own message.
            Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
