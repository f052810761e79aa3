/*
 * Click handler for a dialog on Exercise_OptionMainVideo: it dismisses the dialog, sets the
 * settings click count to 1, then starts the target activity, in that order.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_OptionMainVideo;

public class OptionVideoDialogClick implements View.OnClickListener {
    public final Exercise_OptionMainVideo activity;
    public final Dialog dialog;

    public OptionVideoDialogClick(Exercise_OptionMainVideo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.settings.setClickCount(1);
        this.activity.startTargetActivity();
    }
}
