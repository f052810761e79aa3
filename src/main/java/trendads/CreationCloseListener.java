package trendads;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TrendCreation;

/**
 * Closing the promo dialog of Exercise_TrendCreation restarts the click count and goes on (openFullCollect).
 */
public class CreationCloseListener implements View.OnClickListener {
    public final Exercise_TrendCreation activity;
    public final Dialog dialog;

    public CreationCloseListener(Exercise_TrendCreation activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prefs.setClickCount(1);
        activity.openFullCollect();
    }
}
