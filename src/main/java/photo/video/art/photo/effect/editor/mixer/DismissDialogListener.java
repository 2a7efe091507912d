/*
 * Click listener that dismisses the dialog given to its constructor, not the one passed to
 * onClick; the activity reference is only stored.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	private final AlertDialog dialog;
	final ExitActivity exitActivity;
	
	DismissDialogListener(ExitActivity parent, AlertDialog d)
	{
		exitActivity=parent;
		dialog=d;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.dialog.dismiss();
	}
}
