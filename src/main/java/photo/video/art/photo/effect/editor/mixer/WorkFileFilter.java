/*
 * As a FileFilter, it makes listFiles keep only the entries whose lower-cased name ends in one of
 * three image extensions.
 */
package photo.video.art.photo.effect.editor.mixer;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the image files of the works folder: .jpg, .jpeg and .png, in any case.
 */
class WorkFileFilter implements FileFilter {
    final Activity_MyWork activity;

    WorkFileFilter(Activity_MyWork activity_MyWork) {
        this.activity = activity_MyWork;
    }

    @Override
    public boolean accept(File file) {
        // Lower-casing first makes the check ignore case. Example: PHOTO.JPG becomes photo.jpg and
        // is accepted.
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
