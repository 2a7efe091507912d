/*
 * Gallery button of the same popup. Unlike the camera button, it starts the pick at once and then
 * dismisses the popup, which EditorTest checks.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Asks for an image from the gallery; the editor gets it under GALLERY_REQUEST.
 */
class PopupGalleryClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    final Activity_Editor editor;

    PopupGalleryClickListener(Activity_Editor activity_editor, PopupWindow popup) {
        this.editor = activity_editor;
        this.popupWindow = popup;
    }

    @Override
    public void onClick(View v) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // A cancelled pick starts nothing. A picked image goes to BitmapHolder and then on to
        // MainCroper, as EditorTest shows.
        this.editor.startActivityForResult(pick, Activity_Editor.GALLERY_REQUEST);
        this.popupWindow.dismiss();
    }
}
