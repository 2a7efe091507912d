/*
 * Grid adapter that binds GalleryItem entries to rows with a name and a thumbnail loaded from the
 * item's file path. The constructor takes the Universal Image Loader singleton and initialises it
 * with a default configuration. getView reuses row views through a GalleryViewHolder tag, turns
 * the path into a file URI for the loader, and gives every row a third of the screen height.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter
{  
   private ArrayList items = new ArrayList();
   private int layoutId;
   private Context context;
  
   ImageLoader loaderInstance;
   private DisplayImageOptions displayOptions;
   private ImageLoader imageLoader;
        
    public GalleryAdapter(Context context, int resource,ArrayList items)
    { 
       super(context, resource, items);   
       this.layoutId = resource;
       this.context= context;
       this.items=items;
       
       imageLoader = ImageLoader.getInstance();
       displayOptions =  new DisplayImageOptions.Builder()
       .showStubImage(android.R.drawable.ic_menu_gallery)
       .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
       .build();
       // The singleton must be initialised before getView calls displayImage.
       imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent)
    {
        View row = convertView;
        GalleryViewHolder holder;
       
        // On first use a row is inflated and its three views cached in the tag; recycled rows take
        // the holder back from the tag.
        if(row == null)
        {
            // The cast requires the adapter to be built with an Activity context.
            LayoutInflater layoutInflater = ((Activity)this.context).getLayoutInflater();
            row = layoutInflater.inflate(this.layoutId, parent, false);
            holder = new GalleryViewHolder();
        
            holder.nameLabel = (TextView)row.findViewById(R.id.text);
            holder.thumbnail= (ImageView)row.findViewById(R.id.mywork_grid_image);
            holder.container= (RelativeLayout)row.findViewById(R.id.layout_grid_item);
            row.setTag(holder);          
          
        }
        else
        {
        	holder = (GalleryViewHolder)row.getTag();
        }  
        
        
        GalleryItem item = (GalleryItem) items.get(pos);
        holder.nameLabel.setText(item.getName());
        
        try 
        {    	
        	    String finalUrl="file://" + item.getPath();
                imageLoader.displayImage(finalUrl, holder.thumbnail,new GalleryImageListener(this));                
               
                 // Row height is one third of the display height in pixels, for example 1920 gives
                 // 640, and the width fills the cell.
                 android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams( 
        				android.widget.AbsListView.LayoutParams.MATCH_PARENT,
        				context.getResources().getDisplayMetrics().heightPixels / 3); 
        		
        		row.setLayoutParams(params);	
        	
        } 
        catch (Exception e) 
        {
        	 // The catch applies the same layout, so a failure while starting the load still
        	 // leaves the row sized.
        	 android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams( 
                        				android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                        				context.getResources().getDisplayMetrics().heightPixels / 3); 
                        		
        				row.setLayoutParams(params);
        	
		}
                
        return row;
    }
}
