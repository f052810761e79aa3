/*
 * Click handler for a dialog on Exercise_ContiStart: it dismisses the dialog, sets the settings
 * click count to 1, then runs checkStoragePermission, in that order.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class StartDialogClick implements View.OnClickListener {
    public final Exercise_ContiStart activity;
    public final Dialog dialog;

    public StartDialogClick(Exercise_ContiStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.settings.setClickCount(1);
        this.activity.checkStoragePermission();
    }
}
