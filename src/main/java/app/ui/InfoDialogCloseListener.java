package app.ui;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_visoci.Exercise_InfoSocial1;

/**
 * Close button of the promo dialog: the dialog closes, the click counter starts over and the
 * screen goes on (openNextActivity).
 */
public class InfoDialogCloseListener implements View.OnClickListener {
    public final Exercise_InfoSocial1 activity;
    public final Dialog dialog;

    public InfoDialogCloseListener(Exercise_InfoSocial1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.settings.setClickCount(1);
        activity.openNextActivity();
    }
}
