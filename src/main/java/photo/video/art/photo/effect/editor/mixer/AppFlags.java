/*
 * Holds one compile-time boolean constant, ENABLED, set to true.
 */
package photo.video.art.photo.effect.editor.mixer;

public final class AppFlags {	
	public static final boolean ENABLED=true;	
}
