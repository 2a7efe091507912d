/*
 * Camera button of the editor's photo-source popup: after a fixed pause it starts the camera app
 * on the editor's behalf and then closes the popup.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

class PopupCameraClickListener implements View.OnClickListener
{
	private final PopupWindow popupWindow;
	final Activity_Editor editor;
		
	PopupCameraClickListener(Activity_Editor parent,PopupWindow p)
	{
		editor=parent;
		popupWindow=p;
		
	}
	
	@Override
	public void onClick(View v) 
    {                      
		try 
		{
			// Blocks the calling UI thread for 500 ms before launching. An interrupt is only
			// logged.
			Thread.sleep(500);
		} 
		catch (InterruptedException e) {		
			e.printStackTrace();
		}
	   
		Intent capture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full image to tempPhotoFile. The editor gets the result under
		// CAMERA_REQUEST.
		capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(Activity_Editor.tempPhotoFile));
		// Started from the editor, not the popup, so Activity_Editor.onActivityResult gets the
		// photo.
		editor.startActivityForResult(capture, Activity_Editor.CAMERA_REQUEST);
		
		// The popup closes only after the camera intent has been started.
		popupWindow.dismiss();    		
	}    	
}
