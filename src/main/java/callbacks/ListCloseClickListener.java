package callbacks;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_SocialAllList;

/**
 * Close button of the promo dialog: the dialog closes, the click counter starts over and the
 * screen goes on (openSelectedApp).
 */
public class ListCloseClickListener implements View.OnClickListener {
    public final Exercise_SocialAllList activity;
    public final Dialog dialog;

    public ListCloseClickListener(Exercise_SocialAllList activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.openSelectedApp();
    }
}
