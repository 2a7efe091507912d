/*
 * Caches one exit-list row's name label and icon view.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.widget.ImageView;
import android.widget.TextView;

class ExitViewHolder
{
	TextView nameLabel;
	ImageView thumbnail;
}
