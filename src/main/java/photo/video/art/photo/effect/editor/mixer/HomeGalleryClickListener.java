/*
 * Starts a pick of one image from external media. The chosen item comes back as the result
 * intent's data URI, which CropperTest feeds back to reach the cropper.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks for an image from the gallery; Activity_Home gets it under GALLERY_REQUEST_CODE.
 */
class HomeGalleryClickListener implements View.OnClickListener {
    final Activity_Home activity;

    HomeGalleryClickListener(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the activity itself, so Activity_Home.onActivityResult gets the result.
        this.activity.startActivityForResult(pick, Activity_Home.GALLERY_REQUEST_CODE);
    }
}
