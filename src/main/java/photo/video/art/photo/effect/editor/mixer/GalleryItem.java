/*
 * Mutable value pairing a display name with a file path; the constructor takes the name first,
 * then the path.
 */
package photo.video.art.photo.effect.editor.mixer;

public class GalleryItem
{
	private String path;
	private String name;
    
	public GalleryItem(String name, String path)
	{
		this.name = name;
		this.path=path;
		
	}
    
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() 
	{
		return name;
	}
	public void setName(String name) 
	{
		this.name = name;
	}
	
}
