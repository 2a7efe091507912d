/*
 * Starts the camera app with EXTRA_OUTPUT set, so the full-size photo is written to the file
 * rather than returned in the result intent.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the camera to write a photo to tempPhotoFile; Activity_Home gets it under
 * CAMERA_REQUEST_CODE.
 */
class HomeCameraClickListener implements View.OnClickListener {
    final Activity_Home activity;

    HomeCameraClickListener(Activity_Home activity_Home) {
        this.activity = activity_Home;
    }

    @Override
    public void onClick(View v) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // tempPhotoFile is static and the same for every capture, so each new photo replaces the
        // previous one at that path.
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(Activity_Home.tempPhotoFile));
        this.activity.startActivityForResult(capture, Activity_Home.CAMERA_REQUEST_CODE);
    }
}
