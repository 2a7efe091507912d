package photo.video.art.photo.effect.editor.mixer;

/**
 * The type of Activity_Home's helper field, which nothing sets or reads.
 */
class DataHelper {
}
