/*
 * Background task that has ExitActivity fetch its app list, then copies every AppInfo into
 * pendingItems in random order. takenIndices records each drawn index so each is taken once, and
 * drawing goes on until all are placed. It then posts message 0 to uiHandler, which starts icon
 * loading, or 99 if anything throws.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class ShuffleTask extends AsyncTask<Void, Void, Void>
{
  final ExitActivity exitActivity;
  
 
  ShuffleTask(ExitActivity parent)
  {
	  exitActivity=parent;
  }
  protected Void shuffleItems(Void[] params)
  {
    try
    {
     
      exitActivity.fetchApps();
      if (exitActivity.appItems.size() > 0)
      {
         Random random = new Random();
         // Both lists are replaced, not cleared, and sized to the app count.
         exitActivity.pendingItems = new ArrayList(exitActivity.appItems.size());
   	     exitActivity.takenIndices = new ArrayList(exitActivity.appItems.size());
   	    
         // Draw random indices until every item has been taken exactly once
         for (int i = 0; i < exitActivity. appItems.size(); )
         {
              // Draws are uniform over all indices, so late picks mostly hit taken ones and retry;
              // with 20 apps the last slot needs about 20 draws on average.
              int index = random.nextInt(exitActivity.appItems.size());
         	
   	          // takenIndices holds boxed Integer indices, and contains compares them by value.
   	          if (exitActivity.takenIndices.contains(index))
   	          { 
   	              continue;
   	          }
   	          else
   	          {
   	              exitActivity.takenIndices.add(index);
   	              AppInfo app = (AppInfo)exitActivity.appItems.get(index);
   	              exitActivity.pendingItems.add(app);             
   	              i++;
   	          }
         }           
      }           
         exitActivity.uiHandler.sendMessage(exitActivity.uiHandler.obtainMessage(0));
    }
    catch (Exception e)
    {
    	exitActivity.uiHandler.sendMessage(exitActivity.uiHandler.obtainMessage(99));
    }
    return null;
  }
  
  protected void postResult(Void result)
  {
      super.onPostExecute(result);
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
      return shuffleItems(params);
  }
  
  @Override
  protected void onPostExecute(Void result)
  {
      postResult(result);
  }
  
  @Override
  protected void onPreExecute()
  {
       super.onPreExecute();
  } 
}
