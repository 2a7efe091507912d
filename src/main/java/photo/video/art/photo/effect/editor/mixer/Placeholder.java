/*
 * Declares an empty final class with no members.
 */
package photo.video.art.photo.effect.editor.mixer;

public final class Placeholder
{	
}
