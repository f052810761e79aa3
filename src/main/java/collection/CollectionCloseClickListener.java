package collection;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_CollectionVideo;

/**
 * Closing the promo dialog of Exercise_CollectionVideo restarts the click count and goes on (openNextOrFinish).
 */
public class CollectionCloseClickListener implements View.OnClickListener {
    public final Exercise_CollectionVideo activity;
    public final Dialog dialog;

    public CollectionCloseClickListener(Exercise_CollectionVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.openNextOrFinish();
    }
}
