/*
 * Overrides nothing from SimpleImageLoadingListener, so image loading in the viewer triggers no
 * extra work beyond storing the viewer reference.
 */
package photo.video.art.photo.effect.editor.mixer;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The viewer's image listener: every callback is empty, as GalleryImageListener's are.
 */
class WorkImageListener extends SimpleImageLoadingListener {
    final Activity_MyWorkView activity;

    WorkImageListener(Activity_MyWorkView activity_MyWorkView) {
        this.activity = activity_MyWorkView;
    }
}
