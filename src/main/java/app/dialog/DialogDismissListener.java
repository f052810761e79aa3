/*
 * Click handler that only dismisses the dialog it was built with; the Exercise_ContiStart passed
 * to the constructor is not kept.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import ixsator.freelitevplay.videodown.allact_main.Exercise_ContiStart;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Exercise_ContiStart activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
