package dp;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_statusdp.alact.Exercise_StatusListDp;

/**
 * Close button of the DP grid's promo dialog: the click count goes back to 1, then the tapped DP
 * opens.
 */
public class AdDialogCloseListener implements View.OnClickListener {
    public final Exercise_StatusListDp activity;
    public final Dialog dialog;

    public AdDialogCloseListener(Exercise_StatusListDp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.openPendingItem();
    }
}
