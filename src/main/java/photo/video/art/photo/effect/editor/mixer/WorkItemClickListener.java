/*
 * Handles a tap in the My Work grid by storing the tapped index on the activity, then calling
 * openWork with it.
 */
package photo.video.art.photo.effect.editor.mixer;

import android.view.View;
import android.widget.AdapterView;

class WorkItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_MyWork activity;

    WorkItemClickListener(Activity_MyWork activity_MyWork) {
        this.activity = activity_MyWork;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is kept for WorkAdListener, which opens the work after an ad.
        this.activity.position = position;
        // position is stored before this call, so it is already set if openWork hands the opening
        // to WorkAdListener.
        this.activity.openWork(position);
    }
}
