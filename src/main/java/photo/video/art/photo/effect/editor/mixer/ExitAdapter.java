/*
 * List adapter that shows each AppInfo as an icon and name row, loading icons through the
 * ExitActivity imageLoader. Instead of a local holder it writes each row's ExitViewHolder into the
 * activity's shared viewHolder field, so that field points at the row last bound.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class ExitAdapter extends ArrayAdapter
{  
   ArrayList items = new ArrayList();
   int layoutId;
   Context context;
   final ExitActivity exitActivity;
   
    public ExitAdapter(ExitActivity parent, Context context, int resource,
			ArrayList items)
	{
		super(context, resource, items); 
		exitActivity=parent;
		this.layoutId = resource;
		this.context= context;
		this.items=items;
	
	}

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        View row = convertView;
        
        
        // A new row is inflated and its views cached in a holder kept as the tag; recycled rows
        // take the holder back, so findViewById runs once per row view.
        if(row == null)
        {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context.
            LayoutInflater layoutInflater = ((Activity)this.context).getLayoutInflater();
            row = layoutInflater.inflate(this.layoutId, parent, false);
            exitActivity.viewHolder = new ExitViewHolder();
        
            exitActivity.viewHolder.thumbnail= (ImageView)row.findViewById(R.id.imglogo);
            exitActivity.viewHolder.nameLabel = (TextView)row.findViewById(R.id.txtname);
            
            row.setTag(exitActivity.viewHolder);          
          
        }
        else
        {
        	exitActivity.viewHolder = (ExitViewHolder)row.getTag();
        }  
        
        AppInfo appItem = (AppInfo) items.get(pos);
        exitActivity.imageLoader.displayImage(appItem.getIconUrl(), exitActivity.viewHolder.thumbnail);
        
        exitActivity.viewHolder.nameLabel.setText(appItem.getName());
        
        return row;
    }
}
