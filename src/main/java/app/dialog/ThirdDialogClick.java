/*
 * Click handler for a dialog on Exercise_ContiThird: it dismisses the dialog, sets the click count
 * to 1 through the activity's prefs, then calls goToNextScreen.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiThird;

public class ThirdDialogClick implements View.OnClickListener {
    public final Exercise_ContiThird activity;
    public final Dialog dialog;

    public ThirdDialogClick(Exercise_ContiThird activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.prefs.setClickCount(1);
        this.activity.goToNextScreen();
    }
}
