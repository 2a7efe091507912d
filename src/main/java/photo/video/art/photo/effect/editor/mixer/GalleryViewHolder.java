/*
 * Caches one gallery row's label, thumbnail and container layout for view reuse.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GalleryViewHolder
{
	TextView nameLabel;
	ImageView thumbnail;
	RelativeLayout container;
	
}
