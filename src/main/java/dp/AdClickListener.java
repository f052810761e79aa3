package dp;

import android.view.View;

import app.dialog.DialogLayoutClickListener;
import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;

/**
 * A tap on the DP grid's full-screen promo image opens the promo link, as in every click gate.
 */
public class AdClickListener implements View.OnClickListener {
    public final Exercise_StatusListDp activity;

    public AdClickListener(Exercise_StatusListDp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogLayoutClickListener(activity.activityContext).onClick(v);
    }
}
