package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_allvideo.Exercise_ListSubVideo;

/**
 * Closing the promo dialog of Exercise_ListSubVideo restarts the click count and goes on (startVideo).
 */
public class SubDialogCloseListener implements View.OnClickListener {
    public final Exercise_ListSubVideo activity;
    public final Dialog dialog;

    public SubDialogCloseListener(Exercise_ListSubVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prefs.setClickCount(1);
        activity.startVideo();
    }
}
