/*
 * Passes a decoded photo between activities through a static field instead of an intent.
 */
package photo.video.art.photo.effect.editor.mixer.ratiocrop;

import android.graphics.Bitmap;

/**
 * Hands the photo that Activity_Home or Activity_Editor took to MainCroper.
 */
public class BitmapHolder {
	public static Bitmap bitmap;
}
