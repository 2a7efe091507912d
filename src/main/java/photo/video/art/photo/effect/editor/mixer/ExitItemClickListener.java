/*
 * Adds no behaviour of its own, so the exit screen reuses the link strip's store opening for its
 * app grid.
 */
package photo.video.art.photo.effect.editor.mixer;

import java.util.ArrayList;

/**
 * The exit grid opens a tapped app's store page as the home link strip does.
 */
class ExitItemClickListener extends LinkItemClickListener {
    ExitItemClickListener(ExitActivity exitActivity, ArrayList apps) {
        super(exitActivity, apps);
    }
}
