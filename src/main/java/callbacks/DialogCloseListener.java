package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListDownVideo;

/**
 * Closing the promo dialog of Exercise_ListDownVideo restarts the click count and goes on (openTarget).
 */
public class DialogCloseListener implements View.OnClickListener {
    public final Exercise_ListDownVideo activity;
    public final Dialog dialog;

    public DialogCloseListener(Exercise_ListDownVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prefs.setClickCount(1);
        activity.openTarget();
    }
}
