/*
 * Main-thread handler for ExitActivity: message 0 asks for icon loading of pendingItems when that
 * list is not empty; any other code, such as 99, does nothing.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler
{
   final ExitActivity exitActivity;
   
   
   ExitHandler(ExitActivity parent)
   {
	   exitActivity=parent;
   }
   @Override
   public void handleMessage(Message msg)
   {
         switch (msg.what)
         {
               case 0:
	               if (exitActivity.pendingItems.size() > 0)
	               {             	  
	            	  exitActivity.getIcons(exitActivity.pendingItems);
	                  
	               }
	                   break;
                 
         }
   }
}
