package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_vitrend.Exercise_TreCategoryList;

/**
 * Closing the promo dialog of Exercise_TreCategoryList restarts the click count and goes on (navigateNext).
 */
public class CloseButtonListener implements View.OnClickListener {
    public final Exercise_TreCategoryList activity;
    public final Dialog dialog;

    public CloseButtonListener(Exercise_TreCategoryList activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prefs.setClickCount(1);
        activity.navigateNext();
    }
}
