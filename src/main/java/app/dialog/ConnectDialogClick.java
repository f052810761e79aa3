/*
 * Click handler for a dialog on Exercise_MainConnect: it dismisses the dialog first, sets the
 * settings click count to 1, then opens the next screen through the activity's static
 * openNextScreen.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_MainConnect;

public class ConnectDialogClick implements View.OnClickListener {
    public final Exercise_MainConnect activity;
    public final Dialog dialog;

    public ConnectDialogClick(Exercise_MainConnect activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.settings.setClickCount(1);
        Exercise_MainConnect.openNextScreen(this.activity);
    }
}
