/*
 * Close handler for a dialog on the list screen. It dismisses the dialog, sets the stored click
 * count to 1, then moves the screen on through openNextScreen.
 */
package app.statusui;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.mm_statusdp.ClssUtils.Exercise_MainListStatus;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Exercise_MainListStatus status;
    public final Dialog dialog;
    public DialogDismissClickListener(Exercise_MainListStatus status, Dialog dialog) {
        this.status = status;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        status.appPrefs.setClickCount(1);
        status.openNextScreen();
    }
}
