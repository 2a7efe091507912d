/*
 * Backs the home link strip with the shared AppInfo list. A row is inflated only when the list
 * view has none to recycle. Its views are looked up once and cached in an ExitViewHolder set as
 * the row's tag, so recycled rows skip findViewById. Icons load through the activity's imageLoader
 * with its displayOptions.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the home link strip: an app's icon and name, with the row views cached in the row tag.
 */
class LinkAdapter extends ArrayAdapter {
    final Activity_Home activity;
    final ArrayList items;
    final int layoutId;

    LinkAdapter(Activity_Home activity_Home, Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.activity = activity_Home;
        this.layoutId = resource;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row = convertView;
        ExitViewHolder holder;
        if (row == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            row = this.activity.getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new ExitViewHolder();
            holder.thumbnail = (ImageView) row.findViewById(R.id.imglogo);
            holder.nameLabel = (TextView) row.findViewById(R.id.txtname);
            row.setTag(holder);
        } else {
            // Only this method sets row tags, so a recycled row always carries an ExitViewHolder
            // here.
            holder = (ExitViewHolder) row.getTag();
        }
        // pos indexes the same list that was given to the ArrayAdapter, so each row matches the
        // AppInfo the adapter counts.
        AppInfo app = (AppInfo) this.items.get(pos);
        this.activity.imageLoader.displayImage(app.getIconUrl(), holder.thumbnail, this.activity.displayOptions);
        holder.nameLabel.setText(app.getName());
        return row;
    }
}
