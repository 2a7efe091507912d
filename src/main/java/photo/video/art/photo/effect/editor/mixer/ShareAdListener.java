package photo.video.art.photo.effect.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class ShareAdListener extends a_2 {
    final Activity_Share activity;

    ShareAdListener(Activity_Share activity_Share) {
        this.activity = activity_Share;
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
    }

    // Ad dismissed: continue to the home screen
    @Override
    public void c() {
        // Closing the ad opens Activity_Home and removes the share screen from the back stack.
        this.activity.startActivity(new Intent(this.activity, Activity_Home.class));
        this.activity.finish();
    }
}
