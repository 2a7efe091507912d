package photo.video.art.photo.effect.editor.mixer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every callback is empty, so load start, completion, failure and cancellation all have no effect.
 */
class GalleryImageListener implements com.a.a.b.f.a
{
    final GalleryAdapter adapter;
    GalleryImageListener(GalleryAdapter parent)
    {
    	adapter=parent;
    }
    @Override
    public void a(String imageUri, View view)
    {
            
    }
    
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage)
    {
         
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason)
    {
   }

    @Override
    public void b(String imageUri, View view)
    {
            
    }
}
