/*
 * Click listener that starts Activity_Home from the exit screen, then finishes ExitActivity so it
 * leaves the back stack.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;
import android.view.View;

class ExitHomeListener implements View.OnClickListener
{
	final ExitActivity exitActivity;
	
	ExitHomeListener(ExitActivity parent)
	{
		exitActivity=parent;
	}
	@Override
	public void onClick(View v)
    {
		Intent mainhome = new Intent(exitActivity, Activity_Home.class);
		exitActivity. startActivity(mainhome);
		exitActivity.finish();	    		
    }
}
