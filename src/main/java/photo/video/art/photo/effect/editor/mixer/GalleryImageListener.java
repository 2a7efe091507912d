/*
 * Image-loading callback given to the loader for each gallery thumbnail; every callback body is
 * empty, so start, completion, failure and cancellation add nothing beyond the loader's own
 * display.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

class GalleryImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final GalleryAdapter adapter;
    GalleryImageListener(GalleryAdapter parent)
    {
    	adapter=parent;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
            
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
         
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
   }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
            
    }
}
