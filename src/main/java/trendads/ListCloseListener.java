package trendads;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendListVideo;

/**
 * Closing the promo dialog of Exercise_TrendListVideo restarts the click count and goes on (navigateNext).
 */
public class ListCloseListener implements View.OnClickListener {
    public final Exercise_TrendListVideo activity;
    public final Dialog dialog;

    public ListCloseListener(Exercise_TrendListVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.navigateNext();
    }
}
