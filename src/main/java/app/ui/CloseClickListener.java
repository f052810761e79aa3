package app.ui;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_VideoChingari;

/**
 * Close button of the promo dialog: the dialog closes, the click counter starts over and the
 * screen goes on (runPendingAction).
 */
public class CloseClickListener implements View.OnClickListener {
    public final Exercise_VideoChingari activity;
    public final Dialog dialog;

    public CloseClickListener(Exercise_VideoChingari activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.prefs.setClickCount(1);
        activity.runPendingAction();
    }
}
